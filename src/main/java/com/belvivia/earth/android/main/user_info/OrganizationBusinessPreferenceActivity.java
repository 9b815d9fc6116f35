/*
 * Shows and edits a signed-in user's organization type, business, role, purpose and model
 * preferences, then saves them through UserHomeViewModel. onCreate builds the header, loads the
 * option arrays and the user's saved values into the form, and lays out one tappable chip per
 * model preference before wiring listeners and observers. Each of the four selectors is backed by
 * a string field and an error flag; picking "其他" reveals a text box whose accepted input replaces
 * that field. Chip taps toggle strings in a bounded deque, and saving joins them with "、" and
 * fires an update whose success closes the screen and posts an EventBus message.
 */
package com.belvivia.earth.android.main.user_info;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.base.activity.LoginCheckActivity;
import com.belvivia.earth.android.data.model.UserInfo;
import com.belvivia.earth.android.databinding.ActivityOrganizationBusinessPreferenceBinding;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.me.login.fragment.UserHomeViewModel;
import com.belvivia.earth.android.me.login.modle.UserInfoUpdateMsg;
import com.belvivia.earth.android.me.login.wucwork.model.BenefitsRecord;
import com.belvivia.earth.android.utils.ScreenUtil;
import com.belvivia.earth.android.utils.ToastUtils;
import com.belvivia.earth.android.widget.dialog.StringItemSelectDialog;
import com.belvivia.earth.android.widget.view.DasFlowLayout;
import com.belvivia.earth.android.widget.view.EditTextWithOnlyBottomLineAndCountTip;
import com.belvivia.earth.android.work.adapter.StringItemSelectAdapter;
import com.belvivia.earth.android.work.widget.HeadViewImageViewHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the DasFlowLayout item callback, so chip taps in the model preference layout arrive at
 * onClick(int, View, String).
 */
public class OrganizationBusinessPreferenceActivity extends LoginCheckActivity implements DasFlowLayout.OnItemCallback {
    /**
     * Intent extra key written by launch and read back in initDate.
     */
    public static final String KEY_USER_INFO = "key_user_info";

    private ActivityOrganizationBusinessPreferenceBinding binding;
    private HeadViewImageViewHelper headViewHelper;
    private UserHomeViewModel userHomeViewModel;
    /**
     * Replaced in initDate by fixed-size lists backed by the resource arrays, so they are only
     * read afterwards, not added to.
     */
    private List<String> mOrganizationTypeList = new ArrayList<>();
    private List<String> mBusinessTypeList = new ArrayList<>();
    private List<String> mCareerTypeList = new ArrayList<>();
    private List<String> mPurposeTypeList = new ArrayList<>();
    // 模型偏好
    private List<String> modelPreferencesList = new ArrayList<>();
    // 组织类型输入值是否错误
    private boolean organizationOtherError = false;
    // 行业类型输入值是否错误
    private boolean businessOtherError = false;
    // 职业类型输入值是否错误
    private boolean roleOtherError = false;
    // 用途输入值是否错误
    private boolean purposeOtherError = false;
    /**
     * Taken from the launch extra, or from the login bean when the extra is absent.
     */
    private UserInfo userInfo;
    /**
     * Current value per field, sent unchanged on save; each holds either an entry from its option
     * list or text accepted from the matching "other" box.
     */
    private String mOrganizationTypeSelect;
    private String mBusinessSelect;
    private String mRoleSelect;
    private String mPurposeSelect;
    private String mInterestSelect;
    /**
     * Selected model preferences in selection order, holding at most five; onClick evicts the
     * oldest when full, and the save handler joins them in this order.
     */
    private LinkedBlockingDeque<String> mSelectedInterestQueue = new LinkedBlockingDeque<>(5);

    /**
     * The Parcelable cast selects the Parcelable putExtra overload, so UserInfo must implement
     * Parcelable.
     */
    public static void launch(Context context, UserInfo userInfo) {
        Intent intent = new Intent(context, OrganizationBusinessPreferenceActivity.class);
        intent.putExtra(KEY_USER_INFO, (Parcelable) userInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOrganizationBusinessPreferenceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // initView must run before the chips exist or any listener fires; it fills the
        // selected-interest deque that initModelPreference reads to mark chips as checked.
        initView();
        bindEvent();
        bingViewModel();
    }

    private void initHelper() {
        headViewHelper = new HeadViewImageViewHelper(binding.getRoot());
        headViewHelper.setLeftIv(R.drawable.ic_back);
        // Only the back icon and title are set here; no click handling for the header is attached
        // in this class.
        headViewHelper.setTitle("行业/用途/模型偏好");
    }

    /**
     * Loads the four option lists, resolves the user record, copies its saved values into the
     * selection fields and maps each onto the selector text and its "other" box.
     */
    private void initDate() {
        String organizationTypeArray[] = getResources().getStringArray(R.array.organization_type);
        String businessTypeArray[] = getResources().getStringArray(R.array.business_type);
        String careerTypeArray[] = getResources().getStringArray(R.array.career_type);
        String purposeTypeArray[] = getResources().getStringArray(R.array.purpose_type);
        mOrganizationTypeList = Arrays.asList(organizationTypeArray);
        mBusinessTypeList = Arrays.asList(businessTypeArray);
        mCareerTypeList = Arrays.asList(careerTypeArray);
        mPurposeTypeList = Arrays.asList(purposeTypeArray);
        // Falls back to the logged-in user's info only when the intent carries no user record.
        userInfo = (UserInfo) getIntent().getSerializableExtra(KEY_USER_INFO);
        if (null == userInfo) {
            if (EarthApplication.getInstance().getLoginBean() != null)
                userInfo = EarthApplication.getInstance().getLoginBean().getUser_info();
        }
        mOrganizationTypeSelect = userInfo.getOrganizationType();
        mBusinessSelect = userInfo.getBusiness();
        mRoleSelect = userInfo.getRole();
        mPurposeSelect = userInfo.getPurpose();
        mInterestSelect = userInfo.getInterest();
        // Saved interests are one "、"-joined string; for example "A、B" becomes the deque [A, B],
        // matching the format the save handler produces.
        if (!TextUtils.isEmpty(mInterestSelect)) {
            String[] iss = mInterestSelect.split("、");
            if (iss != null && iss.length != 0) {
                List<String> list = Arrays.asList(iss);
                mSelectedInterestQueue.addAll(list);
            }
        }
        // Chips are built from this array; if it is empty the list stays as initialized and
        // initModelPreference hides the layout.
        String[] modelPreferenceArray = getResources().getStringArray(R.array.model_preference);
        if (modelPreferenceArray != null && modelPreferenceArray.length != 0) {
            modelPreferencesList = Arrays.asList(modelPreferenceArray);
        }
        mOrganizationTypeSelect = userInfo.getOrganizationType();
        mBusinessSelect = userInfo.getBusiness();
        mRoleSelect = userInfo.getRole();
        mPurposeSelect = userInfo.getPurpose();

        // A saved value found in the list is shown in the selector with the text box cleared, and
        // literally "其他" also reveals the empty box; a value not in the list is shown as "其他" with
        // the value itself in the visible box. Example: a stored organization "ABC" not in the
        // array shows "其他" and "ABC". An empty value leaves the views untouched.
        if (!TextUtils.isEmpty(mOrganizationTypeSelect)) {
            if (mOrganizationTypeList.contains(mOrganizationTypeSelect)) {
                binding.organizationType.setText(mOrganizationTypeSelect);
                binding.organizationOther.setText("");
                if (mOrganizationTypeSelect.equals("其他")) {
                    binding.organizationOther.setVisibility(View.VISIBLE);
                }
            } else {
                binding.organizationType.setText("其他");
                binding.organizationOther.setText(mOrganizationTypeSelect);
                binding.organizationOther.setVisibility(View.VISIBLE);
            }
        }

        // Same mapping as the organization field, applied to business against the business_type
        // array.
        if (!TextUtils.isEmpty(mBusinessSelect)) {
            if (mBusinessTypeList.contains(mBusinessSelect)) {
                binding.businessType.setText(mBusinessSelect);
                binding.businessOther.setText("");
                if (mBusinessSelect.equals("其他")) {
                    binding.businessOther.setVisibility(View.VISIBLE);
                }
            } else {
                binding.businessType.setText("其他");
                binding.businessOther.setText(mBusinessSelect);
                binding.businessOther.setVisibility(View.VISIBLE);
            }
        }

        // Same mapping for the role, checked against the career_type array and shown in the
        // careers views.
        if (!TextUtils.isEmpty(mRoleSelect)) {
            if (mCareerTypeList.contains(mRoleSelect)) {
                binding.careersType.setText(mRoleSelect);
                binding.careersOther.setText("");
                if (mRoleSelect.equals("其他")) {
                    binding.careersOther.setVisibility(View.VISIBLE);
                }
            } else {
                binding.careersType.setText("其他");
                binding.careersOther.setText(mRoleSelect);
                binding.careersOther.setVisibility(View.VISIBLE);
            }
        }

        // Same mapping for the purpose against the purpose_type array.
        if (!TextUtils.isEmpty(mPurposeSelect)) {
            if (mPurposeTypeList.contains(mPurposeSelect)) {
                binding.purpose.setText(mPurposeSelect);
                binding.purposeOther.setText("");
                if (mPurposeSelect.equals("其他")) {
                    binding.purposeOther.setVisibility(View.VISIBLE);
                }
            } else {
                binding.purpose.setText("其他");
                binding.purposeOther.setText(mPurposeSelect);
                binding.purposeOther.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initView() {
        initHelper();
        initDate();
        initModelPreference();
    }

    /**
     * Rebuilds the chip row from scratch, removing any previous children first so repeated calls
     * do not duplicate chips.
     */
    private void initModelPreference() {
        int hp = ScreenUtil.dp2px(8);
        int vp = ScreenUtil.dp2px(4);
        binding.modelPreferenceLayout.removeAllViews();
        // Registering this activity routes chip taps to onClick(int, View, String), which updates
        // the deque and repaints via refreshBg.
        binding.modelPreferenceLayout.setCallback(this);
        if (modelPreferencesList != null && modelPreferencesList.size() != 0) {
            binding.modelPreferenceLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < modelPreferencesList.size(); i++) {
                String modelText = modelPreferencesList.get(i);
                TextView tv = new TextView(this);
                tv.setText(modelText);
                tv.setTextColor(Color.parseColor("#ff333333"));
                tv.setTextSize(12);
                tv.setLines(1);
                tv.setSingleLine();
                tv.setHeight(ScreenUtil.dp2px(25));
                tv.setPadding(hp, vp, hp, vp);
                tv.setGravity(Gravity.CENTER);
                // Chips whose text is already in the deque start with the checked background, so
                // saved preferences appear selected on open.
                if (mSelectedInterestQueue.contains(modelText)) {
                    tv.setBackgroundResource(R.drawable.model_preference_item_bg_checked);
                } else {
                    tv.setBackgroundResource(R.drawable.model_preference_item_bg_normal);
                }
                // Every child added is a TextView, which refreshBg relies on when it casts
                // children back.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                binding.modelPreferenceLayout.addView(tv, layoutParams);
            }
        } else {
            binding.modelPreferenceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Wires the four "other" text boxes, the four selector dialogs and the save button; all
     * handlers write the shared selection fields and error flags that the save handler checks.
     */
    private void bindEvent() {
        // 组织类型
        binding.organizationOther.setOnErrorCallback(new EditTextWithOnlyBottomLineAndCountTip.OnErrorCallback() {
            @Override
            public void onEditMsg(String msg) {
                // Text shorter than two characters flags an error and leaves the previous
                // selection in place; for example "A" sets the flag, while "AI" becomes the new
                // organization type and clears it.
                if (TextUtils.isEmpty(msg) || msg.length() < 2) {
                    organizationOtherError = true;
                } else {
                    mOrganizationTypeSelect = msg;
                    organizationOtherError = false;
                }
            }

            @Override
            public void onError(boolean isError) {
                // Mirrors the widget's own error state into the flag the save button checks.
                organizationOtherError = isError;
            }
        });

        // 行业类型
        binding.businessOther.setOnErrorCallback(new EditTextWithOnlyBottomLineAndCountTip.OnErrorCallback() {
            @Override
            public void onEditMsg(String msg) {
                // Same two-character rule for the business text box.
                if (TextUtils.isEmpty(msg) || msg.length() < 2) {
                    businessOtherError = true;
                } else {
                    mBusinessSelect = msg;
                    businessOtherError = false;
                }
            }

            @Override
            public void onError(boolean isError) {
                businessOtherError = isError;
            }
        });

        // 职业类型输入值是否错误
        binding.careersOther.setOnErrorCallback(new EditTextWithOnlyBottomLineAndCountTip.OnErrorCallback() {
            @Override
            public void onEditMsg(String msg) {
                // Same two-character rule for the careers text box, stored as the role.
                if (TextUtils.isEmpty(msg) || msg.length() < 2) {
                    roleOtherError = true;
                } else {
                    mRoleSelect = msg;
                    roleOtherError = false;
                }
            }

            @Override
            public void onError(boolean isError) {
                roleOtherError = isError;
            }
        });

        // 用途
        binding.purposeOther.setOnErrorCallback(new EditTextWithOnlyBottomLineAndCountTip.OnErrorCallback() {
            @Override
            public void onEditMsg(String msg) {
                // Same two-character rule for the purpose text box.
                if (TextUtils.isEmpty(msg) || msg.length() < 2) {
                    purposeOtherError = true;
                } else {
                    mPurposeSelect = msg;
                    purposeOtherError = false;
                }
            }

            @Override
            public void onError(boolean isError) {
                purposeOtherError = isError;
            }
        });

        // 所属组织
        binding.organizationType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a single-choice dialog over the organization list with the current value
                // preselected.
                StringItemSelectDialog.newInstance().setDataSource(mOrganizationTypeList).setDefaultItem(mOrganizationTypeSelect)
                        .setCallback(new StringItemSelectAdapter.OnItemSelectCallback() {
                            @Override
                            public void onSelect(View view, String selectItem) {
                                // Choosing "其他" only reveals the text box, and the selection
                                // becomes "其他" until at least two characters are typed; any other
                                // choice hides the box and clears its error flag so earlier
                                // invalid text cannot block saving.
                                if (selectItem.equals("其他"))
                                    binding.organizationOther.setVisibility(View.VISIBLE);
                                else {
                                    binding.organizationOther.setVisibility(View.GONE);
                                    organizationOtherError = false;
                                }
                                binding.organizationType.setText(selectItem);
                                mOrganizationTypeSelect = selectItem;
                            }
                        }).show(getSupportFragmentManager(), "");
            }
        });

        // 行业类型
        binding.businessType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same dialog flow for business, clearing the business error flag when a listed
                // item is chosen.
                StringItemSelectDialog.newInstance().setDataSource(mBusinessTypeList).setDefaultItem(mBusinessSelect)
                        .setCallback(new StringItemSelectAdapter.OnItemSelectCallback() {
                            @Override
                            public void onSelect(View view, String selectItem) {
                                if (selectItem.equals("其他"))
                                    binding.businessOther.setVisibility(View.VISIBLE);
                                else {
                                    binding.businessOther.setVisibility(View.GONE);
                                    businessOtherError = false;
                                }
                                binding.businessType.setText(selectItem);
                                mBusinessSelect = selectItem;
                            }
                        }).show(getSupportFragmentManager(), "");
            }
        });

        // 职业类型
        binding.careersType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same dialog flow for the role, using the career list.
                StringItemSelectDialog.newInstance().setDataSource(mCareerTypeList).setDefaultItem(mRoleSelect)
                        .setCallback(new StringItemSelectAdapter.OnItemSelectCallback() {
                            @Override
                            public void onSelect(View view, String selectItem) {
                                if (selectItem.equals("其他"))
                                    binding.careersOther.setVisibility(View.VISIBLE);
                                else {
                                    binding.careersOther.setVisibility(View.GONE);
                                    roleOtherError = false;
                                }
                                binding.careersType.setText(selectItem);
                                mRoleSelect = selectItem;
                            }
                        }).show(getSupportFragmentManager(), "");
            }
        });

        // 用途
        binding.purpose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same dialog flow for the purpose list.
                StringItemSelectDialog.newInstance().setDataSource(mPurposeTypeList).setDefaultItem(mPurposeSelect)
                        .setCallback(new StringItemSelectAdapter.OnItemSelectCallback() {
                            @Override
                            public void onSelect(View view, String selectItem) {
                                if (selectItem.equals("其他"))
                                    binding.purposeOther.setVisibility(View.VISIBLE);
                                else {
                                    binding.purposeOther.setVisibility(View.GONE);
                                    purposeOtherError = false;
                                }
                                binding.purpose.setText(selectItem);
                                mPurposeSelect = selectItem;
                            }
                        }).show(getSupportFragmentManager(), "");
            }
        });

        // 提交
        binding.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flags are checked in a fixed order, and only the first raised flag shows its
                // message before the save is abandoned.
                if (organizationOtherError) {
                    ToastUtils.show(getActivity(), "请先完善组织类型信息");
                    return;
                }
                if (businessOtherError) {
                    ToastUtils.show(getActivity(), "请先完善行业信息");
                    return;
                }
                if (roleOtherError) {
                    ToastUtils.show(getActivity(), "请先完善职业信息");
                    return;
                }
                if (purposeOtherError) {
                    ToastUtils.show(getActivity(), "请先完善用途信息");
                    return;
                }

                // Rebuilt from the deque on every press; [A, B] gives "A、B、", and since the
                // separator is one character, dropping the last character yields "A、B".
                mInterestSelect = "";
                if (null != mSelectedInterestQueue && mSelectedInterestQueue.size() != 0) {
                    Iterator<String> iterator = mSelectedInterestQueue.iterator();
                    while (iterator.hasNext()) {
                        mInterestSelect += iterator.next() + "、";
                    }
                    mInterestSelect = mInterestSelect.substring(0, mInterestSelect.length() - 1);
                }
                // With nothing selected the string stays empty, so at least one model preference
                // is required.
                if (mInterestSelect.isEmpty()) {
                    ToastUtils.show(getActivity(), "请最少选择一个模型偏好");
                    return;
                }
                // The outcome arrives asynchronously through the update LiveData observed in
                // bingViewModel.
                userHomeViewModel.updateUserInfo(v.getContext(), mOrganizationTypeSelect, mBusinessSelect, mRoleSelect, mPurposeSelect, mInterestSelect);
            }
        });
    }

    /**
     * Creates the activity-scoped ViewModel used by the save handler, observes the update and
     * benefits results, then requests the benefits records.
     */
    private void bingViewModel() {
        userHomeViewModel = new ViewModelProvider(this).get(UserHomeViewModel.class);
        userHomeViewModel.getUpdateUserInfoLiveData().observe(this, new Observer<BaseBean>() {
            @Override
            public void onChanged(BaseBean baseBean) {
                // Code 0 counts as success; the screen closes and a UserInfoUpdateMsg is posted to
                // EventBus for other subscribers. Other codes and null results are ignored here.
                if (baseBean != null && baseBean.getCode() == 0) {
                    ToastUtils.show(getActivity(), "行业基本信息已成功保存");
                    finish();
                    EventBus.getDefault().post(new UserInfoUpdateMsg());
                }
            }
        });

        userHomeViewModel.getBenefitsRecordLiveData().observe(this, new Observer<BaseBean<List<BenefitsRecord>>>() {
            @Override
            public void onChanged(BaseBean<List<BenefitsRecord>> listBaseBean) {
                // Hides liveToast as soon as any record has benefits type 9; otherwise its
                // visibility is left as the layout sets it.
                if (listBaseBean != null && listBaseBean.getCode() == 0 && listBaseBean.getData() != null && listBaseBean.getData().size() > 0) {
                    for (BenefitsRecord data : listBaseBean.getData()) {
                        if (data.getBenefitsType() == 9) {
                            binding.liveToast.setVisibility(View.GONE);
                            break;
                        }
                    }
                }
            }
        });

        // Issued after both observers are registered in onCreate.
        userHomeViewModel.getBenefitsRecord();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the reference to the view binding once the activity is destroyed.
        binding = null;
    }

    @Override
    public void onClick(int className, View v, String tag) {
        if (!mSelectedInterestQueue.remove(tag)) {
            if (mSelectedInterestQueue.size() == 5) {
                mSelectedInterestQueue.removeFirst();
            }
            mSelectedInterestQueue.addLast(tag);
        }
        refreshBg(mSelectedInterestQueue);
    }

    /**
     * 刷新背景
     *
     * @param mSelectedInterestQueue 当前选择的模型偏好
     */
    private void refreshBg(LinkedBlockingDeque<String> mSelectedInterestQueue) {
        for (int i = 0; i < binding.modelPreferenceLayout.getChildCount(); i++) {
            TextView tv = (TextView) binding.modelPreferenceLayout.getChildAt(i);
            if (mSelectedInterestQueue.contains(tv.getText().toString())) {
                tv.setBackgroundResource(R.drawable.model_preference_item_bg_checked);
            } else {
                tv.setBackgroundResource(R.drawable.model_preference_item_bg_normal);
            }
        }
    }
}

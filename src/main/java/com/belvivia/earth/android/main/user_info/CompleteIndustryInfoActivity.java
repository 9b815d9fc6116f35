/*
 * Lets a logged-in user choose an organization type, an industry and a career from three groups of
 * tag TextViews, and saves the three choices through UserHomeViewModel. initView loads the user
 * info, collects each group's tags and preselects the saved values. setSelectedView is the single
 * place that highlights a tag and records the chosen string. When the last tag in a group is
 * picked, or a saved value matches no tag, that group's free-text field is shown. That field's
 * callbacks feed the same selection strings and per-group error flags, which the confirm button
 * checks before submitting; the observed result either closes the screen or shows the server
 * message.
 */
package com.belvivia.earth.android.main.user_info;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.base.activity.LoginCheckActivity;
import com.belvivia.earth.android.data.model.UserInfo;
import com.belvivia.earth.android.databinding.CompleteIndustryInfoLayoutBinding;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.me.login.fragment.UserHomeViewModel;
import com.belvivia.earth.android.utils.LogUtils;
import com.belvivia.earth.android.utils.ToastUtils;
import com.belvivia.earth.android.widget.view.EditTextWithOnlyBottomLineAndCountTip;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CompleteIndustryInfoActivity extends LoginCheckActivity {

    private CompleteIndustryInfoLayoutBinding binding;

    /**
     * These flags start false and change only through the callbacks registered in bindEvent. While
     * any one is true, the confirm button shows a toast and submits nothing.
     */
    private boolean organizationOtherError = false;//组织类型其他错误
    private boolean industryOtherError = false;//行业其他错误
    private boolean careerOtherError = false;//职业其他错误

    private UserInfo userInfo;
    /**
     * Each list is replaced in initView by getChildTextView and keeps layout order.
     * setSelectedView treats the last element of each list as the option that opens its free-text
     * field.
     */
    private List<TextView> mListOrganizationType = new ArrayList<>();
    private List<TextView> mListBusiness = new ArrayList<>();
    private List<TextView> mListRole = new ArrayList<>();

    /**
     * These are seeded from the saved user info and overwritten by a tag's text or by free text of
     * at least two characters. They are exactly what the confirm button submits.
     */
    private String mOrganizationTypeSelect;//组织类型
    private String mBusinessSelect;//行业
    private String mCareerSelect;//职业

    /**
     * launch writes the extra under this key and initView reads it back.
     */
    public static final String KEY_USER_INFO = "key_user_info";

    private UserHomeViewModel userHomeViewModel;

    public static void launch(Context context, UserInfo userInfo) {
        Intent intent = new Intent(context, CompleteIndustryInfoActivity.class);
        // The cast selects the Parcelable overload of putExtra for the user info.
        intent.putExtra(KEY_USER_INFO, (Parcelable) userInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view access goes through this binding; it is set here and cleared in onDestroy.
        binding = CompleteIndustryInfoLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        overridePendingTransition(R.anim.activity_bottom_in_anim, R.anim.activity_bottom_out_anim);

        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        // userHomeViewModel is created only in bingViewModel. The confirm listener added in
        // bindEvent reads it at click time, after onCreate has returned.
        initView();
        bindEvent();
        bingViewModel();
    }


    /**
     * Lets every tag's click listener report through one handler, together with the id of the
     * group layout it belongs to.
     */
    private static interface OnItemClickCallback {
        public void onClick(int parentId, View view);
    }

    /**
     * Selection goes by the tag's text, not its position, so two tags with the same text in one
     * group select together.
     */
    private OnItemClickCallback onClickListener = new OnItemClickCallback() {
        @Override
        public void onClick(int parentId, View view) {
            TextView tv = (TextView) view;
            setSelectedView(parentId, tv.getText().toString());
        }
    };

    /**
     * Walks two levels: the direct LinearLayout rows of ll, then the TextView children of each
     * row. Other view types at either level are skipped. For example, rows of 3, 3 and 2 tags
     * yield 8 items, and index 7 is the last option.
     */
    private List<TextView> getChildTextView(LinearLayout ll) {
        final List<TextView> list = new ArrayList<>();
        for (int index = 0; index < ll.getChildCount(); index++) {

            if (ll.getChildAt(index) instanceof LinearLayout) {

                LinearLayout linearLayout = (LinearLayout) ll.getChildAt(index);
                for (int indexSub = 0; indexSub < linearLayout.getChildCount(); indexSub++) {
                    if (linearLayout.getChildAt(indexSub) instanceof TextView) {
                        TextView tv = (TextView) linearLayout.getChildAt(indexSub);
                        tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onClickListener != null) {
                                    // The id of the outer group layout must equal one of the three
                                    // layout ids tested in setSelectedView, or the click is
                                    // ignored there.
                                    onClickListener.onClick(ll.getId(), v);
                                }
                            }
                        });
                        list.add(tv);
                    }
                }
            }
        }
        return list;
    }

    /**
     * 设置itemView选中状态
     */
    private void setSelectedView(int parentId, String keyTab) {
        // A null or empty key leaves the group as laid out, so a user with no saved value sees
        // nothing highlighted.
        if (TextUtils.isEmpty(keyTab)) {
            return;
        }
        int index = -1;
        List<TextView> list = new ArrayList<>();
        // For an unknown parentId the list stays empty, and the method returns at the size check
        // below.
        if (parentId == binding.organizationTypeLayout.getId()) {
            list = mListOrganizationType;
        } else if (parentId == binding.businessTypeLayout.getId()) {
            list = mListBusiness;
        } else if (parentId == binding.careerTypeLayout.getId()) {
            list = mListRole;
        }

        if (list == null || list.size() == 0) {
            return;
        }
        // Every tag is restyled on each call. A selection field changes only when some tag's text
        // equals the key, and index ends at the last matching tag.
        for (int i = 0; i < list.size(); i++) {
            TextView tv = list.get(i);
            if (tv.getText().toString().equals(keyTab)) {
                setTabSelectedStatus(tv);
                if (parentId == binding.organizationTypeLayout.getId()) {
                    mOrganizationTypeSelect = keyTab;
                } else if (parentId == binding.businessTypeLayout.getId()) {
                    mBusinessSelect = keyTab;
                } else if (parentId == binding.careerTypeLayout.getId()) {
                    mCareerSelect = keyTab;
                }
                index = i;
            } else {
                setTabUnSelectedStatus(tv);
            }
        }

        // When no tag matches, the key is treated as custom text and the last tag is highlighted.
        // For example, a saved industry "Robotics" gives index = size - 1, and businessOther is
        // then shown holding mBusinessSelect, which initView already set to "Robotics".
        if (index < 0) {
            index = list.size() - 1;
            setTabSelectedStatus(list.get(index));
        }

        // The field is shown whenever the last option is chosen. When that tag was clicked, the
        // selection was just set to the tag's own text, so that text fills the field.
        if (parentId == binding.organizationTypeLayout.getId()) {
            if (index == list.size() - 1) {
                binding.organizationOther.setVisibility(View.VISIBLE);
                binding.organizationOther.setText(mOrganizationTypeSelect);
            } else {
                binding.organizationOther.setVisibility(View.GONE);
                binding.organizationOther.setText("");
            }
        } else if (parentId == binding.businessTypeLayout.getId()) {
            if (index == list.size() - 1) {
                binding.businessOther.setVisibility(View.VISIBLE);
                binding.businessOther.setText(mBusinessSelect);
            } else {
                binding.businessOther.setVisibility(View.GONE);
                binding.businessOther.setText("");
            }
        } else if (parentId == binding.careerTypeLayout.getId()) {
            if (index == list.size() - 1) {
                binding.careerOther.setVisibility(View.VISIBLE);
                binding.careerOther.setText(mCareerSelect);
            } else {
                binding.careerOther.setVisibility(View.GONE);
                binding.careerOther.setText("");
            }
        }


    }

    /**
     * A tag has only these two styles, and setSelectedView applies one of them to every tag in the
     * group.
     */
    private void setTabSelectedStatus(TextView tv) {
        tv.setTextColor(Color.parseColor("#1E6FFF"));
        tv.setBackgroundResource(R.drawable.search_model_label_text_select_bg);
    }

    private void setTabUnSelectedStatus(TextView tv) {
        tv.setTextColor(Color.parseColor("#61333333"));
        tv.setBackgroundResource(R.drawable.search_model_label_text_unselect_bg);
    }

    private void initView() {
        // If the extra is absent, the screen falls back to the user info held in the application's
        // login bean.
        userInfo = (UserInfo) getIntent().getSerializableExtra(KEY_USER_INFO);
        if (userInfo == null) {
            if (EarthApplication.getInstance().getLoginBean() != null) {
                userInfo = EarthApplication.getInstance().getLoginBean().getUser_info();
            }
        }

        // The lists must be filled before the setSelectedView calls below, because that method
        // searches them.
        mListOrganizationType = getChildTextView(binding.organizationTypeLayout);
        mListBusiness = getChildTextView(binding.businessTypeLayout);
        mListRole = getChildTextView(binding.careerTypeLayout);

        // Confirming without any change resubmits these saved values.
        mOrganizationTypeSelect = userInfo.getOrganizationType();
        mBusinessSelect = userInfo.getBusiness();
        mCareerSelect = userInfo.getRole();

        setSelectedView(binding.organizationTypeLayout.getId(), mOrganizationTypeSelect);
        setSelectedView(binding.businessTypeLayout.getId(), mBusinessSelect);
        setSelectedView(binding.careerTypeLayout.getId(), mCareerSelect);
    }

    private void bindEvent() {
        // The scroll listener exists only on API 23 and later; on older versions the header keeps
        // its laid-out look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.bounceScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    LogUtils.d("bounceScrollView"+scrollY);
                    // Within the first 50 px of scroll, the header shows the decorative background
                    // and the tips, with no divider. Past 50 px it becomes a plain white bar with
                    // a divider.
                    if (scrollY < 50) {
                        binding.titleLayout.setBackgroundResource(R.drawable.v131_complete_industry_base_info_bg);
                        binding.divider.setVisibility(View.GONE);
                        binding.tipsLayout.setVisibility(View.VISIBLE);
                    } else {
                        binding.titleLayout.setBackgroundColor(Color.WHITE);
                        binding.divider.setVisibility(View.VISIBLE);
                        binding.tipsLayout.setVisibility(View.GONE);
                    }
                }
            });
        }


        binding.organizationOther.setOnErrorCallback(new EditTextWithOnlyBottomLineAndCountTip.OnErrorCallback() {
            @Override
            public void onEditMsg(String msg) {
                // Text of two or more characters becomes the selection and clears the error. For
                // example, "IT" is accepted, while "A" or empty text sets the error and keeps the
                // previous selection.
                if (!TextUtils.isEmpty(msg) && msg.length() >= 2) {
                    mOrganizationTypeSelect = msg;
                    organizationOtherError = false;
                } else {
                    organizationOtherError = true;
                }
            }

            @Override
            public void onError(boolean error) {
                // The widget can also set the flag directly, and whichever callback fires last
                // decides the state.
                organizationOtherError = error;
            }
        });

        binding.businessOther.setOnErrorCallback(new EditTextWithOnlyBottomLineAndCountTip.OnErrorCallback() {
            @Override
            public void onEditMsg(String msg) {
                // Same rule as the organization field: at least two characters are needed, or
                // industryOtherError is set.
                if (!TextUtils.isEmpty(msg) && msg.length() >= 2) {
                    mBusinessSelect = msg;
                    industryOtherError = false;
                } else {
                    industryOtherError = true;
                }
            }

            @Override
            public void onError(boolean error) {
                industryOtherError = error;
            }
        });

        binding.careerOther.setOnErrorCallback(new EditTextWithOnlyBottomLineAndCountTip.OnErrorCallback() {
            @Override
            public void onEditMsg(String msg) {
                // Same rule as the organization field: at least two characters are needed, or
                // careerOtherError is set.
                if (!TextUtils.isEmpty(msg) && msg.length() >= 2) {
                    mCareerSelect = msg;
                    careerOtherError = false;
                } else {
                    careerOtherError = true;
                }
            }

            @Override
            public void onError(boolean error) {
                careerOtherError = error;
            }
        });


        binding.closeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing keeps only the exit animation, which mirrors the bottom-in entry set in
                // onCreate.
                finish();
                overridePendingTransition(0, R.anim.activity_bottom_out_anim);
            }
        });


        binding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in the order organization, industry, career. Only the first
                // failing group is reported.
                if (organizationOtherError) {
                    ToastUtils.show(getActivity(), "请先完善组织类型信息");
                    return;
                }

                if (industryOtherError) {
                    ToastUtils.show(getActivity(), "请先完善行业信息");
                    return;
                }

                if (careerOtherError) {
                    ToastUtils.show(getActivity(), "请先完善职业信息");
                    return;
                }

                HashMap<String, String> params = new HashMap<>();
                params.put("organizationType", mOrganizationTypeSelect);
                params.put("business", mBusinessSelect);
                params.put("role", mCareerSelect);

                // The current three strings are sent as they stand. The outcome arrives through
                // the live data observed in bingViewModel.
                userHomeViewModel.updateUserInfo(getActivity(), mOrganizationTypeSelect, mBusinessSelect, mCareerSelect);
            }
        });
    }


    private void bingViewModel() {
        // Because the view model is obtained with ViewModelProvider(this), it is scoped to this
        // activity.
        userHomeViewModel = new ViewModelProvider(this).get(UserHomeViewModel.class);
        userHomeViewModel.getUpdateUserInfoLiveData().observe(this, new Observer<BaseBean>() {
            @Override
            public void onChanged(BaseBean baseBean) {
                // Null values are ignored. Code 0 means the data was saved, so the screen shows a
                // toast and closes; any other code shows the server's message and stays open.
                if (baseBean != null) {
                    if (baseBean.getCode() == 0) {
                        ToastUtils.show(getActivity(), "行业基本信息已成功保存");
                        finish();
                        overridePendingTransition(0, R.anim.activity_bottom_out_anim);
                    } else {
                        ToastUtils.show(getActivity(), baseBean.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The binding is released so the destroyed activity's views are not referenced.
        binding = null;
    }
}

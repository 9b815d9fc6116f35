/*
 * Shows a rewards screen with a seven-day sign-in strip and a list of one-off tasks, fed by three
 * LiveData streams from WelfareCenterViewModel. onCreate inflates the binding, styles the title
 * bar, wires clicks and scrolling, then observes the view model and requests the benefits records
 * and sign records. Benefits records mark matching tasks done and move them to the end of the task
 * list. Sign records give the streak length and whether today is signed, which showSign turns into
 * day labels and icons. Tapping the current day calls sign(), and a successful sign reloads the
 * sign records so the strip redraws; scrolling fades the title bar from transparent to white as
 * the header image moves under it.
 */
package com.belvivia.earth.android.me.welfare;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.base.activity.LoginCheckActivity;
import com.belvivia.earth.android.databinding.ActivityWelfareCenterBinding;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.main.MainActivity;
import com.belvivia.earth.android.main.user_info.OrganizationBusinessPreferenceActivity;
import com.belvivia.earth.android.me.login.UserInfoActivity;
import com.belvivia.earth.android.me.login.wucwork.activity.FollowOfficialActivity;
import com.belvivia.earth.android.me.login.wucwork.activity.InviteCodeActivity;
import com.belvivia.earth.android.me.login.wucwork.activity.JoinGroupActivity;
import com.belvivia.earth.android.me.login.wucwork.model.BenefitsRecord;
import com.belvivia.earth.android.me.login.wucwork.model.LiveSign;
import com.belvivia.earth.android.me.login.wucwork.utils.Utils;
import com.belvivia.earth.android.me.login.wucwork.viewmodel.WelfareCenterViewModel;
import com.belvivia.earth.android.me.welfare.adapter.FreshTaskAdapter;
import com.belvivia.earth.android.me.welfare.data.FreshTaskBean;
import com.belvivia.earth.android.me.welfare.data.ResOriginType;
import com.belvivia.earth.android.modle.EventBusEmptyMessage;
import com.belvivia.earth.android.setting.FragmentContainerActivity;
import com.belvivia.earth.android.setting.fragment.AccountSafeFragment;
import com.belvivia.earth.android.utils.ToastUtils;
import com.belvivia.earth.android.widget.dialog.CommonSignBtnDialog;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WelfareCenterActivity extends LoginCheckActivity implements FreshTaskAdapter.ItemClickListener {

    /**
     * View binding created in onCreate and cleared in onDestroy, so it is only usable between
     * those two calls.
     */
    private ActivityWelfareCenterBinding binding;
    /**
     * Assigned in bindViewModel; the day click listeners set up in changeImageAndBgByText call
     * sign() on it, so they depend on bindViewModel having run first.
     */
    private WelfareCenterViewModel welfareCenterViewModel;
    /**
     * Created in initRecycleView, which runs inside initView before bindViewModel; the benefits
     * observer calls setData on it, so that order in onCreate must be kept.
     */
    private FreshTaskAdapter freshTaskAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWelfareCenterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        // Order matters: initView creates the adapter and bindViewModel's observers write into it.
        initView();
        bindEvent();
        bindViewModel();
    }

    private void initRecycleView() {
        // Vertical, non-reversed list layout.
        LinearLayoutManager mLayoutManage = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        binding.recyclerView.setLayoutManager(mLayoutManage);
        // Keeps the existing adapter and its data if this method is ever called again.
        if (freshTaskAdapter == null) {
            freshTaskAdapter = new FreshTaskAdapter();
        }
        freshTaskAdapter.setItemClickListener(this);
        binding.recyclerView.setAdapter(freshTaskAdapter);
        // The list sits inside the outer scroll view, so disabling nested scrolling lets the outer
        // view handle the scroll gestures.
        binding.recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Title style used while the header image is still visible under the bar: clear background
     * with white back icon, white title and white help icon.
     */
    private void setTitleBgTransparent() {
        binding.headTitle.setText("福利中心");
        binding.titleLayout.setBackgroundColor(Color.TRANSPARENT);
        binding.headLeftIv.setImageResource(R.drawable.ic_back_white);
        binding.headTitle.setTextColor(Color.WHITE);
        binding.headRightIv.setImageResource(R.drawable.v131_faq_white);
    }

    /**
     * Title style once the header image has scrolled past the bar; setBackgroundColor installs a
     * new opaque white background in place of the one whose alpha was faded.
     */
    private void setTitleBgWhite() {
        binding.headTitle.setText("福利中心");
        binding.titleLayout.setBackgroundColor(Color.WHITE);
        binding.headLeftIv.setImageResource(R.drawable.ic_back);
        binding.headTitle.setTextColor(Color.BLACK);
        binding.headRightIv.setImageResource(R.drawable.v131_faq_black);
    }

    private void initView() {
        // Start with the transparent title because the page opens at the top, over the header
        // image.
        setTitleBgTransparent();

        binding.bounceScrollView.scrollTo(0,0);
        initBounceScrollView();

        initRecycleView();
        // After the list is attached, asks the scroll view to scroll fully downward.
        binding.bounceScrollView.fullScroll(View.FOCUS_DOWN);
    }

    private void showGPInfoDialog() {
        // Builds the one-button help dialog about GP quotas and shows it under the tag
        // "info_dialog" through the activity's fragment manager.
        CommonSignBtnDialog.newInstance()
                .btnBgColor(R.drawable.btn_blue)
                .leftBtnText("我知道了")
                .htmlMsg(false)
                .title("关于GP", 14, Color.parseColor("#ff333333"))
                .msgGravity(Gravity.LEFT)
                .msg("1、云端地球场景建模需消耗GP额度。 \n2、场景建模照片一般为无人机航拍，场景建模需前往云端地球网页版上传照片建模。 \n3、1GP(GigaPixel) = 10亿像素，1GP处理量=10亿像素 / 照片宽度 / 照片高度1，可处理40~60张照片。")
                .show(getSupportFragmentManager(),"info_dialog");
    }

    private void bindEvent() {
        binding.headLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back icon simply closes this screen.
                finish();
            }
        });

        binding.headRightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The help icon on the right opens the GP explanation dialog.
                showGPInfoDialog();
            }

        });

        binding.bounceScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Each scroll step passes the previous and new vertical offsets so the title bar
                // can be restyled.
                changeAphla(oldScrollY, scrollY);
            }
        });
    }

    /**
     * Restyles the title bar from where the gift image sits in the window. Example with
     * titleHeight 100 and backHeight 500: the fade range is currentY from 100 down to -400; at
     * currentY -200 the alpha is 200/400*255 = 127; below -400 the bar turns white; at 0 or above
     * it turns transparent again.
     */
    private void changeAphla(int oldScrollY, int scrollY) {
        int titleHeight = binding.titleLayout.getMeasuredHeight();
        int backHeight = binding.giftIv.getMeasuredHeight();
        int[] location = new int[2];
        // location[1] is the image's top edge in window coordinates; it goes negative as the image
        // scrolls up past the window top.
        binding.giftIv.getLocationInWindow(location);
        int currentY = location[1];
        if (currentY >= 0) {
            //第一次回到的时候，直接设置透明度为0
            binding.titleLayout.getBackground().mutate().setAlpha(0);
        }
        Log.e("welfare", "=titleHeight=" + titleHeight + "=backHeight=" + backHeight + "=currentY=" + currentY);
        if (currentY < titleHeight && (currentY >= -(backHeight - titleHeight))) {
            // Fraction of the fade distance travelled, scaled to the 0 to 255 alpha range; doubles
            // are used so the division is not truncated to 0.
            int changeValue = (int) ((Math.abs(currentY) * 1.0 / ((backHeight - titleHeight) * 1.0)) * 255);
            Log.e("welfare", "changeValue=" + changeValue);
            // Both scroll directions apply the same alpha, and an unchanged offset leaves the
            // alpha as it was.
            if (scrollY > oldScrollY) {
                //==下划==
                binding.titleLayout.getBackground().mutate().setAlpha(changeValue);
            } else if (scrollY < oldScrollY) {
                //==上滑=
                binding.titleLayout.getBackground().mutate().setAlpha(changeValue);
            }
        }
        // Once the image has moved more than the fade distance above the window top, switch to the
        // solid white title style.
        if (currentY < -(backHeight - titleHeight)) {
            setTitleBgWhite();
        }

        // Back at or below the window top, restore the transparent style; this also replaces the
        // background whose alpha was just set to 0.
        if (currentY >= 0) {
            setTitleBgTransparent();
        }

    }


    private void bindViewModel() {
        // The local variable shadows the field; the next line copies it into the field so later
        // click handlers can reach the same view model.
        WelfareCenterViewModel welfareCenterViewModel = new ViewModelProvider(this).get(WelfareCenterViewModel.class);
        this.welfareCenterViewModel = welfareCenterViewModel;
        // Observers are tied to this activity's lifecycle, so they stop receiving updates once it
        // is destroyed.
        welfareCenterViewModel.getBenefitsRecordLiveData().observe(this, new Observer<BaseBean<List<BenefitsRecord>>>() {
            @Override
            public void onChanged(BaseBean<List<BenefitsRecord>> listBaseBean) {
                if (listBaseBean == null) {
                    return;
                }
                // Only a successful response with at least one record marks tasks done; any other
                // case shows the full task list with nothing done.
                if (listBaseBean.getCode() == 0 && listBaseBean.getData() != null && listBaseBean.getData().size() > 0) {
                    List<BenefitsRecord> benefits = listBaseBean.getData();
                    freshTaskAdapter.setData(packFreshTask(benefits));
                } else {
                    freshTaskAdapter.setData(getAllFreshTask());
                }
            }
        });

        // Requests the benefits records; the result arrives through the observer registered above.
        welfareCenterViewModel.getBenefitsRecord();

        welfareCenterViewModel.getLiveSignLiveData().observe(this, new Observer<BaseBean<List<LiveSign>>>() {
            @Override
            public void onChanged(BaseBean<List<LiveSign>> listBaseBean) {
                if (listBaseBean == null) {
                    return ;
                }
                // An empty list still counts as success and is rendered as a zero-day streak with
                // today unsigned; a failed response shows the server message in a toast instead.
                if (listBaseBean.getCode() == 0 && listBaseBean.getData() != null ) {
                    List<LiveSign> liveSignList = listBaseBean.getData();
                    doMessageShow(liveSignList);
                } else {
                    ToastUtils.show(getActivity(), listBaseBean.getMsg());
                }
            }
        });

        welfareCenterViewModel.getLiveSign();

        welfareCenterViewModel.getSignLiveData().observe(this, new Observer<BaseBean>() {
            @Override
            public void onChanged(BaseBean baseBean) {
                if (baseBean == null) {
                    return ;
                }
                if (baseBean.getCode() == 0) {
                    // After a successful sign, the sign records are fetched again so the strip is
                    // redrawn from server data rather than updated locally.
                    welfareCenterViewModel.getLiveSign();
                } else {
                    ToastUtils.show(getActivity(), baseBean.getMsg());
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released so the destroyed activity's view tree is not kept alive through this field.
        binding = null;
    }

    /**
     * Starts this screen with an optional extras bundle; any exception from starting it is printed
     * and swallowed, so callers get no failure signal.
     */
    public static void launch(Context context, Bundle bundle) {
        try{
            Intent intent = new Intent();
            intent.setClass(context, WelfareCenterActivity.class);
            if (bundle != null){
                intent.putExtras(bundle);
            }
            context.startActivity(intent);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 签到数据处理显示
     */
    private void doMessageShow(List<LiveSign> liveSignList) {
        int signCount = 0;
        boolean isSign = false;
        if (liveSignList.size() == 0) {
            showSign(signCount, isSign);
        } else {
            for (LiveSign liveSign : liveSignList) {
                long signTime = Long.parseLong(liveSign.getSignTime());
                int accumulate = liveSign.getAccumulate();
                // The streak shown is the largest accumulate value across all records, e.g.
                // records with 3 and 5 give 5.
                if (signCount < accumulate) {
                    signCount = accumulate;
                }
                //判断签到时间是否在当天
                if (Utils.isToday(signTime)) {
                    // One record dated today is enough to mark today as signed.
                    isSign = true;
                }
            }

            showSign(signCount, isSign);
        }
    }

    /**
     * 显示已经设置过的签到
     *
     * @param signCount 当前连续签到天数
     * @param isSign    当天是否签到
     */
    private void showSign(int signCount, boolean isSign) {
        binding.signInDays.setText(signCount + "");
        // Position within the current seven-day cycle; a streak of 0, 7 or 14 all land on case 0.
        int count = signCount % 7;
        Log.d("welfare", "count:" + count);
        switch (count) {
            case 0:
                // Case 0 with today signed means today completed a full week, so all seven days
                // show as signed.
                if (isSign) {
                    binding.signInAddDayText1.setText("已签");
                    binding.signInAddDayText2.setText("已签");
                    binding.signInAddDayText3.setText("已签");
                    binding.signInAddDayText4.setText("已签");
                    binding.signInAddDayText5.setText("已签");
                    binding.signInAddDayText6.setText("已签");
                    binding.signInAddDayText7.setText("已签");
                } else {
                    // A streak of 0 or a just-finished week with today unsigned: day 1 becomes the
                    // day to sign.
                    binding.signInAddDayText1.setText("签到");
                }
                break;
            case 1:
                if (isSign) {
                    binding.signInAddDayText1.setText("已签");
                } else {
                    binding.signInAddDayText2.setText("签到");
                    binding.signInAddDayText1.setText("已签");
                }
                break;
            case 2:
                if (isSign) {
                    binding.signInAddDayText1.setText("已签");
                    binding.signInAddDayText2.setText("已签");
                } else {
                    binding.signInAddDayText3.setText("签到");
                    binding.signInAddDayText1.setText("已签");
                    binding.signInAddDayText2.setText("已签");
                }
                break;
            case 3:
                if (isSign) {
                    binding.signInAddDayText1.setText("已签");
                    binding.signInAddDayText2.setText("已签");
                    binding.signInAddDayText3.setText("已签");
                } else {
                    binding.signInAddDayText4.setText("签到");
                    binding.signInAddDayText1.setText("已签");
                    binding.signInAddDayText2.setText("已签");
                    binding.signInAddDayText3.setText("已签");
                }
                break;
            case 4:
                if (isSign) {
                    binding.signInAddDayText1.setText("已签");
                    binding.signInAddDayText2.setText("已签");
                    binding.signInAddDayText3.setText("已签");
                    binding.signInAddDayText4.setText("已签");
                } else {
                    binding.signInAddDayText5.setText("签到");
                    binding.signInAddDayText1.setText("已签");
                    binding.signInAddDayText2.setText("已签");
                    binding.signInAddDayText3.setText("已签");
                    binding.signInAddDayText4.setText("已签");
                }
                break;
            case 5:
                if (isSign) {
                    binding.signInAddDayText1.setText("已签");
                    binding.signInAddDayText2.setText("已签");
                    binding.signInAddDayText3.setText("已签");
                    binding.signInAddDayText4.setText("已签");
                    binding.signInAddDayText5.setText("已签");
                } else {
                    binding.signInAddDayText6.setText("签到");
                    binding.signInAddDayText1.setText("已签");
                    binding.signInAddDayText2.setText("已签");
                    binding.signInAddDayText3.setText("已签");
                    binding.signInAddDayText4.setText("已签");
                    binding.signInAddDayText5.setText("已签");
                }
                break;
            case 6:
                if (isSign) {
                    binding.signInAddDayText1.setText("已签");
                    binding.signInAddDayText2.setText("已签");
                    binding.signInAddDayText3.setText("已签");
                    binding.signInAddDayText4.setText("已签");
                    binding.signInAddDayText5.setText("已签");
                    binding.signInAddDayText6.setText("已签");
                } else {
                    binding.signInAddDayText7.setText("签到");
                    binding.signInAddDayText1.setText("已签");
                    binding.signInAddDayText2.setText("已签");
                    binding.signInAddDayText3.setText("已签");
                    binding.signInAddDayText4.setText("已签");
                    binding.signInAddDayText5.setText("已签");
                    binding.signInAddDayText6.setText("已签");
                }
                break;
        }

        //根据文字更新每一天的图片和背景
        changeImageAndBgByText(binding.signInAddDayText1, binding.signInAddDay1);
        changeImageAndBgByText(binding.signInAddDayText2, binding.signInAddDay2);
        changeImageAndBgByText(binding.signInAddDayText3, binding.signInAddDay3);
        changeImageAndBgByText(binding.signInAddDayText4, binding.signInAddDay4);
        changeImageAndBgByText(binding.signInAddDayText5, binding.signInAddDay5);
        changeImageAndBgByText(binding.signInAddDayText6, binding.signInAddDay6);
        changeImageAndBgByText(binding.signInAddDayText7, binding.signInAddDay7);

    }

    /**
     * 根据span内的文字设置图片和背景
     */
    private void changeImageAndBgByText(TextView textView, ImageView imageView) {
        Log.e("welfare", "text:" + textView.getText() + "is true" + textView.getText().equals("已签"));
        if (textView.getText().equals("签到")) {
            //显示可点击
            textView.setTextColor(getResources().getColor(R.color.white));
            textView.setBackground(getResources().getDrawable(R.drawable.shape_live_sign_text_bg));
            // Both the icon and the label send the sign request; the result comes back through the
            // sign observer in bindViewModel.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    welfareCenterViewModel.sign();
                }
            });
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    welfareCenterViewModel.sign();
                }
            });
        } else if (textView.getText().equals("已签")) {
            //显示不可点击
            textView.setTextColor(getResources().getColor(R.color.black));
            textView.setBackgroundResource(0);
            // Loads the default signed icon first; the tag checks below replace it for the slots
            // tagged "4" and "7", which use their own icons.
            Glide.with(getActivity()).load(R.drawable.v131_gp_sign_in_add_one_disable).into(imageView);
            if (imageView.getTag().equals("4")) {
                Glide.with(getActivity()).load(R.drawable.v131_gp_sign_in_add_two_disable).into(imageView);
            }
            if (imageView.getTag().equals("7")) {
                Glide.with(getActivity()).load(R.drawable.v131_gp_sign_in_add_three_disable).into(imageView);
            }
            // Turns off clicking for this signed day.
            imageView.setClickable(false);
            textView.setClickable(false);
        } else {
            //显示不可点击
            textView.setTextColor(getResources().getColor(R.color.black));
            textView.setBackgroundResource(0);
            Glide.with(getActivity()).load(R.drawable.v131_gp_sign_in_add_one_enable).into(imageView);
            if (imageView.getTag().equals("4")) {
                Glide.with(getActivity()).load(R.drawable.v131_gp_sign_in_add_two_enable).into(imageView);
            }
            if (imageView.getTag().equals("7")) {
                Glide.with(getActivity()).load(R.drawable.v131_gp_sign_in_add_three_enable).into(imageView);
            }
            imageView.setClickable(false);
        }
    }


    /**
     * Returns the full task list with each task whose type appears in the records marked done and
     * moved to the end. The i-- after a removal makes the loop re-check index i, which now holds
     * the next task, and the scan stops early once flag equals the number of records.
     */
    private List<FreshTaskBean> packFreshTask(List<BenefitsRecord> benefits) {
        List<FreshTaskBean> allFreshTask = getAllFreshTask();
        int benefitSize = benefits.size();
        if (benefits != null && benefits.size() > 0) {
            int flag = 0;
            for (int i = 0; i < allFreshTask.size(); i++) {
                // flag counts matches; every match increments it, including a task already moved
                // to the tail that matches again when the loop reaches it.
                if (flag == benefitSize) {
                    return allFreshTask;
                }
                for (BenefitsRecord benefitsRecord : benefits) {
                    // Reads the task at index i inside the record loop so each record is compared
                    // against the same task until one matches.
                    FreshTaskBean freshTaskBean = allFreshTask.get(i);
                    if (benefitsRecord.getBenefitsType() == freshTaskBean.getBenefitsType()) {
                        freshTaskBean.setDone(true);

                        // Remove then append moves the matched task to the tail of the list; the
                        // LinkedList from getAllFreshTask supports both.
                        allFreshTask.remove(i);

                        allFreshTask.add(freshTaskBean);
                        i--;
                        flag++;
                    } else {
                        continue;
                    }
                    // Reached only after a match: stop comparing records against this task, whose
                    // index now holds a different task.
                    break;
                }
            }
        }

        return allFreshTask;

    }

    /**
     * Builds a new list of all eight tasks, none marked done, on every call, so packFreshTask can
     * reorder it without affecting later calls; the register task is added last.
     */
    List<FreshTaskBean> getAllFreshTask() {
        FreshTaskBean registerTask = new FreshTaskBean(R.drawable.v131_register_member, "注册云端地球会员", "+" + 50 + "GP", ResOriginType.GENERAL_MEMBER.value);
        FreshTaskBean followOfficialTask = new FreshTaskBean(R.drawable.v131_follow_earth_official_accounts, "关注云端地球公众号", "+" + 10 + "GP", ResOriginType.JOINING_GROUP_BENEFITS.value);
        FreshTaskBean joinGroupTask = new FreshTaskBean(R.drawable.v131_add_group, "加入社群", "+" + 10 + "GP", ResOriginType.FOLLOW_OFFICIAL_ACCOUNTS.value);
        FreshTaskBean completePersonMessage = new FreshTaskBean(R.drawable.v131_complete_personal_info, "完善全部个人信息", "+" + 10 + "GP", ResOriginType.COMPLETE_PERSONAL_INFO.value);
        FreshTaskBean completeAccountSafeMessage = new FreshTaskBean(R.drawable.v131_complete_account_safe_info, "完善全部账号安全信息", "+" + 10 + "GP", ResOriginType.COMPLETE_ACCOUNT_SAFE_INFO.value);
        FreshTaskBean completeInterestsAndOccupation = new FreshTaskBean(R.drawable.v131_complete_profession_and_interests, "完善行业信息及兴趣标签", "+" + 50 + "GP", ResOriginType.COMPLETE_INDUSTRY_INFO.value);
        FreshTaskBean firstBuildModel = new FreshTaskBean(R.drawable.v131_build_model_first, "首次建模发布", "+" + 10 + "GP", ResOriginType.PUSH_MODEL.value);
        FreshTaskBean inviteFriend = new FreshTaskBean(R.drawable.v131_invite_friends, "邀请好友注册并使用云端地球", "+" + 50 + "GP", ResOriginType.INVITE_BENEFITS.value);

        List<FreshTaskBean> freshTaskBeans = new LinkedList<>();
        freshTaskBeans.add(followOfficialTask);
        freshTaskBeans.add(joinGroupTask);
        freshTaskBeans.add(completePersonMessage);
        freshTaskBeans.add(completeAccountSafeMessage);
        freshTaskBeans.add(completeInterestsAndOccupation);
        freshTaskBeans.add(firstBuildModel);
        freshTaskBeans.add(inviteFriend);
        freshTaskBeans.add(registerTask);
        return freshTaskBeans;
    }


    @Override
    public void onItemClick(View v, FreshTaskBean freshTaskBean) {
        // Completed tasks ignore taps.
        if (freshTaskBean.isDone()) { //已完成就不进
            return;
        }
        // Routes by benefits type number to the screen for that task; a type with no case here
        // does nothing.
        switch (freshTaskBean.getBenefitsType()) {
            case 6:
                FollowOfficialActivity.launch(getActivity(),null);
                break;
            case 7:
                JoinGroupActivity.launch(getActivity(), null);
                break;
            case 8:
                UserInfoActivity.launcher(getActivity());
                break;
            case 9:
                OrganizationBusinessPreferenceActivity.launch(getActivity(), null);
                break;
            case 10:
                FragmentContainerActivity.launch(getActivity(), AccountSafeFragment.class);
                break;
            case 11:
                MainActivity.launch(getActivity());
                // For this task the main screen is opened, an UPLOAD_IMAGE_FINISH event is posted
                // on the default EventBus, and this screen is closed.
                EventBus.getDefault().post(new EventBusEmptyMessage(EventBusEmptyMessage.EventCode.UPLOAD_IMAGE_FINISH));
                getActivity().finish();
                break;
            case 12:
                InviteCodeActivity.launch(getActivity(),null);
                break;
        }
    }

    private void initBounceScrollView() {
    }
}

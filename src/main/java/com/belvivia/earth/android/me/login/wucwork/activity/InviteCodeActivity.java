/*
 * Fetches the user's invite code through InviteCodeViewModel, shows it, and lets the user copy it
 * to the clipboard. onCreate binds the layout and header first, then subscribes to the view
 * model's LiveData and triggers the request, then wires the copy button. The observer writes into
 * binding.code, so the view must be inflated before initViewModel runs.
 */
package com.belvivia.earth.android.me.login.wucwork.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.base.activity.BaseActivity;
import com.belvivia.earth.android.databinding.ActivityInviteCodeBinding;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.me.login.wucwork.utils.Utils;
import com.belvivia.earth.android.me.login.wucwork.viewmodel.InviteCodeViewModel;
import com.belvivia.earth.android.utils.ToastUtils;
import com.belvivia.earth.android.work.widget.HeadViewImageViewHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * @Package com.belvivia.earth.android.me.login.wucwork.activity
 * @Description: 邀请好友福利码页面
 */
public class InviteCodeActivity extends BaseActivity {

    private HeadViewImageViewHelper headViewHelper;
    private ActivityInviteCodeBinding binding;
    private InviteCodeViewModel inviteCodeViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInviteCodeBinding.inflate(getLayoutInflater());
        this.setContentView(binding.getRoot());
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initView();
        initViewModel();
        initListener();
    }

    private void initViewModel() {
        inviteCodeViewModel = new ViewModelProvider(this).get(InviteCodeViewModel.class);
        // Observing with this activity as owner delivers results only while it is active, and the
        // observer is removed on destroy.
        inviteCodeViewModel.getInviteCodeLiveData().observe(this, new Observer<BaseBean>() {
            @Override
            public void onChanged(BaseBean baseBean) {
                // Code 0 is treated as success, and the data object's toString becomes the
                // displayed code. Any other code shows the server message, and a null bean is
                // ignored.
                if (baseBean != null && baseBean.getCode() == 0) {
                    binding.code.setText(baseBean.getData().toString());
                } else if (baseBean != null) {
                    ToastUtils.show(getActivity(), baseBean.getMsg());
                }
            }
        });
        // Triggered once per creation, after the observer is in place.
        inviteCodeViewModel.getInviteCode();
    }

    private void initListener(){
        //点击复制邀请码
        binding.copyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies whatever the code view currently shows, which is its layout text until
                // the response arrives; the toast appears only when copyText reports true.
                if (Utils.copyText(getApplicationContext(), binding.code.getText().toString())) {
                    ToastUtils.show(getApplicationContext(), "复制成功",R.mipmap.infotip);
                }
            }
        });
    }

    private void initView() {
        initHelper();

    }

    private void initHelper() {
        //头部
        headViewHelper = new HeadViewImageViewHelper(binding.getRoot());
        headViewHelper.setLeftIv(R.drawable.ic_back);
        headViewHelper.setTitle("邀请好友福利");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    /**
     * The optional caller bundle is copied into the intent; a null bundle is skipped, and start
     * failures are printed rather than thrown.
     */
    public static void launch(Context context, Bundle extraBundle) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, InviteCodeActivity.class);
            if (extraBundle != null) {
                intent.putExtras(extraBundle);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}

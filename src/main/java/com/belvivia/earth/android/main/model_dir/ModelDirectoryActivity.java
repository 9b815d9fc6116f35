/*
 * Hosts a folder-browsing screen whose first ModelSubDirFragment is placed in the container once,
 * carrying the launching intent's extras as its arguments and sitting on the fragment back stack.
 * A header gets a back icon that runs the same back handling as the system button, plus a fixed
 * title. The breadcrumb view and its divider start hidden and are switched by
 * CrumbVisibilityChangeMessage events delivered on the main thread. For those events to arrive,
 * registration with the default EventBus in onCreate and unregistration in onDestroy must stay
 * paired. Back presses are decided by back stack depth, which also sets breadcrumb visibility.
 */
package com.belvivia.earth.android.main.model_dir;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.base.activity.LoginCheckActivity;
import com.belvivia.earth.android.databinding.ActivityModelDirectoryBinding;
import com.belvivia.earth.android.main.model_dir.adapter.FileBrowserAdapter;
import com.belvivia.earth.android.main.model_dir.fragment.ModelSubDirFragment;
import com.belvivia.earth.android.main.model_dir.model.CrumbVisibilityChangeMessage;
import com.belvivia.earth.android.work.moudle.ModelDetail;
import com.belvivia.earth.android.work.widget.HeadViewImageViewHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ModelDirectoryActivity extends LoginCheckActivity {

    /**
     * Extra key written by the launch overloads; onCreate hands all extras to the fragment, so the
     * class name travels to it as an argument.
     */
    private static final String KEY_FRAGMENT_CLASS_NAME = "key_fragment_class_name";
    private HeadViewImageViewHelper headViewHelper;

    private ModelDetail modelDetail;
    private FileBrowserAdapter fileBrowserAdapter;

    private ActivityModelDirectoryBinding binding;

    private int mSelectFileType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityModelDirectoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Breadcrumb and divider stay hidden until a VISIBLE event arrives; onBackPressed also
        // changes them when it pops.
        binding.crumbView.setVisibility(View.GONE);
        binding.crumbView.setActivity(this);
        binding.viewDivider.setVisibility(View.GONE);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initHeadViewHelper();
        ModelSubDirFragment fragment = ModelSubDirFragment.newInstance();

        // Extras are copied only when present, so launch(Context) gives the fragment no arguments
        // at all.
        if (getIntent().getExtras() != null) {
            fragment.setArguments(getIntent().getExtras());
        }
        //设置面包屑第一个标题
        if (savedInstanceState == null) {
            // Only done on first creation, because after recreation the fragment manager restores
            // the fragment itself and adding again would stack a second copy. Adding to the back
            // stack makes the root count as one entry, which onBackPressed treats as the exit
            // point.
            getSupportFragmentManager()
                    .beginTransaction()
                    .setBreadCrumbTitle("我的文件夹")
                    .replace(binding.modelDirContainer.getId(), fragment)
                    .addToBackStack(null)
                    .commitAllowingStateLoss();
        }
        //注册eventbus
        if (!EventBus.getDefault().isRegistered(this)) {
            // The isRegistered guard matters because EventBus throws if the same subscriber is
            // registered twice.
            EventBus.getDefault().register(this);
        }
    }


    /**
     * A null message hides only the breadcrumb and leaves the divider as it is. The visibility
     * checks make repeated VISIBLE or GONE events no-ops, and each real change moves breadcrumb
     * and divider together.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCrumbViewVisibilityChange(CrumbVisibilityChangeMessage message) {
        if (message == null) {
            binding.crumbView.setVisibility(View.GONE);
            return;
        }
        if (message.getEventCode() == CrumbVisibilityChangeMessage.EventCode.VISIBLE) {
            if (binding.crumbView.getVisibility() == View.GONE) {
                binding.crumbView.setVisibility(View.VISIBLE);
                binding.viewDivider.setVisibility(View.VISIBLE);
            }
        } else if (message.getEventCode() == CrumbVisibilityChangeMessage.EventCode.GONE) {
            if (binding.crumbView.getVisibility() == View.VISIBLE) {
                binding.crumbView.setVisibility(View.GONE);
                binding.viewDivider.setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding = null;
        if (EventBus.getDefault().isRegistered(this)) {
            // Unregistering stops the bus from keeping a reference to the destroyed activity and
            // from delivering events to a handler whose binding is now null.
            EventBus.getDefault().unregister(this);
        }
    }

    private void initHeadViewHelper() {
        headViewHelper = new HeadViewImageViewHelper(binding.getRoot());
        headViewHelper.setLeftIv(R.drawable.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        headViewHelper.setTitle("移至文件夹");

    }


    @Override
    public void onBackPressed() {
        // Example: root folder only gives 1 entry, so the activity finishes. With 2 entries,
        // popping returns to the root, so breadcrumb and divider are hidden. With 3 or more, at
        // least one subfolder remains after the pop, so the breadcrumb stays visible; the divider
        // is left unchanged there.
        int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
        if (backStackEntryCount <= 1) {
            finish();
        } else if (backStackEntryCount == 2) {
            binding.crumbView.setVisibility(View.GONE);
            binding.viewDivider.setVisibility(View.GONE);
            getSupportFragmentManager().popBackStackImmediate();
        } else {
            binding.crumbView.setVisibility(View.VISIBLE);
            getSupportFragmentManager().popBackStackImmediate();
        }
    }

    /**
     * Starts the screen with no extras, so the fragment gets no arguments.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, ModelDirectoryActivity.class));
    }

    public static void launch(Context context, Class fragment) {
        Intent intent = new Intent(context, ModelDirectoryActivity.class);
        intent.putExtra(KEY_FRAGMENT_CLASS_NAME, fragment.getName());
        context.startActivity(intent);
    }

    public static void launch(Context context, Class fragment, Bundle bundle) {
        Intent intent = new Intent(context, ModelDirectoryActivity.class);
        intent.putExtra(KEY_FRAGMENT_CLASS_NAME, fragment.getName());
        // putExtras merges the bundle into the same extras as the class name, so a bundle key
        // equal to KEY_FRAGMENT_CLASS_NAME would overwrite it.
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}

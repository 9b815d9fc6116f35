/*
 * Hosts a single search fragment whose class name arrives in the launching intent. The fragment is
 * created by reflection only on first creation, because on a restore the FragmentManager brings it
 * back. Every fragment is added to the back stack, so Back pops stacked fragments until one
 * remains and then finishes. The launch helpers build that intent.
 * updateWorkSpaceListFragmentVisibility lets hosted fragments keep only the last
 * WorkSpaceSearchBaseFragment visible.
 */
package com.belvivia.earth.android.main.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belvivia.earth.android.databinding.ActivitySearchBinding;
import com.belvivia.earth.android.work.ui.ModelBaseActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.LinkedList;
import java.util.List;

public class SearchActivity extends ModelBaseActivity {

    private  static final String KEY_FRAGMENT_CLASS_NAME = "key_fragment_class_name";
    private ActivitySearchBinding binding;

    /**
     * Collects every WorkSpaceSearchBaseFragment in the order getFragments returns them, then
     * makes only the last visible and hides the others. For example, with three such fragments the
     * third is shown and the first two are hidden.
     */
    public void updateWorkSpaceListFragmentVisibility() {
        List<WorkSpaceSearchBaseFragment> workSpaceSearchBaseFragmentList = new LinkedList<>();
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragmentList = fragmentManager.getFragments();
        if(fragmentList == null && fragmentList.size() == 0) {
            return;
        }
        for(int i = 0; i < fragmentList.size(); i++){
            Fragment fragment = fragmentList.get(i);
            if(fragment instanceof WorkSpaceSearchBaseFragment){
                workSpaceSearchBaseFragmentList.add((WorkSpaceSearchBaseFragment) fragment);
            }
        }
        for(int i = 0; i < workSpaceSearchBaseFragmentList.size(); i++) {
            WorkSpaceSearchBaseFragment fragment = workSpaceSearchBaseFragmentList.get(i);
            if(i == workSpaceSearchBaseFragmentList.size() - 1 ){
                fragment.setViewVisible(true);
            }else {
                fragment.setViewVisible(false);
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        if(null == savedInstanceState) {
            try {
                // The intent's extras, including the class-name key, become the fragment's
                // arguments; a failure to find or create the class is printed and leaves the
                // container empty.
                Fragment fragment = (Fragment) Class.forName(getIntent().getStringExtra(KEY_FRAGMENT_CLASS_NAME))
                        .newInstance();
                // 设置fragment的跳转参数
                if(getIntent().getExtras() != null){
                    fragment.setArguments(getIntent().getExtras());
                }
                getSupportFragmentManager().beginTransaction()
                        .add(binding.searchResultContainer.getId(), fragment)
                        .addToBackStack(fragment.getClass().getName())
                        .show(fragment).commitAllowingStateLoss();
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The first fragment is itself a back-stack entry, so popping it would leave a blank
        // activity; at one entry or fewer the activity finishes instead.
        if(getSupportFragmentManager().getBackStackEntryCount() <= 1){
            finish();
        }else {
            getSupportFragmentManager().popBackStackImmediate();
        }
    }
    public static void launch(Context context, Class clazz) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(KEY_FRAGMENT_CLASS_NAME, clazz.getName());
        context.startActivity(intent);
    }
    public static void launch(Context context, Class clazz, Bundle bundle) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(KEY_FRAGMENT_CLASS_NAME, clazz.getName());
        // putExtras runs after putExtra, so a bundle that carries the class-name key would replace
        // the class passed in.
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}

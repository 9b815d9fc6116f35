/*
 * Hosts a WorkSpaceListFragment, created with a null argument, inside its own container view
 * through the child fragment manager. The event and view-model overrides from BaseFragment are
 * empty, so the fragment only inflates its layout and places the child.
 */
package com.belvivia.earth.android.work.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.databinding.FragmentEmprtyWorkSpaceListBinding;
import com.belvivia.earth.android.me.personalhomepage.fragment.BaseFragment;

public class EmptyWorkSpaceListFragment extends BaseFragment {
    FragmentEmprtyWorkSpaceListBinding binding;
    WorkSpaceListFragment workSpaceListFragment;

    public static EmptyWorkSpaceListFragment newInstance() {
        return new EmptyWorkSpaceListFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    protected void initView() {
        workSpaceListFragment = WorkSpaceListFragment.newInstance(null);
        // The replace is added to the child back stack under the child's class name. It is
        // committed allowing state loss, so it does not throw if the state was already saved.
        getChildFragmentManager().beginTransaction().replace(R.id.empty_work_space_container, workSpaceListFragment)
                .addToBackStack(workSpaceListFragment.getClass().getName())
                .show(workSpaceListFragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void bindViewModel() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the fragment's own layout inflater rather than the passed one; attach is
        // false because the returned root is added by the fragment system.
        binding = FragmentEmprtyWorkSpaceListBinding.inflate(getLayoutInflater(), container, false);
        return binding.getRoot();
    }

}

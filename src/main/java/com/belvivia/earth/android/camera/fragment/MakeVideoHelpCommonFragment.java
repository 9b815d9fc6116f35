package com.belvivia.earth.android.camera.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belvivia.earth.android.databinding.FragmentMakeVideoHelpCommonBinding;

/**
 * Help page for free (hand-held) video capture, shown in CameraHelpDialog and the third help step. Its content is the
 * layout's own.
 */
public class MakeVideoHelpCommonFragment extends Fragment {

    FragmentMakeVideoHelpCommonBinding binding;

    public static MakeVideoHelpCommonFragment newInstance() {
        return new MakeVideoHelpCommonFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMakeVideoHelpCommonBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}

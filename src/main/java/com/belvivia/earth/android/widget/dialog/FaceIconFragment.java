/*
 * One page of emoji icons. newInstance puts the list into the arguments as a Serializable and
 * onCreate reads it back. onViewCreated builds a seven-column grid whose CommonAdapter gets the
 * list and the callback. setCallback may come before or after the view exists: the field keeps the
 * callback for an adapter built later, and an existing adapter gets it at once.
 */
package com.belvivia.earth.android.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.belvivia.earth.android.databinding.FaceIconFragmentBinding;
import com.belvivia.earth.android.widget.emoji.CommonAdapter;
import com.belvivia.earth.android.widget.emoji.EmojiBean;

import java.util.ArrayList;

/**
 * One page of the comment emoji picker: a 7-column grid of the emojis it was given. A tap goes to
 * the callback set by the comment dialog or view.
 */
public class FaceIconFragment extends Fragment {
    private static final String ARG_EMOJIS = "key_emoji_list";

    FaceIconFragmentBinding binding;
    CommonAdapter adapter;
    ArrayList<EmojiBean> emojiBeans;
    CommonAdapter.CallBack callback;

    public static FaceIconFragment newInstance(ArrayList<EmojiBean> emojiBeans) {
        FaceIconFragment fragment = new FaceIconFragment();
        Bundle bundle = new Bundle();
        // The list goes into the arguments so that a fragment recreated by the system still has
        // its emojis.
        bundle.putSerializable(ARG_EMOJIS, emojiBeans);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns this so that it can be chained onto newInstance.
     */
    public FaceIconFragment setCallback(CommonAdapter.CallBack callback) {
        this.callback = callback;
        if (adapter != null) {
            adapter.setIconCallback(callback);
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            emojiBeans = (ArrayList<EmojiBean>) getArguments().getSerializable(ARG_EMOJIS);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FaceIconFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Seven columns, so 21 emojis fill three rows.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 7));
        adapter = new CommonAdapter();
        // The callback is a field, not an argument, so a fragment recreated by the system has none
        // here until setCallback is called again.
        adapter.setIconCallback(callback);
        binding.recyclerView.setAdapter(adapter);
        adapter.setData(emojiBeans);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding frees the views while the fragment itself may live on; the next
        // onViewCreated builds a new adapter.
        binding = null;
    }
}

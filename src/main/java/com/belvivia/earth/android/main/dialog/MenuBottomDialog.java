/*
 * A bottom sheet that shows a list of Menu items in a vertical RecyclerView, with the list passed
 * through fragment arguments by newInstance. onCreateView inflates the layout and sets the layout
 * manager, then onViewCreated reads the list back from the arguments and hands it to the adapter.
 * A tap on any row goes to the listener given through withItemClickListener, and then the sheet
 * closes.
 */
package com.belvivia.earth.android.main.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.databinding.DialogMenuListBinding;
import com.belvivia.earth.android.main.adapter.MenuAdapter;
import com.belvivia.earth.android.main.model.Menu;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class MenuBottomDialog extends BottomSheetDialogFragment implements MenuAdapter.OnItemClickListener {

    /**
     * Argument key under which newInstance stores the list and onViewCreated reads it back.
     */
    private static final String KEY_MENU_LIST = "key_menu_list";
    private MenuAdapter adapter;
    private DialogMenuListBinding binding;
    private List<Menu> menuList;
    private OnItemClickListener mItemClickListener;

    /**
     * Takes ArrayList because putSerializable needs a Serializable value, and the items must
     * serialize too when the bundle is saved.
     */
    public static MenuBottomDialog newInstance(ArrayList<Menu> menuList) {
        MenuBottomDialog fragment = new MenuBottomDialog();
        Bundle args = new Bundle();
        args.putSerializable(KEY_MENU_LIST, menuList);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogMenuListBinding.inflate(inflater, container, false);
        // Must run after inflation, since initWidget uses binding.recyclerView.
        initWidget();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (null != getArguments()) {
            // The cast is unchecked, so element types are not verified. A missing key gives null,
            // which the adapter shows as zero rows.
            menuList = (List<Menu>) getArguments().getSerializable(KEY_MENU_LIST);
            data2Ui(menuList);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the frameless style and theme apply before the dialog is built.
        setStyle(BottomSheetDialogFragment.STYLE_NO_FRAME, R.style.Theme_Dialog_Fragment);
    }

    private void initWidget() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(mLayoutManager);
    }

    private void data2Ui(List<Menu> menuList) {
        // The adapter is created once and set on each new list view. Later calls only swap the
        // list and refresh.
        if (null == adapter) {
            adapter = new MenuAdapter(menuList);
            adapter.setItemClickListener(this);
        }
        binding.recyclerView.setAdapter(adapter);
        adapter.setMenus(menuList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View v, Menu menu, int position) {
        if (null != mItemClickListener) {
            mItemClickListener.onItemClick(v, menu, position);
        }
        // Closes the sheet even when no listener is set. dismissAllowingStateLoss avoids an
        // exception if the tap arrives after state has been saved.
        dismissAllowingStateLoss();
    }

    /**
     * Returns this so it can be chained after newInstance. The listener is held only in this
     * field, not in the arguments, so a sheet the system recreates has none until it is set again.
     */
    public MenuBottomDialog withItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
        return this;
    }


    public interface OnItemClickListener {
        void onItemClick(View v, Menu menu, int position);
    }
}

/*
 * A dialog fragment that lists eleven fixed model tags in a vertical list and reports the one
 * tapped. newInstance stores the current label in the arguments, onCreate reads it back into
 * modelLabel, and initView passes it to the adapter along with the tag list. A tap on an item root
 * dismisses the dialog and then hands the tag to the callback; with no callback set, taps do
 * nothing. onStart sizes the window to the screen width minus 50 dp, fits its height to the
 * content and centres it with a light dim.
 */
package com.belvivia.earth.android.widget.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.databinding.ModelTypeSelectLayoutBinding;
import com.belvivia.earth.android.utils.ScreenUtil;
import com.belvivia.earth.android.work.adapter.ModelTypeSelectAdapter;
import com.belvivia.earth.android.work.moudle.ModelTag;

import java.util.ArrayList;
import java.util.List;

public class ModelTypeSelectDialog extends DialogFragmentBase implements ModelTypeSelectAdapter.ItemClickListener {

    ModelTypeSelectLayoutBinding binding;
    /**
     * Boxed so it can stay null when onCreate runs with no activity; the adapter then receives
     * null.
     */
    Integer modelLabel;
    ModelTypeSelectAdapter modelTypeSelectAdapter;
    ModelTypeSelectDialog.OnModelTagSelectCallback callback;

    public static ModelTypeSelectDialog newInstance(int label) {
        ModelTypeSelectDialog dialog = new ModelTypeSelectDialog();
        Bundle bundle = new Bundle();
        // Stored in the arguments, which the fragment framework keeps when it recreates the
        // fragment.
        bundle.putInt("modelLabel", label);
        dialog.setArguments(bundle);
        return dialog;
    }

    public ModelTypeSelectDialog setCallback(ModelTypeSelectDialog.OnModelTagSelectCallback callback) {
        this.callback = callback;
        return this;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs on each view creation: no title, panel window type, fullscreen flag and full size;
        // onStart later replaces the width and height.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        setStyle(STYLE_NO_FRAME, R.style.CommonDialogStyle);

        binding = ModelTypeSelectLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    private void initWorkSpaceRecyleView() {
        // Insertion order here is the order shown in the list.
        List<ModelTag> datas = new ArrayList<>();
        datas.add(ModelTag.HISTORY);
        datas.add(ModelTag.COIN);
        datas.add(ModelTag.ANTIQUES);
        datas.add(ModelTag.STONE);
        datas.add(ModelTag.LIVING_GOODS);
        datas.add(ModelTag.FOOD);
        datas.add(ModelTag.SHOES);
        datas.add(ModelTag.FIGURE);
        datas.add(ModelTag.ART);
        datas.add(ModelTag.PORCELAIN);
        datas.add(ModelTag.OTHER);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        binding.modelTypeRecyclerview.setLayoutManager(layoutManager);
        modelTypeSelectAdapter = new ModelTypeSelectAdapter(datas, modelLabel);
        modelTypeSelectAdapter.setItemClickListener(this);
        binding.modelTypeRecyclerview.setAdapter(modelTypeSelectAdapter);
    }

    @Override
    protected void initView() {
        initWorkSpaceRecyleView();
    }

    @Override
    protected void bindViewModel() {

    }

    @Override
    protected void bindEvent() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        // 第一个参数是dialog的风格,第二个是样式
        setStyle(STYLE_NO_FRAME, R.style.CommonDialogStyle);
        if (getActivity() != null) {
            // Relies on arguments set by newInstance; a dialog built with the plain constructor
            // has none, and this call then throws.
            modelLabel = getArguments().getInt("modelLabel");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtil.getScreenWidth(getActivity()) -ScreenUtil.dp2px(50) ;//宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;//高度
        lp.dimAmount = 0.3f;//灰度
        lp.gravity = Gravity.CENTER;//位置
        lp.windowAnimations = R.style.CommonDialogAnimationStyle;//dialog动画
        window.setAttributes(lp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is null from here until the next onCreateView.
        binding = null;
    }

    @Override
    public void onItemClick(View v, ModelTag modelTag) {
        // Only taps on the item root count; taps on other views in the item are ignored.
        if (v.getId() == R.id.model_type_item_layout_root) {
            if (callback != null) {
                // The dialog is dismissed before the callback runs, so the callback may open
                // another dialog without this one still showing.
                dismiss();
                callback.onSelect(modelTag);
            }
        }

    }


    public interface OnModelTagSelectCallback {
        void onSelect(ModelTag modelTag);
    }
}

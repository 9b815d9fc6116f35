/*
 * Bottom-sheet dialog that lists a fixed set of cancellation reasons and reports the chosen one.
 * The list adapter keeps the selection. The confirm button passes the selected reason to the
 * optional OnMessageCheckListener and then closes the sheet. The other two buttons only close it.
 * The caller must set the listener before the user confirms, or the choice is dropped.
 */
package com.belvivia.earth.android.print.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.databinding.FragmentCancelOrderDialogBinding;
import com.belvivia.earth.android.print.adapter.CancelMessageAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class CancelOrderDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    private FragmentCancelOrderDialogBinding binding;




    public static CancelOrderDialogFragment newInstance() {
        return new CancelOrderDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCancelOrderDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initRecyclerView();
        bindEvent();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A frameless style with the app's dialog theme lets the layout draw its own sheet
        // background.
        int style = DialogFragment.STYLE_NO_FRAME;
        setStyle(style, R.style.Theme_Dialog_Fragment);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onClick(View v) {
        // One listener serves all three buttons, so the clicked view is identified by comparing
        // ids.
        if(v.getId() == binding.cancel.getId()){
            if(mOnMessageCheckListener != null){
                // The listener is optional. Dismissal happens whether or not one is set.
                mOnMessageCheckListener.onMessageCheck(mCancelMessageAdapter.getSelectMsg());
            }
            dismiss();
        }else if(v.getId() == binding.noCancel.getId()){
            dismiss();
        }else if(v.getId() == binding.closeIv.getId()){
            dismiss();
        }
    }

    private CancelMessageAdapter mCancelMessageAdapter;

    private void initRecyclerView(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        // Created once per fragment instance and reattached to each new view.
        if(mCancelMessageAdapter == null){
            mCancelMessageAdapter = new CancelMessageAdapter(getMessageList());
        }
        binding.recyclerView.setAdapter(mCancelMessageAdapter);
    }

    private void bindEvent(){
        binding.closeIv.setOnClickListener(this);
        binding.cancel.setOnClickListener(this);
        binding.noCancel.setOnClickListener(this);
    }

    /**
     * Four fixed reason strings, in display order, handed to the adapter.
     */
    private List<String> getMessageList(){
        List<String> list = new ArrayList<>();
        list.add("不想要了");
        list.add("价格有点贵");
        list.add("建模质量不满意");
        list.add("其他");
        return list;
    }


    /**
     * Receives the selected reason when the cancel button is pressed; it can stay null.
     */
    private OnMessageCheckListener mOnMessageCheckListener;

    public OnMessageCheckListener getmOnMessageCheckListener() {
        return mOnMessageCheckListener;
    }

    public void setmOnMessageCheckListener(OnMessageCheckListener mOnMessageCheckListener) {
        this.mOnMessageCheckListener = mOnMessageCheckListener;
    }

    /**
     * Callback through which the host receives the chosen reason text.
     */
    public interface OnMessageCheckListener{
        void onMessageCheck(String cancelMessage);
    }
}

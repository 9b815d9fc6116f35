/*
 * Gives the host activity two exits. The close text finishes the activity. The review text opens
 * the order list activity and then finishes the current one. The views are looked up and wired in
 * onViewCreated, and a single click handler tells them apart by view id.
 */
package com.belvivia.earth.android.print.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.print.activity.OrderListActivity;

public class OrderCompleteFragment extends Fragment implements View.OnClickListener {


    private TextView closeTv;

    private TextView toOrderListTv;


    public static OrderCompleteFragment newInstance() {
        return new OrderCompleteFragment();
    }

    public OrderCompleteFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_complete, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // close_tv is the close action and review_order is the order-list action.
        closeTv = view.findViewById(R.id.close_tv);
        toOrderListTv = view.findViewById(R.id.review_order);
        bindEvent();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == closeTv.getId()){
            try{
                // Any exception here, such as a null activity after detaching, is ignored.
                getActivity().finish();
            }catch (Exception e){}
        }else if(v.getId() == toOrderListTv.getId()){
            // Finishing after the launch leaves the order list on top, so Back does not return to
            // this screen.
            OrderListActivity.launch(getActivity());
            getActivity().finish();
        }
    }

    private void bindEvent(){
        closeTv.setOnClickListener(this);
        toOrderListTv.setOnClickListener(this);
    }

}

/*
 * Supplies the header behaviour shared by the help-step fragments. Once a subclass has inflated
 * its view, onViewCreated sets a fixed label on the right header view and makes it finish the
 * hosting activity. The helpers read views through getView(), so they only work after onCreateView
 * has returned a view. They do nothing when the layout has no matching header view.
 */
package com.belvivia.earth.android.camera.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belvivia.earth.android.R;

public class HelpStepBaseFragment extends Fragment {
    // Only looks up the left header view; the given text is not displayed.
    protected void setHeaderLeftText(String text){
        TextView left = getView().findViewById(R.id.header_left);
        if(left == null){
            return;
        }
    }
    protected void setHeaderRightText(String text){
        setHeaderRight(text, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Failures such as a detached fragment whose getActivity() returns null are caught
                // and printed, so a late click only logs a stack trace.
                try {
                    getActivity().finish();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    protected void setHeaderRight(String text, View.OnClickListener onClickListener){
        TextView right = getView().findViewById(R.id.header_right);
        if(right == null){
            return;
        }
        right.setText(text);
        // A null listener leaves whatever listener the view already had, so only the text changes.
        if(onClickListener!=null){
            right.setOnClickListener(onClickListener);
        }
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHeaderRightText("关闭");
    }
}

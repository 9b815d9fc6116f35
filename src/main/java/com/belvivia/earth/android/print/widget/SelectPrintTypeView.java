/*
 * Shows one selectable print option as a row inflated from a layout, with a PrintItem's image and
 * name over a selector background. Every constructor runs init, which inflates the children and
 * looks up their views, so setPrintType can fill them in later; getPrintType returns the item last
 * passed in.
 */
package com.belvivia.earth.android.print.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.print.model.PrintItem;

public class SelectPrintTypeView extends LinearLayout {


    private LinearLayout rootView;
    private ImageView imageView;
    private TextView nameView;
    private PrintItem mPrintType;

    public SelectPrintTypeView(Context context) {
        super(context);
        init();
    }

    public SelectPrintTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SelectPrintTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SelectPrintTypeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * The layout is inflated with attachToRoot true, so its views become children of this
     * LinearLayout and findViewById finds them right away; the selector background gives the row
     * its pressed or selected look.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_print_type_item, this, true);
        imageView = findViewById(R.id.image);
        nameView = findViewById(R.id.name);
        rootView = findViewById(R.id.root);
        setBackgroundResource(R.drawable.bg_print_selector);

    }


    public PrintItem getPrintType() {
        return mPrintType;
    }

    /**
     * The item is stored before the redraw because updateUi reads the stored field; a null item is
     * still stored but leaves the current image and text unchanged.
     */
    public void setPrintType(PrintItem printType) {
        mPrintType = printType;
        updateUi(printType);
    }

    private void updateUi(PrintItem printType) {
        if (printType == null) {
            return;
        }

        imageView.setImageResource(mPrintType.getImageResource());
        nameView.setText(mPrintType.getName());

    }


}

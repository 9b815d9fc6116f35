/*
 * Offers the two print types, FDM and GGH, as rows with a name and an image. These are the same
 * constants that PrintColorAdapter.setPrintType compares against, so passing the selected item
 * there switches its colour list.
 */
package com.belvivia.earth.android.print.adapter;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.print.model.PrintItem;

import java.util.ArrayList;
import java.util.List;

public class PrintTypeAdapter extends PrintBaseAdapter {

    @Override
    protected void data2Ui(PrintSizeViewHolder holder, int position) {
        PrintItem type = getItem(position);
        if(type==null){
            return;
        }
        holder.nameTv.setText(type.getName());
        holder.imageView.setImageResource(type.getImageResource());
    }

    @Override
    List<PrintItem> initPrintTypeList() {
        List<PrintItem> printTypes = new ArrayList<>();
        // The order fixes the indexes: FDM is position 0, so it is selected by default.
        printTypes.add(PrintItem.TYPE_FDM);
        printTypes.add(PrintItem.TYPE_GGH);
        return printTypes;
    }


    @Override
    int getItemViewLayoutId(int viewType) {
        return R.layout.view_print_type_item;
    }
}

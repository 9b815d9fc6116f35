/*
 * Offers a fixed list of three size items, each shown as its name with "mm" appended. Only the
 * text view of the row is filled, and the image view keeps whatever the layout gives it.
 */
package com.belvivia.earth.android.print.adapter;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.print.model.PrintItem;

import java.util.ArrayList;
import java.util.List;

public class PrintSizeAdapter extends PrintBaseAdapter {

    @Override
    protected void data2Ui(PrintSizeViewHolder holder, int position) {
        PrintItem type = getItem(position);
        if(type==null){
            return;
        }
        // For example, an item named "20" shows as "20mm".
        holder.nameTv.setText(type.getName()+"mm");
    }

    @Override
    List<PrintItem> initPrintTypeList() {
        List<PrintItem> list = new ArrayList<>();
        list.add(PrintItem.SIZE_10);
        list.add(PrintItem.SIZE_20);
        list.add(PrintItem.SIZE_30);
        return list;
    }

    @Override
    int getItemViewLayoutId(int viewType) {
        return R.layout.view_print_size_item;
    }
}

/*
 * Lists the colour choices for the current print type: three for FDM, four for GGH, with FDM used
 * when no type is set. setPrintType rebuilds the list, keeps the selection when it is still in
 * range and then redraws.
 */
package com.belvivia.earth.android.print.adapter;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.print.model.PrintItem;

import java.util.ArrayList;
import java.util.List;

public class PrintColorAdapter extends PrintBaseAdapter {
    /**
     * This is still null when the base constructor calls initPrintTypeList, because subclass
     * fields are assigned only after the superclass constructor returns; that is why
     * initPrintTypeList falls back to FDM.
     */
    private PrintItem printType;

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
        if(printType==null){
            printType=PrintItem.TYPE_FDM;
        }
        List<PrintItem> printTypes = new ArrayList<>();
        // For any type other than FDM or GGH the list comes back empty, and getSelect then returns
        // null.
        if(printType==PrintItem.TYPE_FDM) {
            printTypes.add(PrintItem.COLOR_WHITE);
            printTypes.add(PrintItem.COLOR_RED);
            printTypes.add(PrintItem.COLOR_BLUE);
        }else if(printType==PrintItem.TYPE_GGH) {
            printTypes.add(PrintItem.COLOR_WHITE);
            printTypes.add(PrintItem.COLOR_BLUE);
            printTypes.add(PrintItem.COLOR_WHITE_TRANSPRANT);
            printTypes.add(PrintItem.COLOR_BLUE_TRANSPRANT);
        }
        return printTypes;
    }

    @Override
    int getItemViewLayoutId(int viewType) {
        return R.layout.view_print_color_item;
    }

    public void setPrintType(PrintItem printType){
        this.printType=printType;
        // selectPosition is kept across the rebuild while it is inside the new list. For example,
        // position 3 under GGH (4 colors) is past the 3 FDM colors, so the first color is selected.
        setPrintTypeList(initPrintTypeList());
        if (selectPosition >= getPrintTypeList().size()) {
            setSelectPosition(0);
        }
        // Redraws once, after both the list and the selection have changed, so the rows show the
        // new colours and the corrected highlight together.
        notifyDataSetChanged();
    }

    public PrintItem getPrintType(){
        return printType;
    }

}

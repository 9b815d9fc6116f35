/*
 * Shows a single-choice list of PrintItem options in a RecyclerView, highlighting the row at
 * selectPosition and reporting taps to an optional listener. Subclasses supply the items, the row
 * layout and how an item fills a row. The base constructor fetches the list once from
 * initPrintTypeList, before any subclass field initializers have run. A tap stores the row's
 * position and redraws every row so that only one shows the selected background, then hands the
 * tapped item to the listener; getSelect reads the same index back for callers outside the list.
 */
package com.belvivia.earth.android.print.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.print.model.PrintItem;

import java.util.List;

public abstract class PrintBaseAdapter extends RecyclerView.Adapter<PrintBaseAdapter.PrintSizeViewHolder> {

    /**
     * Index into printTypeList of the highlighted row. It starts at 0, so the first item is
     * selected until a tap or setSelectPosition changes it.
     */
    protected int selectPosition = 0;
    private List<PrintItem> printTypeList;
    private OnItemClickListener onItemClickListener;

    public PrintBaseAdapter() {
        printTypeList = initPrintTypeList();
    }

    @NonNull
    @Override
    public PrintSizeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getItemViewLayoutId(viewType), parent, false);
        return new PrintSizeViewHolder(itemView);
    }

    /**
     * These abstract methods are package-private, so only subclasses in this package can implement
     * them.
     */
    abstract int getItemViewLayoutId(int viewType);

    @Override
    public void onBindViewHolder(@NonNull PrintSizeViewHolder holder, int position) {
        // Every bind sets a background, selected or not, because a recycled row view keeps
        // whatever background its last bind gave it.
        if(selectPosition==position){
            holder.itemView.setBackgroundResource(R.drawable.bg_print_select_pressed);
        }else{
            holder.itemView.setBackgroundResource(R.drawable.bg_print_select_unpressed);
        }

        data2Ui(holder, position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time becomes the selection. Redrawing all rows
                // clears the old highlight as well as drawing the new one.
                selectPosition=position;
                notifyDataSetChanged();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(getItem(position));
                }
            }
        });
    }

    abstract void data2Ui(PrintSizeViewHolder holder, int position);

    abstract List<PrintItem> initPrintTypeList();

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return printTypeList == null ? 0 : printTypeList.size();
    }

    public PrintItem getItem(int position) {
        return printTypeList == null ? null : printTypeList.get(position);
    }

    public List<PrintItem> getPrintTypeList() {
        return printTypeList;
    }

    public void setPrintTypeList(List<PrintItem> printTypeList) {
        this.printTypeList = printTypeList;
    }

    /**
     * Returns null when the list is null or selectPosition is outside it, because the exception
     * from get is caught and logged.
     */
    public PrintItem getSelect(){
        try {
            return printTypeList.get(selectPosition);
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    public int getSelectPosition(){
        return selectPosition;
    }

    /**
     * Only stores the index. Rows keep their old highlight until the caller asks the adapter to
     * redraw.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.onItemClickListener=listener;
    }

    /**
     * Looks up both views for every row layout; findViewById gives null for an id the layout
     * lacks, so a subclass may only use the views its own layout defines.
     */
    class PrintSizeViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        ImageView imageView;

        public PrintSizeViewHolder(@NonNull View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.name);
            imageView = itemView.findViewById(R.id.image);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(PrintItem item);
    }
}

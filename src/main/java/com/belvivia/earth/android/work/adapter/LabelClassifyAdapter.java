/*
 * A RecyclerView adapter that shows a list of label strings and highlights one selected row with
 * its own background and blue bold text. Tapping a row records it as selected, rebinds every row
 * so the old and new highlights both restyle, then reports the position to the listener. The owner
 * supplies the list and the listener through the setters; a null list shows no rows.
 */
package com.belvivia.earth.android.work.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.earth.android.R;

import java.util.List;

public class LabelClassifyAdapter extends RecyclerView.Adapter<LabelClassifyAdapter.LabelClassifyViewHolder> {

  private List<String> tagList;
  private OnItemClickListener itemClickListener;
  /**
   * -1 matches no row, so nothing is highlighted until setSelectedPosition is called.
   */
  private int selectPosition = -1;

  public void setTagList(List<String> tagList) {
    this.tagList = tagList;
  }

  public void setItemClickListener(OnItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  @Override
  public LabelClassifyAdapter.LabelClassifyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_label_classify_item, parent, false);
    return new LabelClassifyAdapter.LabelClassifyViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(LabelClassifyAdapter.LabelClassifyViewHolder holder, int position) {
    data2Ui(holder, position);
  }

  private void data2Ui(LabelClassifyAdapter.LabelClassifyViewHolder holder, int position) {
    String tag = getItem(position);
    // Both branches set background, colour and typeface, because recycled holders keep the styling
    // of whatever row they showed before.
    if (position == selectPosition) {
      holder.containerView.setBackgroundResource(R.drawable.search_model_label_text_select_bg);
      holder.titleTv.setTextColor(Color.parseColor("#1E6FFF"));
      holder.titleTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    } else {
      holder.containerView.setBackgroundResource(R.drawable.search_model_label_text_unselect_bg);
      holder.titleTv.setTextColor(Color.parseColor("#333333"));
      holder.titleTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }
    holder.titleTv.setText(tag);
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {        // item点击事件
        // Selection is recorded before the listener runs. The captured position stays current
        // because every selection change rebinds all rows.
        setSelectedPosition(position);
        itemClickListener.onItemClick(v, position);
      }
    });
  }

  private String getItem(int position) {
    return tagList == null ? null : tagList.get(position);
  }

  @Override
  public int getItemCount() {
    return tagList == null ? 0 : tagList.size();
  }

  public void setSelectedPosition(int position) {
    this.selectPosition = position;
    // A full refresh is needed because two rows change at once: the one losing the highlight and
    // the one gaining it.
    notifyDataSetChanged();
  }

  public interface OnItemClickListener {
    void onItemClick(View view, int position);
  }

  public class LabelClassifyViewHolder extends RecyclerView.ViewHolder {

    TextView titleTv;
    View containerView;

    public LabelClassifyViewHolder(View itemView) {
      super(itemView);
      titleTv = itemView.findViewById(R.id.title_tv);
      containerView = itemView.findViewById(R.id.container_view);
      // Text shrinks to fit, in 1-unit dp steps, from the view's initial size converted to dp down
      // to 10 dp. For example, 42 px at density 3 gives a maximum of 14 dp.
      TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(titleTv, 10,
          Math.round(titleTv.getTextSize() / titleTv.getResources().getDisplayMetrics().density), 1, 1);
    }
  }
}

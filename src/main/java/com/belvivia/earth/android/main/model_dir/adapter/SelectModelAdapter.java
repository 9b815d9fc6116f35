/*
 * Shows ModelNorResult entries as checkable rows, or one placeholder row with emptyTips when there
 * are none. Selection lives in a LinkedHashMap from each item to a Boolean, which is filled with
 * false whenever items are set or added. Tapping a row flips that item's flag, redraws the row and
 * calls the OnModelItemSelectChangedCallback. getSelectModelDetail reads the map in insertion
 * order to return the flagged items. Because items are map keys, their equals and hashCode decide
 * whether two entries share one flag.
 */
package com.belvivia.earth.android.main.model_dir.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.utils.GlideRoundTransform;
import com.belvivia.earth.android.databinding.EmptyModelResultLayoutBinding;
import com.belvivia.earth.android.databinding.ViewSelectModelItemBinding;
import com.belvivia.earth.android.utils.TimeUtils;
import com.belvivia.earth.android.work.moudle.ModelNorResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SelectModelAdapter extends RecyclerView.Adapter {
    private int itemType = ITEM_TYPE_NORMAL;
    private final static int ITEM_TYPE_NORMAL = 0;
    private final static int ITEM_TYPE_EMPTY = 1;
    protected String emptyTips = "暂无内容";
    private int currentPosition = 0;
    private int lastPosition = 0;
    //模型
    List<ModelNorResult> data;
    /**
     * Every item in data needs an entry here, since data2Ui, the click listener and setSelectItem
     * unbox the looked-up Boolean.
     */
    Map<ModelNorResult,Boolean>mapSelectModel = new LinkedHashMap<>();

    public SelectModelAdapter(){
    }
    /**
     * A null list leaves data null, so the placeholder row shows; otherwise every item starts
     * unselected.
     */
    public SelectModelAdapter(List<ModelNorResult> datas) {
        this.data = datas;
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                mapSelectModel.put(datas.get(i), false);
            }
        }
    }

    public void setEmptyTips(String str) {
        this.emptyTips = str;
        notifyDataSetChanged();
    }
    public void setCallback(OnModelItemSelectChangedCallback callback) {
        this.callback = callback;
    }

    public interface OnModelItemSelectChangedCallback{
        void onChanged();
    }
    OnModelItemSelectChangedCallback callback;
    /**
     * Replaces both the list and the map, so all previous selections are dropped and the
     * placeholder row appears.
     */
    public void clearData() {
        this.currentPosition = 0;
        this.data = new LinkedList<>();
        this.mapSelectModel = new LinkedHashMap<>();
        notifyDataSetChanged();
    }

    /**
     * Null or empty input is ignored rather than clearing the view; clearData does the clearing. A
     * non-empty list replaces the map, so earlier selections are lost.
     */
    public void setData(List<ModelNorResult> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        this.currentPosition = 0;
        this.data = data;
        this.mapSelectModel = new LinkedHashMap<>();
        for (int i = 0; i < data.size(); i++) {
            mapSelectModel.put(data.get(i), false);
        }
        notifyDataSetChanged();
    }

    /**
     * Existing flags are kept and new items start false. An added item equal to an existing key
     * has its flag reset to false. When no list is held yet the given list itself is adopted, and
     * otherwise the current list must support addAll.
     */
    public void addData(List<ModelNorResult> data) {

        if (data == null) {
            return;
        }
        if (this.data == null) {
            this.data = data;
            for (int i = 0; i < this.data.size(); i++) {
                mapSelectModel.put(this.data.get(i), false);
            }
        } else {
            this.data.addAll(data);
            for (int i = 0; i < data.size(); i++) {
                mapSelectModel.put(data.get(i), false);
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType; other values return null.
        if(viewType==ITEM_TYPE_NORMAL){
            ViewSelectModelItemBinding binding= ViewSelectModelItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new SelectModelViewHolder(binding);
        }else if(viewType==ITEM_TYPE_EMPTY){
            EmptyModelResultLayoutBinding binding = EmptyModelResultLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new EmptyModelViewHolder(binding.getRoot());
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (getItemViewType(position) == ITEM_TYPE_NORMAL) {
            SelectModelViewHolder viewHolder = (SelectModelViewHolder)holder;
            // A binding failure is only logged, which can leave the row partly showing the
            // previous item.
            try {
                data2Ui(viewHolder, position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (getItemViewType(position) == ITEM_TYPE_EMPTY) {
            EmptyModelViewHolder emptyModelViewHolder = (EmptyModelViewHolder) holder;
            emptyModelViewHolder.textView.setText(this.emptyTips);
        }

    }
    @Override
    public int getItemViewType(int position) {
        if (data == null || data.size() == 0) {
            return ITEM_TYPE_EMPTY;
        } else {
            return ITEM_TYPE_NORMAL;
        }

    }

    @Override
    public int getItemCount() {
        if (data == null || data.size() == 0) {
            return 1;
        }

        return data.size();
    }

    static final class EmptyModelViewHolder extends RecyclerView.ViewHolder {
        TextView textView;


        public EmptyModelViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.msg_empty);
        }
    }

    class SelectModelViewHolder extends RecyclerView.ViewHolder  {
        public int position;
        CheckBox checkBox;
        ImageView faceIv;
        TextView nameTv;
        TextView timeTv;


        public SelectModelViewHolder(ViewSelectModelItemBinding binding) {
            super(binding.getRoot());
            checkBox = binding.modelSelectCheckbox;
            faceIv = binding.modelFace;
            nameTv = binding.modelName;
            timeTv = binding.modelCreateTime;
        }


    }

    /**
     * Binds the item's cover, name and creation time, then sets the row's background and checkbox
     * from its flag in mapSelectModel.
     */
    private void data2Ui(SelectModelViewHolder holder,  int position) {
        //data-->holder
        ModelNorResult modelNorResult = getItem(position);


        // getItem returns null for an empty list or an out-of-range position, and the row is then
        // left as it was recycled.
        if (modelNorResult == null) {
            return;
        }
        String coverThumb = modelNorResult.getCoverThumb();
        if (TextUtils.isEmpty(coverThumb)) {
            // A null or empty thumbnail loads the default face; otherwise the URL is loaded with
            // that face shown while loading.
            Glide.with(holder.faceIv.getContext())
                    .load(R.drawable.ic_face_default)
                    .placeholder(R.drawable.ic_face_default)
                    .skipMemoryCache(false)
                    // 应用圆角图片格式
                    .apply(RequestOptions.bitmapTransform(new GlideRoundTransform()))
                    .into(holder.faceIv);
        } else {
            Glide.with(holder.faceIv.getContext())
                    .load(coverThumb)
                    .placeholder(R.drawable.ic_face_default)
                    .skipMemoryCache(false)
                    // 应用圆角图片格式
                    .apply(RequestOptions.bitmapTransform(new GlideRoundTransform()))
                    .into(holder.faceIv);
        }
        holder.nameTv.setText(modelNorResult.getName());
        holder.nameTv.setMaxEms(11);

        SimpleDateFormat simpleDateFormat = null;
        // A formatting failure is logged and the time text keeps its previous value.
        try {
            simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
            String date = TimeUtils.millis2String(modelNorResult.getCreateTime(), simpleDateFormat);
            holder.timeTv.setText(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The listener reads this field at click time to find its item.
        holder.position = position;

        //监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModelNorResult modelNorResult=data.get(holder.position);
                // The negation below unboxes this value, so the item must already be in the map.
                Boolean select = mapSelectModel.get(modelNorResult);

                mapSelectModel.put(modelNorResult,!select);
                // Only this row is rebound, and that rebind redraws its background and checkbox
                // from the updated flag.
                notifyItemChanged(holder.position);
                holder.position = position;
                if(callback!=null){
                    callback.onChanged();
                }
            }
        });
        // Selected rows get the selected background and a checked box; others get a transparent
        // background and an unchecked box, so recycled rows are always reset.
        if (mapSelectModel.get(modelNorResult)){
            holder.itemView.setBackgroundResource(R.drawable.model_selected_bg);
            holder.checkBox.setChecked(true);
        }else {
            holder.itemView.setBackgroundResource(R.color.transparent);
            holder.checkBox.setChecked(false);
        }

    }

    /**
     * Example: items A, B and C added in that order, with C and A flagged, give [A, C], because
     * the LinkedHashMap keeps insertion order.
     */
    public List<ModelNorResult> getSelectModelDetail(){
     List<ModelNorResult> list = new ArrayList<>();
     for (ModelNorResult modelNorResult : mapSelectModel.keySet()) {
         Boolean select = mapSelectModel.get(modelNorResult);
         if (select){
             list.add(modelNorResult);
         }
     }
        return list;
    }

    /**
     * Toggles rather than sets the flag, so calling twice for one position restores it. The
     * position must be valid, and the change callback is not invoked here.
     */
    public void setSelectItem(int position) {
        ModelNorResult modelNorResult = data.get(position);
        Boolean select = mapSelectModel.get(modelNorResult);
        mapSelectModel.put(modelNorResult,!select);
        notifyDataSetChanged();
    }

    /**
     * An out-of-range position is caught and logged, and null is returned as it is for an empty or
     * null list.
     */
    public ModelNorResult getItem(int position) {
        if (data == null || data.size() == 0) {
            return null;
        }
        try {
            return data.get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

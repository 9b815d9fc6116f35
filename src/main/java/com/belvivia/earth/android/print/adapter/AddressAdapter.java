/*
 * Shows a list of Address records as rows, each with name, phone, address, a map icon and a
 * default marker, and forwards taps on the row, the edit arrow, the set-default radio button and
 * the delete text to one OnItemClickListener. The mode in viewModel decides whether each row's
 * action bar with set-default and delete is shown: EDIT shows it, and VIEW, the starting mode,
 * hides it. The list, listener and mode setters only store their values and do not notify the
 * adapter, so the caller must refresh the RecyclerView after changing any of them.
 */
package com.belvivia.earth.android.print.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.print.model.Address;

import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressViewHolder> {


    /**
     * Held by reference, not copied; a null list counts as empty.
     */
    private List<Address> addressList;
    private OnItemClickListener itemClickListener;
    /**
     * Read at every bind, so a mode change reaches a row only when that row is rebound.
     */
    private VIEW_MODEL viewModel = VIEW_MODEL.VIEW;


    public void setAddressList(List<Address> addressList) {
        this.addressList = addressList;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public VIEW_MODEL getViewModel() {
        return viewModel;
    }

    public void setViewModel(VIEW_MODEL viewModel) {
        this.viewModel = viewModel;
    }

    public enum VIEW_MODEL {
        VIEW,
        EDIT
    }

    @NonNull
    @Override
    public AddressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_address_list_item, parent, false);
        return new AddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AddressViewHolder holder, int position) {
        data2Ui(holder, position);
    }

    @Override
    public int getItemCount() {
        return addressList == null ? 0 : addressList.size();
    }

    public Address getItem(int position) {
        // Returns null only when the list is null; an out-of-range position on a non-null list
        // throws from List.get.
        return addressList == null ? null : addressList.get(position);
    }

    private void data2Ui(AddressViewHolder holder, int position) {

        Address item = getItem(position);

        if (item == null) {
            return;
        }

        // Each click handler looks the item up again through getItem with the position captured at
        // bind time, and does nothing when no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, getItem(position), position);
                }
            }
        });

        holder.editIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onEditClick(v, getItem(position), position);
                }
            }
        });

        // The button is set to the item's default flag before this listener is attached, so
        // binding a row does not fire ontSetDefaultClick.
        holder.defaultRb.setOnCheckedChangeListener(null);
        holder.defaultRb.setChecked(item.isDefault());
        holder.defaultRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (itemClickListener != null) {
                    itemClickListener.ontSetDefaultClick(buttonView, getItem(position), position, isChecked);
                }
            }
        });

        holder.deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onDeleteClick(v, getItem(position), position);
                }
            }
        });

        // The default flag picks the filled or outlined map icon and shows or hides the default
        // label; the radio button already holds this value from the earlier setChecked, so these
        // calls do not change its state and do not invoke the listener attached above.
        if (item.isDefault()) {
            holder.imageView.setImageResource(R.drawable.ic_map_blue);
            holder.defaultTv.setVisibility(View.VISIBLE);
            holder.defaultRb.setChecked(true);
        } else {
            holder.imageView.setImageResource(R.drawable.ic_map_blue_stroke);
            holder.defaultTv.setVisibility(View.GONE);
            holder.defaultRb.setChecked(false);
        }

        holder.nameTv.setText(item.getName());
        holder.phoneTv.setText(item.getPhone());
        holder.addressTv.setText(item.getAddress());

        // Only EDIT shows the set-default and delete actions; any other mode hides them.
        if (viewModel == VIEW_MODEL.EDIT) {
            holder.actionContainer.setVisibility(View.VISIBLE);
        } else {
            holder.actionContainer.setVisibility(View.GONE);
        }
    }


    class AddressViewHolder extends RecyclerView.ViewHolder {

        TextView nameTv;
        TextView addressTv;
        TextView phoneTv;
        TextView defaultTv;
        ImageView imageView;
        ImageView editIv;

        View actionContainer;
        RadioButton defaultRb;
        TextView deleteTv;

        /**
         * Looks up every child view once per inflated row, so binding does not repeat
         * findViewById.
         */
        public AddressViewHolder(@NonNull View itemView) {
            super(itemView);

            nameTv = (TextView) itemView.findViewById(R.id.receiver_name);
            addressTv = (TextView) itemView.findViewById(R.id.receiver_address);
            phoneTv = (TextView) itemView.findViewById(R.id.receiver_phone);
            defaultTv = (TextView) itemView.findViewById(R.id.address_default);
            imageView = (ImageView) itemView.findViewById(R.id.left_map);
            editIv = (ImageView) itemView.findViewById(R.id.right_arrow);

            actionContainer = itemView.findViewById(R.id.address_action_container);
            defaultRb = (RadioButton) itemView.findViewById(R.id.address_action_set_default);
            deleteTv = (TextView) itemView.findViewById(R.id.address_action_delete);

        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, Address address, int position);

        void onEditClick(View view, Address address, int position);

        /**
         * Also receives the new checked state, so an implementation can tell setting the default
         * apart from clearing it.
         */
        void ontSetDefaultClick(View view, Address address, int position, boolean isChecked);

        void onDeleteClick(View view, Address address, int position);
    }

}

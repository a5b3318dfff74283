/*
 * Binds each AddressEntity to an item_address row showing the name, the phone number and a
 * combined address line.
 */
package com.obdazo.app.ui.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdazo.app.R;
import com.obdazo.app.model.AddressEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<AddressEntity, BaseViewHolder> {

    public AddressAdapter(List<AddressEntity> data) {
        super(R.layout.item_address, data);
        // Registers the edit icon as a child click view, so taps on it go to the adapter's child
        // click listener rather than to the row click listener.
        addChildClickViewIds(R.id.ivEdit);
    }


    @Override
    public void convert(BaseViewHolder holder, AddressEntity item) {
        holder.setText(R.id.tvPersonName, item.getName());
        holder.setText(R.id.tvPhone, item.getMobile());
        // Joins the two address fields with one space; by Java string concatenation, a null part
        // appears as the text "null".
        String address = item.getAddress() + " " + item.getAddress_name();
        holder.setText(R.id.tvAddress, address);
    }
}

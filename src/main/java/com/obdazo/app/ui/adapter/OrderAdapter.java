/*
 * Renders each Order as a summary row. The row shows the order number, the first line item's
 * title, price, quantity, total and picture, and a status label. Only the first entry of getItems
 * is shown; with no items the name is blank and the figures show dashes. The status code picks the
 * label and decides whether the pay bar appears. The cancel and pay buttons are child click views,
 * so the code that owns the adapter handles their taps.
 */
package com.obdazo.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdazo.app.R;
import com.obdazo.app.model.Order;
import com.obdazo.app.utils.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<Order, BaseViewHolder> {

    public OrderAdapter(List<Order> data) {
        super(R.layout.item_order_list, data);
        // Taps on these two ids reach the child click listener set by the owner of the adapter,
        // not the row click listener.
        addChildClickViewIds(R.id.tvCancel, R.id.tvPayNow);
    }


    @Override
    public void convert(BaseViewHolder holder, Order item) {
        TextView tvOrderNum = holder.getView(R.id.tvOrderNum);
        TextView tvOrderType = holder.getView(R.id.tvOrderType);
        TextView tvName = holder.getView(R.id.tvName);
        TextView tvNum = holder.getView(R.id.tvNum);
        TextView tvMoney = holder.getView(R.id.tvMoney);
        TextView tvUnit = holder.getView(R.id.tvUnit);
        RelativeLayout layoutPayNow = holder.getView(R.id.layoutPayNow);
        TextView tvCancel = holder.getView(R.id.tvCancel);
        TextView tvPayNow = holder.getView(R.id.tvPayNow);
        RelativeLayout layoutConfirm = holder.getView(R.id.layoutConfirm);
        TextView tvConfirm = holder.getView(R.id.tvConfirm);
        TextView tvExpressNum = holder.getView(R.id.tvExpressNum);
        ImageView ivPic = holder.getView(R.id.ivPic);


        tvOrderNum.setText(item.getOrder_number());

        List<Order.ItemsBean> items = item.getItems();
        // A null item list and an empty one both take the placeholder branch. Both branches set
        // every view, so a recycled row never shows the previous order's values.
        if (items != null && !items.isEmpty()) {
            Order.ItemsBean itemsBean = items.get(0);
            tvName.setText(itemsBean.getGood_title());
            // Joins the price, the fixed unit text, " x" and the quantity; a price of 100 with
            // quantity 2 reads as 100, then the unit, then x2.
            tvNum.setText(itemsBean.getConversion_price() + "STTC x" + itemsBean.getQuantity());
            tvMoney.setText(itemsBean.getTotal_price());
            GlideUtils.loadImageView(itemsBean.getPath(), ivPic, R.drawable.pic_default);
        } else {
            tvName.setText("");
            tvNum.setText("--");
            tvMoney.setText("--");
            // An empty source still goes through GlideUtils, so the recycled image view is loaded
            // again with pic_default as the fallback.
            GlideUtils.loadImageView("", ivPic, R.drawable.pic_default);
        }

        // Status codes 10 to 60, in steps of ten, each have their own label. Only status 10 shows
        // layoutPayNow, and layoutConfirm is hidden in every branch. Each branch sets both
        // visibilities because rows are recycled.
        if (item.getOrder_status() == 60) {
            tvOrderType.setText("已取消");
            layoutPayNow.setVisibility(View.GONE);
            layoutConfirm.setVisibility(View.GONE);
        } else if (item.getOrder_status() == 50) {
            tvOrderType.setText("已完成");
            layoutPayNow.setVisibility(View.GONE);
            layoutConfirm.setVisibility(View.GONE);
        } else if (item.getOrder_status() == 40) {
            tvOrderType.setText("待收货");
            layoutPayNow.setVisibility(View.GONE);
            layoutConfirm.setVisibility(View.GONE);
        } else if (item.getOrder_status() == 30) {
            tvOrderType.setText("等待发货");
            layoutPayNow.setVisibility(View.GONE);
            layoutConfirm.setVisibility(View.GONE);
        } else if (item.getOrder_status() == 20) {
            tvOrderType.setText("已付款");
            layoutPayNow.setVisibility(View.GONE);
            layoutConfirm.setVisibility(View.GONE);
        } else if (item.getOrder_status() == 10) {
            tvOrderType.setText("待付款");
            layoutPayNow.setVisibility(View.VISIBLE);
            layoutConfirm.setVisibility(View.GONE);
        } else {
            // For any other status both bars are hidden, and tvOrderType is cleared.
            tvOrderType.setText("");
            layoutPayNow.setVisibility(View.GONE);
            layoutConfirm.setVisibility(View.GONE);
        }
    }
}

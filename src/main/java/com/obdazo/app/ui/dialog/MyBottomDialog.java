/*
 * Bottom dialog that lists DailogItem entries, each drawn with its title in its own color
 * resource, above a cancel row. The constructor inflates the layout and builds the adapter over
 * the caller's list, and setData later changes that same list and refreshes it. showDialog shows
 * the window and attaches the item-click handler, which passes the tapped item's id, not its
 * position, to the OnItemClickListener. With more than eight items the list is fixed at 190dp
 * high.
 */
package com.obdazo.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obdazo.app.R;
import com.obdazo.app.base.adapter.CommonAdapter;
import com.obdazo.app.base.adapter.ViewHolder;
import com.obdazo.app.model.DailogItem;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

import java.util.List;

public class MyBottomDialog {

    public Dialog dialog;
    public Context mContext;
    /**
     * The adapter holds this same list object, so setData edits it in place instead of replacing
     * the reference.
     */
    public List<DailogItem> data;
    public ListView listView;
    public CommonAdapter<DailogItem> adapter;
    public OnItemClickListener listener;
    public boolean isShowFour = true;

    public interface OnItemClickListener {

        void onItemClick(int itmeId);
    }

    public MyBottomDialog(Context context, List<DailogItem> data) {
        this.mContext = context;
        this.data = data;
        init();
    }

    public void setData(List<DailogItem> data) {
        // If the caller passes back the list already held, clearing it first would also empty the
        // source and addAll would add nothing; that case only refreshes.
        if (this.data != data) {
            this.data.clear();
            this.data.addAll(data);
        }
        // Runs in both branches, so a caller that edited the held list directly can call setData
        // with the same list to redraw it.
        adapter.notifyDataSetChanged();
    }
    public void setShowFour(boolean isShowFour){
        this.isShowFour = isShowFour;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private void init() {

        dialog = new Dialog(mContext, R.style.transparentFrameWindowStyle);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_listview, null);
        dialog.setContentView(view, new LinearLayout.LayoutParams(
               LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.bottom_anim);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.x = 0;
            wl.y = ScreenUtils.getScreenHeight();
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Applies the edited width, height and offsets to the dialog's window.
            dialog.onWindowAttributesChanged(wl);
            dialog.setCanceledOnTouchOutside(true);
        }
        listView = (ListView) view.findViewById(R.id.listView);

        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // cancel, unlike dismiss, also fires any cancel listener set on the dialog before
                // closing it.
                dialog.cancel();
            }
        });

        adapter = new CommonAdapter<DailogItem>(mContext, data, R.layout.item_select_dailog) {
            @Override
            public void convert(ViewHolder holder, DailogItem dailogItem) {
                holder.setText(R.id.tv_name, dailogItem.getTitle());
                // getColor takes a color resource id, so DailogItem.getColor must return an
                // R.color id rather than an ARGB value.
                holder.setTextColor(R.id.tv_name, mContext.getResources().getColor(dailogItem.getColor()));
            }
        };

        listView.setAdapter(adapter);
        if(isShowFour) {
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // For example, nine items get a fixed 190dp height and scroll inside it; eight or
            // fewer keep the height from the layout.
            if (data.size() > 8)
                params.height = SizeUtils.dp2px(190.0F);
            listView.setLayoutParams(params);
        }
    }

    public void showDialog() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
        // The listener is set again on each call; a ListView keeps only one, so repeated calls
        // replace it rather than adding more.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (listener != null) {
                    // Reads the item through the adapter, so the id comes from the current data
                    // after any setData call.
                    DailogItem dailogItem = (DailogItem) adapterView.getAdapter().getItem(position);
                    listener.onItemClick(dailogItem.getId());
                }
            }
        });
    }

    public void dismissDialog() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void cancelDialog() {
        if (dialog.isShowing())
            dialog.cancel();
    }
}

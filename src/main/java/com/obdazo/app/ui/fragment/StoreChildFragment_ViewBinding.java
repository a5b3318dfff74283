/*
 * Binds refreshLayout and recyclerView of a StoreChildFragment from its inflated view, and unbind
 * sets them back to null.
 */
package com.obdazo.app.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obdazo.app.R;

import butterknife.internal.Utils;

public class StoreChildFragment_ViewBinding implements Unbinder {
    public StoreChildFragment target;

    @UiThread
    public StoreChildFragment_ViewBinding(StoreChildFragment target, View source) {
        this.target = target;

        // Fails if the layout has no view with this id or the view has another type, so
        // fragment_store_child must keep both ids.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @CallSuper
    public void unbind() {
        StoreChildFragment target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
    }
}

/*
 * Binds MyWalletActivity's header, balance text, list and refresh layout by id, and nulls them
 * again in unbind. The header's title and back views are not bound here; initView looks them up
 * inside the header.
 */
package com.obdazo.app.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obdazo.app.R;
import com.obdazo.app.view.MediumBoldTextView;

import butterknife.internal.Utils;

public class MyWalletActivity_ViewBinding implements Unbinder {
  public MyWalletActivity target;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or the view has another type, so the activity
    // never sees a null or mistyped view.
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    target.tvJF = Utils.findRequiredViewAsType(source, R.id.tvJF, "field 'tvJF'", MediumBoldTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means a repeated unbind throws instead of running again.
    this.target = null;

    target.llHead = null;
    target.tvJF = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}

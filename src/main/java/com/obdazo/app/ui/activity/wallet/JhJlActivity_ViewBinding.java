/*
 * Finds the two views JhJlActivity marks with @BindView, writes them into its fields, and nulls
 * them again on unbind.
 */
package com.obdazo.app.ui.activity.wallet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obdazo.app.R;

import butterknife.internal.Utils;

public class JhJlActivity_ViewBinding implements Unbinder {
  public JhJlActivity target;

  @UiThread
  public JhJlActivity_ViewBinding(JhJlActivity target) {
    // With no root given, the lookup starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JhJlActivity_ViewBinding(JhJlActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JhJlActivity target = this.target;
    // A second unbind throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}

/*
 * Fills YqjlActivity's seven view fields by looking up each id under a root view, and nulls them
 * again in unbind. If a view is missing or has the wrong type, the lookup throws and names the
 * field from its description.
 */
package com.obdazo.app.ui.activity.wallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obdazo.app.R;

import butterknife.internal.Utils;

public class YqjlActivity_ViewBinding implements Unbinder {
  public YqjlActivity target;

  @UiThread
  public YqjlActivity_ViewBinding(YqjlActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YqjlActivity_ViewBinding(YqjlActivity target, View source) {
    this.target = target;

    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvDsfjl = Utils.findRequiredViewAsType(source, R.id.tv_dsfjl, "field 'tvDsfjl'", TextView.class);
    target.tvMrsfbl = Utils.findRequiredViewAsType(source, R.id.tv_mrsfbl, "field 'tvMrsfbl'", TextView.class);
    target.tvJrsfjl = Utils.findRequiredViewAsType(source, R.id.tv_jrsfjl, "field 'tvJrsfjl'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YqjlActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHead = null;
    target.tvNumber = null;
    target.tvDsfjl = null;
    target.tvMrsfbl = null;
    target.tvJrsfjl = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}

/*
 * Connects VipMemberActivity's view fields to the views in a layout and clears them again. The
 * one-argument constructor searches the activity's decor view, and the two-argument one searches
 * any given root. Each lookup throws if the id is missing or the view has another type. unbind
 * nulls every bound field and may be called only once.
 */
package com.obdazo.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obdazo.app.R;

import butterknife.internal.Utils;

public class VipMemberActivity_ViewBinding implements Unbinder {
  public VipMemberActivity target;

  @UiThread
  public VipMemberActivity_ViewBinding(VipMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipMemberActivity_ViewBinding(VipMemberActivity target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.layoutSerch = Utils.findRequiredViewAsType(source, R.id.layoutSerch, "field 'layoutSerch'", LinearLayout.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    VipMemberActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the check above fires on any later call.
    this.target = null;

    target.etSearch = null;
    target.layoutSerch = null;
    target.tvSearch = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}

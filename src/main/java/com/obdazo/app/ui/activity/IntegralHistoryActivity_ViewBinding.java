/*
 * Butter Knife view binding for IntegralHistoryActivity. The constructor looks up each bound view
 * by id under the source view and assigns it to the matching field, with a type check. unbind
 * clears those fields. tvCentreText and rlLeft are not bound here; initView finds them itself.
 */
package com.obdazo.app.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obdazo.app.R;
import com.obdazo.app.view.MediumBoldTextView;

public class IntegralHistoryActivity_ViewBinding implements Unbinder {
  public IntegralHistoryActivity target;

  @UiThread
  public IntegralHistoryActivity_ViewBinding(IntegralHistoryActivity target) {
    // With no source view given, lookups run over the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralHistoryActivity_ViewBinding(IntegralHistoryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has the wrong type. The quoted
    // field name identifies the failing field in that error.
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    target.tvJF = Utils.findRequiredViewAsType(source, R.id.tvJF, "field 'tvJF'", MediumBoldTextView.class);
    target.tvJFZZ = Utils.findRequiredViewAsType(source, R.id.tvJFZZ, "field 'tvJFZZ'", TextView.class);
    target.tvJFJL = Utils.findRequiredViewAsType(source, R.id.tvJFJL, "field 'tvJFJL'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralHistoryActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHead = null;
    target.tvJF = null;
    target.tvJFZZ = null;
    target.tvJFJL = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}

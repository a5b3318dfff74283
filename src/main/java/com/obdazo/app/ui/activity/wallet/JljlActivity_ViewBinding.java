/*
 * Finds the six views JljlActivity declares with @BindView, assigns them to its fields, and sets
 * them back to null on unbind. tvCentreText and rlLeft are not part of this; the activity looks
 * those up itself inside llHead.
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
import com.obdazo.app.view.MediumBoldTextView;

import butterknife.internal.Utils;

public class JljlActivity_ViewBinding implements Unbinder {
  public JljlActivity target;

  @UiThread
  public JljlActivity_ViewBinding(JljlActivity target) {
    // Without an explicit root, the search starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JljlActivity_ViewBinding(JljlActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so the
    // layout must contain all six views.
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
    JljlActivity target = this.target;
    // Calling unbind twice throws, since target is already null after the first call.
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

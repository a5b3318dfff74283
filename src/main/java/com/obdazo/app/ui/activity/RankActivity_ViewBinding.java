/*
 * Binds RankActivity's eleven annotated view fields to views found by id in a source view, and
 * unbind clears them again. The one-argument constructor uses the activity window's decor view as
 * the source, so the activity's content must already be set. Each lookup throws if its id is
 * missing or the view has another type, and unbind may run only once.
 */
package com.obdazo.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obdazo.app.R;
import com.obdazo.app.view.MediumBoldTextView;

public class RankActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null and uses that null to reject a second call.
   */
  public RankActivity target;

  @UiThread
  public RankActivity_ViewBinding(RankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankActivity_ViewBinding(RankActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivRank2 = Utils.findRequiredViewAsType(source, R.id.ivRank2, "field 'ivRank2'", ImageView.class);
    target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.tvNum2, "field 'tvNum2'", MediumBoldTextView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tvName2, "field 'tvName2'", TextView.class);
    target.ivRank1 = Utils.findRequiredViewAsType(source, R.id.ivRank1, "field 'ivRank1'", ImageView.class);
    target.tvNum1 = Utils.findRequiredViewAsType(source, R.id.tvNum1, "field 'tvNum1'", MediumBoldTextView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tvName1, "field 'tvName1'", TextView.class);
    target.ivRank3 = Utils.findRequiredViewAsType(source, R.id.ivRank3, "field 'ivRank3'", ImageView.class);
    target.tvNum3 = Utils.findRequiredViewAsType(source, R.id.tvNum3, "field 'tvNum3'", MediumBoldTextView.class);
    target.tvName3 = Utils.findRequiredViewAsType(source, R.id.tvName3, "field 'tvName3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankActivity target = this.target;
    // Clearing the target first marks the binding as used, so any later unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references stops the activity from holding its views after unbinding.
    target.recyclerView = null;
    target.refreshLayout = null;
    target.ivRank2 = null;
    target.tvNum2 = null;
    target.tvName2 = null;
    target.ivRank1 = null;
    target.tvNum1 = null;
    target.tvName1 = null;
    target.ivRank3 = null;
    target.tvNum3 = null;
    target.tvName3 = null;
  }
}

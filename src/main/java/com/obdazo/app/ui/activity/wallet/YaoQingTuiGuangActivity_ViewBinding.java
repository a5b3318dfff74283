/*
 * Connects YaoQingTuiGuangActivity to its layout: the constructor looks up each view by id under a
 * root view, casts it and stores it in the activity's public field, and unbind clears those fields
 * again. tv_yuyue, tv_sqjh and tv_yqsy also get a click listener that calls the activity's
 * onViewClicked. Those three views are kept in fields of this class so that unbind can detach
 * their listeners. If a view is missing or has the wrong type, the lookup throws and names the
 * field from its description string.
 */
package com.obdazo.app.ui.activity.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obdazo.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class YaoQingTuiGuangActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set by the constructor and nulled by unbind, which relies on that null to
   * reject a second call.
   */
  public YaoQingTuiGuangActivity target;

  /**
   * Held only so unbind can remove this view's listener after the activity's fields are cleared.
   */
  public View tvYuyueView;

  public View tvSqjhView;

  public View tvYqsyView;

  @UiThread
  public YaoQingTuiGuangActivity_ViewBinding(YaoQingTuiGuangActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YaoQingTuiGuangActivity_ViewBinding(final YaoQingTuiGuangActivity target, View source) {
    this.target = target;

    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    target.tvKjhrs = Utils.findRequiredViewAsType(source, R.id.tv_kjhrs, "field 'tvKjhrs'", TextView.class);
    target.tvKyyme = Utils.findRequiredViewAsType(source, R.id.tv_kyyme, "field 'tvKyyme'", TextView.class);
    target.tvYyyme = Utils.findRequiredViewAsType(source, R.id.tv_yyyme, "field 'tvYyyme'", TextView.class);
    // Looked up as a plain View first because the same instance is both cast into tvYuyue and
    // given the click listener.
    View view = Utils.findRequiredView(source, R.id.tv_yuyue, "field 'tvYuyue' and method 'onViewClicked'");
    target.tvYuyue = Utils.castView(view, R.id.tv_yuyue, "field 'tvYuyue'", TextView.class);
    tvYuyueView = view;
    // The debouncing listener drops a tap that arrives before the previous one is released on the
    // main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWdtd = Utils.findRequiredViewAsType(source, R.id.tv_wdtd, "field 'tvWdtd'", TextView.class);
    target.tvPthy = Utils.findRequiredViewAsType(source, R.id.tv_pthy, "field 'tvPthy'", TextView.class);
    target.tvGjhy = Utils.findRequiredViewAsType(source, R.id.tv_gjhy, "field 'tvGjhy'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sqjh, "field 'tvSqjh' and method 'onViewClicked'");
    target.tvSqjh = Utils.castView(view, R.id.tv_sqjh, "field 'tvSqjh'", TextView.class);
    tvSqjhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yqsy, "field 'tvYqsy' and method 'onViewClicked'");
    target.tvYqsy = Utils.castView(view, R.id.tv_yqsy, "field 'tvYqsy'", TextView.class);
    tvYqsyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.img_shangji = Utils.findRequiredViewAsType(source, R.id.img_shangji, "field 'img_shangji'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rl_shangji = Utils.findRequiredViewAsType(source, R.id.rl_shangji, "field 'rl_shangji'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YaoQingTuiGuangActivity target = this.target;
    // A second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHead = null;
    target.tvKjhrs = null;
    target.tvKyyme = null;
    target.tvYyyme = null;
    target.tvYuyue = null;
    target.tvWdtd = null;
    target.tvPthy = null;
    target.tvGjhy = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvSqjh = null;
    target.tvYqsy = null;
    target.img_shangji = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.rl_shangji = null;

    // The listeners are removed after the activity's fields are nulled; the views are reached
    // through this class's own fields.
    tvYuyueView.setOnClickListener(null);
    tvYuyueView = null;
    tvSqjhView.setOnClickListener(null);
    tvSqjhView = null;
    tvYqsyView.setOnClickListener(null);
    tvYqsyView = null;
  }
}

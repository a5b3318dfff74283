/*
 * Connects ChongBiActivity's fields and click handler to the views in a layout, and undoes both in
 * unbind. Five views are looked up by id and assigned to fields. Two more are looked up only to
 * receive click listeners, and the binder keeps them in its own fields so that unbind can remove
 * those listeners. Each lookup throws if an id is missing or the view has the wrong type.
 */
package com.obdazo.app.ui.activity.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.obdazo.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChongBiActivity_ViewBinding implements Unbinder {
  public ChongBiActivity target;

  /**
   * Kept only so that unbind can detach its listener.
   */
  public View view7f090148;

  public View view7f09010a;

  @UiThread
  public ChongBiActivity_ViewBinding(ChongBiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChongBiActivity_ViewBinding(final ChongBiActivity target, View source) {
    this.target = target;

    View view;
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    target.tvErc20 = Utils.findRequiredViewAsType(source, R.id.tv_erc20, "field 'tvErc20'", TextView.class);
    target.ivEwm = Utils.findRequiredViewAsType(source, R.id.iv_ewm, "field 'ivEwm'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tv_smzr_coin = Utils.findRequiredViewAsType(source, R.id.tv_smzr_coin, "field 'tv_smzr_coin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_bcewm, "method 'onViewClicked'");
    view7f090148 = view;
    // The debouncing listener drops a click that follows another too quickly, then forwards the
    // click to onViewClicked with the clicked view, whose id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_fzdz, "method 'onViewClicked'");
    view7f09010a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChongBiActivity target = this.target;
    // unbind works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHead = null;
    target.tvErc20 = null;
    target.ivEwm = null;
    target.tvAddress = null;
    target.tv_smzr_coin = null;

    // Detaching releases the anonymous listeners, which hold a reference to the activity.
    view7f090148.setOnClickListener(null);
    view7f090148 = null;
    view7f09010a.setOnClickListener(null);
    view7f09010a = null;
  }
}

/*
 * Binds TiBiActivity's address, amount, balance and fee views from a layout and routes taps on
 * tv_all and bt_qrtb to its onViewClicked. The one-argument constructor takes the window's decor
 * view as the source. unbind clears the target's four fields and removes both click listeners, and
 * calling it a second time throws IllegalStateException.
 */
package com.obdazo.app.ui.activity.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.obdazo.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TiBiActivity_ViewBinding implements Unbinder {
  public TiBiActivity target;

  /**
   * Both click views are held so unbind can remove their listeners.
   */
  public View view7f0903c9;

  public View view7f09007d;

  @UiThread
  public TiBiActivity_ViewBinding(TiBiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TiBiActivity_ViewBinding(final TiBiActivity target, View source) {
    this.target = target;

    View view;
    // tv_address and tv_number must be EditText views here, matching the activity's field types; a
    // mismatch makes the lookup fail.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", EditText.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'etNumber'", EditText.class);
    target.tvKeyong = Utils.findRequiredViewAsType(source, R.id.tv_keyong, "field 'tvKeyong'", TextView.class);
    target.tvSxf = Utils.findRequiredViewAsType(source, R.id.tv_sxf, "field 'tvSxf'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "method 'onViewClicked'");
    view7f0903c9 = view;
    // Each DebouncingOnClickListener forwards to onViewClicked while filtering out repeated rapid
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_qrtb, "method 'onViewClicked'");
    view7f09007d = view;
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
    TiBiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields is what makes a repeated unbind throw at the check
    // above.
    this.target = null;

    target.tvAddress = null;
    target.etNumber = null;
    target.tvKeyong = null;
    target.tvSxf = null;

    view7f0903c9.setOnClickListener(null);
    view7f0903c9 = null;
    view7f09007d.setOnClickListener(null);
    view7f09007d = null;
  }
}

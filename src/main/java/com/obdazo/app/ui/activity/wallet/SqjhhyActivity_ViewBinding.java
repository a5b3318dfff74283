/*
 * Connects SqjhhyActivity's annotated view fields and its bt_qr click handler to the views in a
 * layout, and undoes that in unbind. The one-argument constructor uses the window's decor view as
 * the source, while the two-argument one looks up each view through Utils, which fails if a
 * required view is absent or of the wrong type.
 */
package com.obdazo.app.ui.activity.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.obdazo.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SqjhhyActivity_ViewBinding implements Unbinder {
  public SqjhhyActivity target;

  /**
   * Held so unbind can detach this view's listener.
   */
  public View view7f09007b;

  @UiThread
  public SqjhhyActivity_ViewBinding(SqjhhyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SqjhhyActivity_ViewBinding(final SqjhhyActivity target, View source) {
    this.target = target;

    View view;
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvKeyong = Utils.findRequiredViewAsType(source, R.id.tv_keyong, "field 'tvKeyong'", TextView.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_qr, "method 'onViewClicked'");
    view7f09007b = view;
    // DebouncingOnClickListener forwards to onViewClicked while filtering out repeated rapid taps.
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
    SqjhhyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind call throws IllegalStateException.
    this.target = null;

    target.tvAddress = null;
    target.tvNumber = null;
    target.tvKeyong = null;
    target.rcv = null;

    view7f09007b.setOnClickListener(null);
    view7f09007b = null;
  }
}

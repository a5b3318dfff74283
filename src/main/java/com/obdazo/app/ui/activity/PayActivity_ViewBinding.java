package com.obdazo.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdazo.app.R;
import com.obdazo.app.view.MediumBoldTextView;

public class PayActivity_ViewBinding implements Unbinder {
  public PayActivity target;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(PayActivity target, View source) {
    this.target = target;

    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", MediumBoldTextView.class);
    target.tvYue = Utils.findRequiredViewAsType(source, R.id.tvYue, "field 'tvYue'", TextView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", MediumBoldTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvYue = null;
    target.btn = null;
  }
}

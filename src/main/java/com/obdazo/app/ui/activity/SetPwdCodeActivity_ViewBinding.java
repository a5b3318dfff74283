/*
 * Binds the views of SetPwdCodeActivity by id through ButterKnife and releases them again. The
 * constructor looks up each id in the given root view and fails if a view is missing or has the
 * wrong type. unbind nulls the same four fields and may run only once per binding.
 */
package com.obdazo.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdazo.app.R;
import com.obdazo.app.view.MediumBoldTextView;
import com.obdazo.app.view.PhoneCodeView;

public class SetPwdCodeActivity_ViewBinding implements Unbinder {
  public SetPwdCodeActivity target;

  @UiThread
  public SetPwdCodeActivity_ViewBinding(SetPwdCodeActivity target) {
    // With no root given, the activity window's decor view is searched, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPwdCodeActivity_ViewBinding(SetPwdCodeActivity target, View source) {
    this.target = target;

    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tvBtn, "field 'tvBtn'", MediumBoldTextView.class);
    target.phoneCode = Utils.findRequiredViewAsType(source, R.id.phoneCode, "field 'phoneCode'", PhoneCodeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPwdCodeActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.tvTime = null;
    target.tvBtn = null;
    target.phoneCode = null;
  }
}

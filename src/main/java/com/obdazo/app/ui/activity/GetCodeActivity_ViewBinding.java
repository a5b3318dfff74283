/*
 * Butter Knife style binder that fills GetCodeActivity's four view fields by id from the decor
 * view or a given root, and clears them all on unbind. Missing ids or wrong view types throw
 * during lookup.
 */
package com.obdazo.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.obdazo.app.R;
import com.obdazo.app.view.MediumBoldTextView;
import com.obdazo.app.view.PhoneCodeView;

import butterknife.internal.Utils;

public class GetCodeActivity_ViewBinding implements Unbinder {
  public GetCodeActivity target;

  @UiThread
  public GetCodeActivity_ViewBinding(GetCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetCodeActivity_ViewBinding(GetCodeActivity target, View source) {
    this.target = target;

    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tvBtn, "field 'tvBtn'", MediumBoldTextView.class);
    target.phoneCode = Utils.findRequiredViewAsType(source, R.id.phoneCode, "field 'phoneCode'", PhoneCodeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetCodeActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.tvTime = null;
    target.tvBtn = null;
    target.phoneCode = null;
  }
}

/*
 * Binds the six input and button views of SetTransPwdActivity by id through ButterKnife and nulls
 * them on unbind. Each lookup fails if the id is missing from the layout or its view is not of the
 * expected class.
 */
package com.obdazo.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdazo.app.R;
import com.obdazo.app.view.MediumBoldTextView;

public class SetTransPwdActivity_ViewBinding implements Unbinder {
  public SetTransPwdActivity target;

  @UiThread
  public SetTransPwdActivity_ViewBinding(SetTransPwdActivity target) {
    // The decor view of the activity window is used as the search root, so the layout must be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetTransPwdActivity_ViewBinding(SetTransPwdActivity target, View source) {
    this.target = target;

    // Fields are filled in this fixed order; the order does not matter to the activity because it
    // only reads them after binding is complete.
    target.etPwd1 = Utils.findRequiredViewAsType(source, R.id.etPwd1, "field 'etPwd1'", EditText.class);
    target.etPwd2 = Utils.findRequiredViewAsType(source, R.id.etPwd2, "field 'etPwd2'", EditText.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tvBtn, "field 'tvBtn'", MediumBoldTextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetTransPwdActivity target = this.target;
    // target doubles as the bound flag: once it is null, unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPwd1 = null;
    target.etPwd2 = null;
    target.tvBtn = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvGetCode = null;
  }
}

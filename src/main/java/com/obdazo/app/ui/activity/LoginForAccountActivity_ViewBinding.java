/*
 * Binds the six login views onto the fields of a LoginForAccountActivity, and later clears them.
 * The constructor looks up each view by id under a root view and writes it into the activity.
 * unbind nulls the same fields. Construction must come before unbind, and unbind can succeed only
 * once per binding.
 */
package com.obdazo.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.obdazo.app.R;
import com.obdazo.app.view.MediumBoldTextView;

import butterknife.internal.Utils;

public class LoginForAccountActivity_ViewBinding implements Unbinder {
  public LoginForAccountActivity target;

  @UiThread
  public LoginForAccountActivity_ViewBinding(LoginForAccountActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginForAccountActivity_ViewBinding(LoginForAccountActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view there has a different type, so a layout change surfaces here at startup.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
    target.tvForgetPwd = Utils.findRequiredViewAsType(source, R.id.tvForgetPwd, "field 'tvForgetPwd'", TextView.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tvRegister, "field 'tvRegister'", TextView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tvBtn, "field 'tvBtn'", MediumBoldTextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginForAccountActivity target = this.target;
    // The target is read into a local and then cleared, so a second unbind finds null and throws
    // instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPwd = null;
    target.tvForgetPwd = null;
    target.tvRegister = null;
    target.tvBtn = null;
    target.ivClose = null;
  }
}

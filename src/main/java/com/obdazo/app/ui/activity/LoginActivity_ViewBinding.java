/*
 * Butter Knife view binding for LoginActivity. The constructor looks up each of the eight bound
 * views by id under the source view and assigns it to the activity's fields, with a type check.
 * unbind nulls those same fields and clears the target, so any later unbind call fails.
 */
package com.obdazo.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdazo.app.R;
import com.obdazo.app.view.MediumBoldTextView;

public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With only the activity given, lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type makes findRequiredViewAsType fail. The quoted field name
    // identifies which binding failed.
    target.tv86 = Utils.findRequiredViewAsType(source, R.id.tv86, "field 'tv86'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tvGetCode, "field 'tvGetCode'", MediumBoldTextView.class);
    target.llQQ = Utils.findRequiredViewAsType(source, R.id.llQQ, "field 'llQQ'", LinearLayout.class);
    target.llWechat = Utils.findRequiredViewAsType(source, R.id.llWechat, "field 'llWechat'", LinearLayout.class);
    target.llWeibo = Utils.findRequiredViewAsType(source, R.id.llWeibo, "field 'llWeibo'", LinearLayout.class);
    target.llAli = Utils.findRequiredViewAsType(source, R.id.llAli, "field 'llAli'", LinearLayout.class);
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tvProtocol, "field 'tvProtocol'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against a second unbind. The target is cleared before the fields so that a repeat
    // call is caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv86 = null;
    target.etPhone = null;
    target.tvGetCode = null;
    target.llQQ = null;
    target.llWechat = null;
    target.llWeibo = null;
    target.llAli = null;
    target.tvProtocol = null;
  }
}

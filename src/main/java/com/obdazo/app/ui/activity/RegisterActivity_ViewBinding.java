/*
 * Binds RegisterActivity's nine view fields by id and attaches click listeners to tv_yxtk and
 * ll_tongyi; both listeners call the activity's onViewClicked with the clicked view. The listener
 * views are kept in fields so unbind can detach the listeners before dropping its references. The
 * one-argument constructor uses the activity window's decor view as the lookup source.
 */
package com.obdazo.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdazo.app.R;
import com.obdazo.app.view.MediumBoldTextView;

public class RegisterActivity_ViewBinding implements Unbinder {
  public RegisterActivity target;

  /**
   * Kept only so unbind can remove the listener set on it; llTongyiView is kept for the same
   * reason.
   */
  public View tvYxtkView;

  public View llTongyiView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
    target.tvForgetPwd = Utils.findRequiredViewAsType(source, R.id.tvForgetPwd, "field 'tvForgetPwd'", TextView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tvBtn, "field 'tvBtn'", MediumBoldTextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    target.etYqm = Utils.findRequiredViewAsType(source, R.id.etYqm, "field 'etYqm'", EditText.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_yxtk, "method 'onViewClicked'");
    tvYxtkView = view;
    // The debouncing listener drops a click that arrives before the main thread has finished with
    // the previous one. A very quick double tap on the agreement row therefore does not flip the
    // flag twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tongyi, "method 'onViewClicked'");
    llTongyiView = view;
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
    RegisterActivity target = this.target;
    // unbind works only once; the target is nulled first, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPwd = null;
    target.tvForgetPwd = null;
    target.tvBtn = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.ivClose = null;
    target.etYqm = null;
    target.ivCheck = null;

    // Removing the listeners matters because they capture target and would otherwise keep calling
    // into the activity.
    tvYxtkView.setOnClickListener(null);
    tvYxtkView = null;
    llTongyiView.setOnClickListener(null);
    llTongyiView = null;
  }
}

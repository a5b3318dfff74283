/*
 * Binds the two views of SetPwdPage1Activity by id through ButterKnife and clears them on unbind.
 * Lookups fail if an id is missing or its view has another type.
 */
package com.obdazo.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdazo.app.R;

public class SetPwdPage1Activity_ViewBinding implements Unbinder {
  public SetPwdPage1Activity target;

  @UiThread
  public SetPwdPage1Activity_ViewBinding(SetPwdPage1Activity target) {
    // Without an explicit root the decor view of the activity window is searched, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPwdPage1Activity_ViewBinding(SetPwdPage1Activity target, View source) {
    this.target = target;

    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tvBtn, "field 'tvBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPwdPage1Activity target = this.target;
    // Clearing target first makes a repeated unbind throw rather than silently run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.tvBtn = null;
  }
}

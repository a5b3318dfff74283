/*
 * Binds LogoffActivity's reason input and its button by id, and clears both fields again in
 * unbind, which throws if it is called a second time.
 */
package com.obdazo.app.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.obdazo.app.R;
import com.obdazo.app.view.MediumBoldTextView;

import butterknife.internal.Utils;

public class LogoffActivity_ViewBinding implements Unbinder {
  public LogoffActivity target;

  @UiThread
  public LogoffActivity_ViewBinding(LogoffActivity target) {
    // With no explicit root, lookups search the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogoffActivity_ViewBinding(LogoffActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is absent or the view is not of the given type.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", EditText.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tvBtn, "field 'tvBtn'", MediumBoldTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogoffActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind call fail fast.
    this.target = null;

    target.tvContent = null;
    target.tvBtn = null;
  }
}

package com.obdazo.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.obdazo.app.R;
import com.obdazo.app.view.MediumBoldTextView;

import d.b.c_2;

public class CertificationActivity_ViewBinding implements Unbinder {
  public CertificationActivity target;

  @UiThread
  public CertificationActivity_ViewBinding(CertificationActivity target) {
    // Binds against the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationActivity_ViewBinding(CertificationActivity target, View source) {
    this.target = target;

    target.etName = c_2.c(source, R.id.etName, "field 'etName'", EditText.class);
    target.etNumber = c_2.c(source, R.id.etNumber, "field 'etNumber'", EditText.class);
    target.ivPic = c_2.c(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
    target.tvBtn = c_2.c(source, R.id.tvBtn, "field 'tvBtn'", MediumBoldTextView.class);
  }

  /**
   * The target is cleared first, so a second unbind throws IllegalStateException. Afterwards the
   * bound fields are null.
   */
  @Override
  @CallSuper
  public void unbind() {
    CertificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etNumber = null;
    target.ivPic = null;
    target.tvBtn = null;
  }
}

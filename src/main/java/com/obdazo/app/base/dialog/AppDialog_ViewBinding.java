/*
 * Connects an AppDialog to the views of its inflated layout and later clears them. The constructor
 * looks up each id in source and stores the cast view in the matching public field of target.
 * unbind nulls those fields and may run only once.
 */
package com.obdazo.app.base.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.obdazo.app.R;
import com.obdazo.app.view.MediumBoldTextView;

import butterknife.internal.Utils;

public class AppDialog_ViewBinding implements Unbinder {
  public AppDialog target;

  @UiThread
  public AppDialog_ViewBinding(AppDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type, so
    // the layout must contain all eight views.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", MediumBoldTextView.class);
    target.remindContent = Utils.findRequiredViewAsType(source, R.id.remind_content, "field 'remindContent'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", Button.class);
    target.layoutDouble = Utils.findRequiredViewAsType(source, R.id.layout_double, "field 'layoutDouble'", LinearLayout.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.llDuoble = Utils.findRequiredViewAsType(source, R.id.llDuoble, "field 'llDuoble'", LinearLayout.class);
    target.btnSingleSure = Utils.findRequiredViewAsType(source, R.id.btn_single_sure, "field 'btnSingleSure'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppDialog target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of silently repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.remindContent = null;
    target.btnCancel = null;
    target.btnSure = null;
    target.layoutDouble = null;
    target.line = null;
    target.llDuoble = null;
    target.btnSingleSure = null;
  }
}

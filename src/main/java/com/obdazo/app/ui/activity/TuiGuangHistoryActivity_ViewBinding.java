/*
 * Binds layoutPt and layoutSuper of TuiGuangHistoryActivity from its window and clears them on
 * unbind. The constructor throws if either ID is missing or is not a RelativeLayout. unbind nulls
 * the target first, so a second call throws.
 */
package com.obdazo.app.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.obdazo.app.R;

import butterknife.internal.Utils;

public class TuiGuangHistoryActivity_ViewBinding implements Unbinder {
  public TuiGuangHistoryActivity target;

  @UiThread
  public TuiGuangHistoryActivity_ViewBinding(TuiGuangHistoryActivity target) {
    // Searches from the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TuiGuangHistoryActivity_ViewBinding(TuiGuangHistoryActivity target, View source) {
    this.target = target;

    target.layoutPt = Utils.findRequiredViewAsType(source, R.id.layoutPt, "field 'layoutPt'", RelativeLayout.class);
    target.layoutSuper = Utils.findRequiredViewAsType(source, R.id.layoutSuper, "field 'layoutSuper'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuiGuangHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutPt = null;
    target.layoutSuper = null;
  }
}

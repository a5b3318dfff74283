/*
 * Connects thirteen views in SettingActivity's window to that activity's public fields by resource
 * ID, then clears them again. The constructor looks up each ID under the source view and assigns
 * the typed result. unbind nulls the same fields and drops the target, so a second unbind call
 * throws. Create this only after the activity's content view is set, because an ID that is not yet
 * in the hierarchy makes its lookup fail.
 */
package com.obdazo.app.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.obdazo.app.R;

import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value afterwards marks this binding as spent.
   */
  public SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so IDs anywhere in the activity's window
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent or the view is not of the given class, and the quoted
    // field name goes into that error. The layout must keep tvClearCache, tvVersion, btnLogout and
    // tvCertification as TextViews and the rows as RelativeLayouts.
    target.rlCertification = Utils.findRequiredViewAsType(source, R.id.rlCertification, "field 'rlCertification'", RelativeLayout.class);
    target.rlResetPwd = Utils.findRequiredViewAsType(source, R.id.rlResetPwd, "field 'rlResetPwd'", RelativeLayout.class);
    target.tvClearCache = Utils.findRequiredViewAsType(source, R.id.tvClearCache, "field 'tvClearCache'", TextView.class);
    target.layoutClearCache = Utils.findRequiredViewAsType(source, R.id.layoutClearCache, "field 'layoutClearCache'", RelativeLayout.class);
    target.rlProtocolUser = Utils.findRequiredViewAsType(source, R.id.rlProtocolUser, "field 'rlProtocolUser'", RelativeLayout.class);
    target.rlPrivacy = Utils.findRequiredViewAsType(source, R.id.rlPrivacy, "field 'rlPrivacy'", RelativeLayout.class);
    target.rlService = Utils.findRequiredViewAsType(source, R.id.rlService, "field 'rlService'", RelativeLayout.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.rlVersion = Utils.findRequiredViewAsType(source, R.id.rlVersion, "field 'rlVersion'", RelativeLayout.class);
    target.rlLogoff = Utils.findRequiredViewAsType(source, R.id.rlLogoff, "field 'rlLogoff'", RelativeLayout.class);
    target.rlJymm = Utils.findRequiredViewAsType(source, R.id.rlJymm, "field 'rlJymm'", RelativeLayout.class);
    target.btnLogout = Utils.findRequiredViewAsType(source, R.id.btnLogout, "field 'btnLogout'", TextView.class);
    target.tvCertification = Utils.findRequiredViewAsType(source, R.id.tvCertification, "field 'tvCertification'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Reading and then nulling this.target first makes a repeated unbind fail at once instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the activity from holding views of its hierarchy through them.
    target.rlCertification = null;
    target.rlResetPwd = null;
    target.tvClearCache = null;
    target.layoutClearCache = null;
    target.rlProtocolUser = null;
    target.rlPrivacy = null;
    target.rlService = null;
    target.tvVersion = null;
    target.rlVersion = null;
    target.rlLogoff = null;
    target.rlJymm = null;
    target.btnLogout = null;
    target.tvCertification = null;
  }
}

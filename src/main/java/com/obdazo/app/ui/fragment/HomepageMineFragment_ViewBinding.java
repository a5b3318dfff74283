/*
 * Connects HomepageMineFragment's public view fields to the views of its inflated layout, and
 * disconnects them again. The constructor resolves each id in source, checks the view's class, and
 * assigns the result directly to the fragment. unbind resets exactly those fields and forgets the
 * fragment. One construction followed by a single unbind is the supported order, and a repeated
 * unbind throws.
 */
package com.obdazo.app.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import com.obdazo.app.R;
import com.obdazo.app.view.MediumBoldTextView;

import butterknife.internal.Utils;

/**
 * The only state this class keeps is the fragment reference; each found view lives in the
 * fragment's own field.
 */
public class HomepageMineFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here marks the binding as already
   * released.
   */
  public HomepageMineFragment target;

  /**
   * Call on the UI thread once the fragment's layout exists under source. A missing id or
   * mismatched class throws, and the quoted field name appears in the error.
   */
  @UiThread
  public HomepageMineFragment_ViewBinding(HomepageMineFragment target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    // tvNikename, tvJF, tvJB and tvYE must be MediumBoldTextView; a plain TextView with that id
    // would fail the type check.
    target.tvNikename = Utils.findRequiredViewAsType(source, R.id.tvNikename, "field 'tvNikename'", MediumBoldTextView.class);
    target.ivVipType = Utils.findRequiredViewAsType(source, R.id.ivVipType, "field 'ivVipType'", ImageView.class);
    target.tvVipTime = Utils.findRequiredViewAsType(source, R.id.tvVipTime, "field 'tvVipTime'", TextView.class);
    target.layoutLogin = Utils.findRequiredViewAsType(source, R.id.layoutLogin, "field 'layoutLogin'", LinearLayout.class);
    target.layoutAccount = Utils.findRequiredViewAsType(source, R.id.layoutAccount, "field 'layoutAccount'", LinearLayout.class);
    target.tvJF = Utils.findRequiredViewAsType(source, R.id.tvJF, "field 'tvJF'", MediumBoldTextView.class);
    target.layoutJF = Utils.findRequiredViewAsType(source, R.id.layoutJF, "field 'layoutJF'", LinearLayout.class);
    target.tvJB = Utils.findRequiredViewAsType(source, R.id.tvJB, "field 'tvJB'", MediumBoldTextView.class);
    target.layoutJB = Utils.findRequiredViewAsType(source, R.id.layoutJB, "field 'layoutJB'", LinearLayout.class);
    target.tvYE = Utils.findRequiredViewAsType(source, R.id.tvYE, "field 'tvYE'", MediumBoldTextView.class);
    target.layoutYE = Utils.findRequiredViewAsType(source, R.id.layoutYE, "field 'layoutYE'", LinearLayout.class);
    // layoutUser and topBg are later resized in code and cast to RelativeLayout params, so their
    // declared types here must stay consistent with the layout file.
    target.layoutUser = Utils.findRequiredViewAsType(source, R.id.layoutUser, "field 'layoutUser'", RelativeLayout.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tvOrder, "field 'tvOrder'", TextView.class);
    target.tvWallet = Utils.findRequiredViewAsType(source, R.id.tvWallet, "field 'tvWallet'", TextView.class);
    target.tvJFJL = Utils.findRequiredViewAsType(source, R.id.tvJFJL, "field 'tvJFJL'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvVipCenter = Utils.findRequiredViewAsType(source, R.id.tvVipCenter, "field 'tvVipCenter'", TextView.class);
    target.tvTaskCenter = Utils.findRequiredViewAsType(source, R.id.tvTaskCenter, "field 'tvTaskCenter'", TextView.class);
    target.tvKefu = Utils.findRequiredViewAsType(source, R.id.tvKefu, "field 'tvKefu'", TextView.class);
    target.tvTGJF = Utils.findRequiredViewAsType(source, R.id.tvTGJF, "field 'tvTGJF'", TextView.class);
    target.tvQDJF = Utils.findRequiredViewAsType(source, R.id.tvQDJF, "field 'tvQDJF'", TextView.class);
    target.tvDZP = Utils.findRequiredViewAsType(source, R.id.tvDZP, "field 'tvDZP'", TextView.class);
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.ivAd, "field 'ivAd'", ImageView.class);
    target.topBg = Utils.findRequiredViewAsType(source, R.id.topBg, "field 'topBg'", ImageView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.ivSetting, "field 'ivSetting'", ImageView.class);
    target.ivMsg = Utils.findRequiredViewAsType(source, R.id.ivMsg, "field 'ivMsg'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  /**
   * Overrides must call super so that the fields below are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomepageMineFragment target = this.target;
    // Guards against double release: after the first call target is null and this line throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first guarantees that any later call reaches the exception above.
    this.target = null;

    // Each field assigned in the constructor is nulled so the fragment no longer references views
    // from a destroyed layout.
    target.ivAvatar = null;
    target.tvNikename = null;
    target.ivVipType = null;
    target.tvVipTime = null;
    target.layoutLogin = null;
    target.layoutAccount = null;
    target.tvJF = null;
    target.layoutJF = null;
    target.tvJB = null;
    target.layoutJB = null;
    target.tvYE = null;
    target.layoutYE = null;
    target.layoutUser = null;
    target.tvOrder = null;
    target.tvWallet = null;
    target.tvJFJL = null;
    target.tvAddress = null;
    target.tvVipCenter = null;
    target.tvTaskCenter = null;
    target.tvKefu = null;
    target.tvTGJF = null;
    target.tvQDJF = null;
    target.tvDZP = null;
    target.ivAd = null;
    target.topBg = null;
    target.ivSetting = null;
    target.ivMsg = null;
    target.scrollView = null;
  }
}

/*
 * Binds ten views of VipCenterActivity, looked up under its window, to the activity's fields and
 * clears them on unbind. Each lookup throws an exception naming the field if its ID is missing or
 * the view has another class. So in the layout, tvNikename must be a MediumBoldTextView and
 * tvVipTime an AnsenTextView. unbind drops the target before nulling the fields, so a second call
 * throws.
 */
package com.obdazo.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ansen.shape.AnsenTextView;
import com.obdazo.app.R;
import com.obdazo.app.view.MediumBoldTextView;

import butterknife.internal.Utils;

public class VipCenterActivity_ViewBinding implements Unbinder {
  public VipCenterActivity target;

  @UiThread
  public VipCenterActivity_ViewBinding(VipCenterActivity target) {
    // Uses the decor view as the root, so create this after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipCenterActivity_ViewBinding(VipCenterActivity target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvNikename = Utils.findRequiredViewAsType(source, R.id.tvNikename, "field 'tvNikename'", MediumBoldTextView.class);
    target.ivVipType = Utils.findRequiredViewAsType(source, R.id.ivVipType, "field 'ivVipType'", ImageView.class);
    target.tvVipTime = Utils.findRequiredViewAsType(source, R.id.tvVipTime, "field 'tvVipTime'", AnsenTextView.class);
    target.layoutLogin = Utils.findRequiredViewAsType(source, R.id.layoutLogin, "field 'layoutLogin'", LinearLayout.class);
    target.layoutAccount = Utils.findRequiredViewAsType(source, R.id.layoutAccount, "field 'layoutAccount'", LinearLayout.class);
    target.lyBtn1 = Utils.findRequiredViewAsType(source, R.id.ly_btn_1, "field 'lyBtn1'", LinearLayout.class);
    target.lyBtn2 = Utils.findRequiredViewAsType(source, R.id.ly_btn_2, "field 'lyBtn2'", LinearLayout.class);
    target.lyBtn3 = Utils.findRequiredViewAsType(source, R.id.ly_btn_3, "field 'lyBtn3'", LinearLayout.class);
    target.lyBtn4 = Utils.findRequiredViewAsType(source, R.id.ly_btn_4, "field 'lyBtn4'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor, including layoutAccount, so none of them holds a
    // view after unbind.
    target.ivAvatar = null;
    target.tvNikename = null;
    target.ivVipType = null;
    target.tvVipTime = null;
    target.layoutLogin = null;
    target.layoutAccount = null;
    target.lyBtn1 = null;
    target.lyBtn2 = null;
    target.lyBtn3 = null;
    target.lyBtn4 = null;
  }
}

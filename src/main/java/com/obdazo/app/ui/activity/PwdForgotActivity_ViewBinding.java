/*
 * Binds PwdForgotActivity's six views by id onto its @BindView fields and clears them again in
 * unbind. No click listeners are attached here, since the activity registers its own in initView,
 * so unbind has none to remove.
 */
package com.obdazo.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.obdazo.app.R;
import com.obdazo.app.view.MediumBoldTextView;

import butterknife.internal.Utils;

public class PwdForgotActivity_ViewBinding implements Unbinder {
    public PwdForgotActivity target;

    @UiThread
    public PwdForgotActivity_ViewBinding(PwdForgotActivity target) {
        // Searches from the window's decor view, which covers the whole content layout once it is
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PwdForgotActivity_ViewBinding(final PwdForgotActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, naming the field in
        // the message.
        target.etPwd1 = Utils.findRequiredViewAsType(source, R.id.etPwd1, "field 'etPwd1'", EditText.class);
        target.etPwd2 = Utils.findRequiredViewAsType(source, R.id.etPwd2, "field 'etPwd2'", EditText.class);
        target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tvBtn, "field 'tvBtn'", MediumBoldTextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
        target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PwdForgotActivity target = this.target;
        // The first unbind nulls target, so a repeated call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPwd1 = null;
        target.etPwd2 = null;
        target.tvBtn = null;
        target.etPhone = null;
        target.etCode = null;
        target.tvGetCode = null;
    }
}

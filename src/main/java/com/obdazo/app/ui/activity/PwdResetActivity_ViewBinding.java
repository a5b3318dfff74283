/*
 * Binds PwdResetActivity's four views by id onto its fields and clears them in unbind. Clicks are
 * not wired here; the activity sets its own listener on the submit button.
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

public class PwdResetActivity_ViewBinding implements Unbinder {
    public PwdResetActivity target;

    @UiThread
    public PwdResetActivity_ViewBinding(PwdResetActivity target) {
        // Uses the decor view as the search root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PwdResetActivity_ViewBinding(final PwdResetActivity target, View source) {
        this.target = target;

        // A missing id or a view of another type throws, naming the field in the message.
        target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.etOldPwd, "field 'etOldPwd'", EditText.class);
        target.etPwd1 = Utils.findRequiredViewAsType(source, R.id.etPwd1, "field 'etPwd1'", EditText.class);
        target.etPwd2 = Utils.findRequiredViewAsType(source, R.id.etPwd2, "field 'etPwd2'", EditText.class);
        target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tvBtn, "field 'tvBtn'", MediumBoldTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PwdResetActivity target = this.target;
        // A second unbind throws because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etOldPwd = null;
        target.etPwd1 = null;
        target.etPwd2 = null;
        target.tvBtn = null;
    }
}

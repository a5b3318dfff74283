/*
 * Connects SharePop's six TextView fields to views in the inflated share layout and sends their
 * clicks to SharePop.onViewClicked. The constructor looks up each view by id, fails if one is
 * absent or not a TextView, stores it both in the target field and in a field of its own, and
 * installs a debouncing click listener. unbind reverses this by nulling the target fields,
 * removing each listener and clearing the stored views; a second call throws. The separate view
 * fields let unbind reach the views after the target's own fields are cleared.
 */
package com.obdazo.app.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdazo.app.R;

public class SharePop_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null value is how unbind detects a repeated call.
     */
    public SharePop target;

    public View view7f0903bf;
    public View view7f0903c0;
    public View view7f0903ad;
    public View view7f0903c1;
    public View view7f090393;
    public View view7f09037d;

    @UiThread
    public SharePop_ViewBinding(final SharePop target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description when the id is not found in source, so a
        // layout without tvWechat fails at bind time instead of with a later NullPointerException.
        view = Utils.findRequiredView(source, R.id.tvWechat, "field 'tvWechat' and method 'onViewClicked'");
        // castView checks that the view is a TextView and reports the field description if it is
        // not.
        target.tvWechat = Utils.castView(view, R.id.tvWechat, "field 'tvWechat'", TextView.class);
        view7f0903bf = view;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // handled, so a double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The same lookup, cast, store and listener steps repeat for each of the remaining ids.
        view = Utils.findRequiredView(source, R.id.tvWechatCircle, "field 'tvWechatCircle' and method 'onViewClicked'");
        target.tvWechatCircle = Utils.castView(view, R.id.tvWechatCircle, "field 'tvWechatCircle'", TextView.class);
        view7f0903c0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvQQ, "field 'tvQQ' and method 'onViewClicked'");
        target.tvQQ = Utils.castView(view, R.id.tvQQ, "field 'tvQQ'", TextView.class);
        view7f0903ad = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvWeibo, "field 'tvWeibo' and method 'onViewClicked'");
        target.tvWeibo = Utils.castView(view, R.id.tvWeibo, "field 'tvWeibo'", TextView.class);
        view7f0903c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvLink, "field 'tvLink' and method 'onViewClicked'");
        target.tvLink = Utils.castView(view, R.id.tvLink, "field 'tvLink'", TextView.class);
        view7f090393 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvCancel is bound the same way, so the cancel entry also goes through onViewClicked.
        view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        view7f09037d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is kept in a local so its fields can still be cleared after this.target is
        // reset to null.
        SharePop target = this.target;
        // Throws if unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvWechat = null;
        target.tvWechatCircle = null;
        target.tvQQ = null;
        target.tvWeibo = null;
        target.tvLink = null;
        target.tvCancel = null;

        // Listeners are removed through the stored views because the target's fields were already
        // nulled above; after this, clicks no longer reach the popup.
        view7f0903bf.setOnClickListener(null);
        view7f0903bf = null;
        view7f0903c0.setOnClickListener(null);
        view7f0903c0 = null;
        view7f0903ad.setOnClickListener(null);
        view7f0903ad = null;
        view7f0903c1.setOnClickListener(null);
        view7f0903c1 = null;
        view7f090393.setOnClickListener(null);
        view7f090393 = null;
        view7f09037d.setOnClickListener(null);
        view7f09037d = null;
    }
}

/*
 * Wires PromotionActivity to its layout. The constructor looks up five views by id and assigns
 * them to the activity's fields. It also attaches one click listener each to the copy-code,
 * copy-link and save-image buttons, all forwarding to onViewClicked. The button views are kept
 * here so unbind can detach their listeners; unbind reverses everything once and refuses a second
 * call.
 */
package com.obdazo.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.obdazo.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class PromotionActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, which is how a second unbind is detected.
     */
    public PromotionActivity target;

    /**
     * These three views are held only so unbind can clear their listeners.
     */
    public View viewTvCopy;
    public View viewTvCopyUrl;
    public View viewTvSaveImg;

    @UiThread
    public PromotionActivity_ViewBinding(PromotionActivity target) {
        // Searches from the window's decor view, so any id in the activity's content view can be
        // found. The content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PromotionActivity_ViewBinding(final PromotionActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted text names the field in that error.
        target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.ivQrCode, "field 'ivQrCode'", ImageView.class);
        target.ivTx = Utils.findRequiredViewAsType(source, R.id.iv_tx, "field 'ivTx'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.rlYqhy = Utils.findRequiredViewAsType(source, R.id.rl_yqhy, "field 'rlYqhy'", RelativeLayout.class);
        target.tvYqm = Utils.findRequiredViewAsType(source, R.id.tv_yqm, "field 'tvYqm'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
        viewTvCopy = view;
        // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, so
        // a fast double tap on a button gives one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_copy_url, "method 'onViewClicked'");
        viewTvCopyUrl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save_img, "method 'onViewClicked'");
        viewTvSaveImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PromotionActivity target = this.target;
        // The first unbind nulled target, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivQrCode = null;
        target.ivTx = null;
        target.tvName = null;
        target.rlYqhy = null;
        target.tvYqm = null;

        // Listeners are removed before the references are dropped, so the buttons no longer hold
        // anonymous listeners that point back at the activity.
        viewTvCopy.setOnClickListener(null);
        viewTvCopy = null;
        viewTvCopyUrl.setOnClickListener(null);
        viewTvCopyUrl = null;
        viewTvSaveImg.setOnClickListener(null);
        viewTvSaveImg = null;
    }
}

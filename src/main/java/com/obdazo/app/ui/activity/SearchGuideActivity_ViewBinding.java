/*
 * Binds SearchGuideActivity's view fields by id from a root view and nulls them again on unbind;
 * the one-argument constructor takes the window's decor view as that root. Each lookup uses Butter
 * Knife's findRequiredViewAsType, which throws naming the field if the id is missing or has
 * another view type.
 */
package com.obdazo.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.obdazo.app.R;
import com.obdazo.app.view.flowlayout.TagFlowLayout;

import butterknife.internal.Utils;

public class SearchGuideActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; set to null by unbind so that a second unbind can be detected.
     */
    public SearchGuideActivity target;

    @UiThread
    public SearchGuideActivity_ViewBinding(SearchGuideActivity target) {
        // The decor view holds the whole window's view tree, so every id in the guide layout can
        // be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchGuideActivity_ViewBinding(SearchGuideActivity target, View source) {
        this.target = target;

        // The order of the lookups does not matter, since each fills one @BindView field on its
        // own.
        target.layoutSerch = Utils.findRequiredViewAsType(source, R.id.layoutSerch, "field 'layoutSerch'", LinearLayout.class);
        target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'layoutTop'", LinearLayout.class);
        target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
        target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", TagFlowLayout.class);
        target.flowlayoutGuess = Utils.findRequiredViewAsType(source, R.id.flowlayoutGuess, "field 'flowlayoutGuess'", TagFlowLayout.class);
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", ImageView.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchGuideActivity target = this.target;
        // A second call fails here because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any repeated call is caught by the check above.
        this.target = null;

        // Dropping every view reference lets the views be released while the activity object still
        // exists.
        target.layoutSerch = null;
        target.layoutTop = null;
        target.ivDelete = null;
        target.flowlayout = null;
        target.flowlayoutGuess = null;
        target.tvBack = null;
        target.tvSearch = null;
        target.etSearch = null;
    }
}

/*
 * Binds SearchActivity's view fields by id from a root view and clears them again on unbind; the
 * one-argument constructor takes the window's decor view as that root. Each lookup uses Butter
 * Knife's findRequiredViewAsType, which throws naming the field if the id is missing or the view
 * has another type, so the layout must already be set when binding.
 */
package com.obdazo.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obdazo.app.R;

import butterknife.internal.Utils;

public class SearchActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; set to null by unbind, which is how a second unbind is detected.
     */
    public SearchActivity target;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        // The decor view holds the whole window's view tree, so every id in the activity layout
        // can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        this.target = target;

        // Each lookup is independent and fills one @BindView field; the quoted field name only
        // appears in the error message.
        target.layoutSerch = Utils.findRequiredViewAsType(source, R.id.layoutSerch, "field 'layoutSerch'", LinearLayout.class);
        target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'layoutTop'", LinearLayout.class);
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", ImageView.class);
        target.ivClear = Utils.findRequiredViewAsType(source, R.id.ivClear, "field 'ivClear'", ImageView.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        // A second call fails here because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any repeated call is caught by the check above.
        this.target = null;

        // Dropping every view reference lets the views be released while the activity object still
        // exists.
        target.layoutSerch = null;
        target.layoutTop = null;
        target.tvBack = null;
        target.ivClear = null;
        target.tvSearch = null;
        target.etSearch = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}

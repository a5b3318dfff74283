/*
 * Binds HomepageNewsFragment's view fields to views found by id in source, and nulls them again on
 * unbind. The constructor needs the inflated layout in source.
 */
package com.obdazo.app.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.obdazo.app.R;

import butterknife.internal.Utils;

public class HomepageNewsFragment_ViewBinding implements Unbinder {
  public HomepageNewsFragment target;

  @UiThread
  public HomepageNewsFragment_ViewBinding(HomepageNewsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source, and the string names the
    // field in that error.
    target.flHeard = Utils.findRequiredViewAsType(source, R.id.flHeard, "field 'flHeard'", FrameLayout.class);
    target.layoutSerch = Utils.findRequiredViewAsType(source, R.id.layoutSerch, "field 'layoutSerch'", LinearLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    target.tlTab = Utils.findRequiredViewAsType(source, R.id.tlTab, "field 'tlTab'", SlidingTabLayout.class);
    target.vpViewPager = Utils.findRequiredViewAsType(source, R.id.vp_viewPager, "field 'vpViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomepageNewsFragment target = this.target;
    // target is nulled before the fields are, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flHeard = null;
    target.layoutSerch = null;
    target.llSearch = null;
    target.tlTab = null;
    target.vpViewPager = null;
  }
}

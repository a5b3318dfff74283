/*
 * Connects HomepageStoreFragment's view fields to views looked up by id in source, and sets them
 * back to null on unbind. The constructor needs the inflated layout in source. After unbind the
 * fragment's view fields are null, and a second unbind throws.
 */
package com.obdazo.app.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.obdazo.app.R;
import com.obdazo.app.view.UpMarqueeView;
import com.youth.banner.Banner;

import butterknife.internal.Utils;

public class HomepageStoreFragment_ViewBinding implements Unbinder {
  public HomepageStoreFragment target;

  @UiThread
  public HomepageStoreFragment_ViewBinding(HomepageStoreFragment target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing from source, naming the field in the message.
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'layoutTop'", RelativeLayout.class);
    // viewTop is declared as a plain View, so findRequiredView is used with no type check.
    target.viewTop = Utils.findRequiredView(source, R.id.viewTop, "field 'viewTop'");
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.mLlDot = Utils.findRequiredViewAsType(source, R.id.llDot, "field 'mLlDot'", LinearLayout.class);
    target.tlTab = Utils.findRequiredViewAsType(source, R.id.tlTab, "field 'tlTab'", SlidingTabLayout.class);
    target.vpViewPager = Utils.findRequiredViewAsType(source, R.id.vpViewPager, "field 'vpViewPager'", ViewPager.class);
    target.mUpTextView = Utils.findRequiredViewAsType(source, R.id.upTextView, "field 'mUpTextView'", UpMarqueeView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomepageStoreFragment target = this.target;
    // Clearing target first turns any later unbind into this IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTop = null;
    target.viewTop = null;
    target.banner = null;
    target.mLlDot = null;
    target.tlTab = null;
    target.vpViewPager = null;
    target.mUpTextView = null;
    target.recyclerView = null;
  }
}

package com.obdazo.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.obdazo.app.R;

public class MyOrderActivity_ViewBinding implements Unbinder {
  public MyOrderActivity target;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target, View source) {
    this.target = target;

    target.tlTab = Utils.findRequiredViewAsType(source, R.id.tlTab, "field 'tlTab'", SlidingTabLayout.class);
    target.vpViewPager = Utils.findRequiredViewAsType(source, R.id.vpViewPager, "field 'vpViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTab = null;
    target.vpViewPager = null;
  }
}

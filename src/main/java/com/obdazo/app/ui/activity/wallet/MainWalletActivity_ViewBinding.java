/*
 * Binds MainWalletActivity's six @BindView fields and routes clicks on img_eye_state and
 * iv_left_img to onViewClicked, then undoes both on unbind.
 */
package com.obdazo.app.ui.activity.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obdazo.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainWalletActivity_ViewBinding implements Unbinder {
  public MainWalletActivity target;

  /**
   * Kept only so unbind can remove the click listeners set in the constructor.
   */
  public View imgEyeState;

  public View ivLeftImg;

  @UiThread
  public MainWalletActivity_ViewBinding(MainWalletActivity target) {
    // Without an explicit root, the lookup starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainWalletActivity_ViewBinding(final MainWalletActivity target, View source) {
    this.target = target;

    View view;
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    target.tvUsdt = Utils.findRequiredViewAsType(source, R.id.tv_usdt, "field 'tvUsdt'", TextView.class);
    target.tvCny = Utils.findRequiredViewAsType(source, R.id.tv_cny, "field 'tvCny'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // img_eye_state is both a field and a click target, so it is found once, cast for the field,
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.img_eye_state, "field 'imgEyeState' and method 'onViewClicked'");
    target.imgEyeState = Utils.castView(view, R.id.img_eye_state, "field 'imgEyeState'", ImageView.class);
    imgEyeState = view;
    // The debouncing listener drops further taps until the main thread has handled the previous
    // one, so a quick double tap cannot toggle the balance twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_left_img has no field, so it is looked up only to attach the click.
    view = Utils.findRequiredView(source, R.id.iv_left_img, "method 'onViewClicked'");
    ivLeftImg = view;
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
    MainWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHead = null;
    target.tvUsdt = null;
    target.tvCny = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.imgEyeState = null;

    // Removing the listeners drops their captured reference to target; this has to happen before
    // the view fields are nulled on the following lines.
    imgEyeState.setOnClickListener(null);
    imgEyeState = null;
    ivLeftImg.setOnClickListener(null);
    ivLeftImg = null;
  }
}

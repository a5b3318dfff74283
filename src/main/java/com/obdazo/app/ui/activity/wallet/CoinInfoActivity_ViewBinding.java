/*
 * Connects CoinInfoActivity's @BindView fields and @OnClick handlers to its layout, and undoes
 * this in unbind. The one-argument constructor searches the window's decor view, and each lookup
 * throws if the id is absent or has another view type. The clicked views are kept in fields so
 * unbind can detach their listeners. unbind also clears target, so a second call throws.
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

public class CoinInfoActivity_ViewBinding implements Unbinder {
  public CoinInfoActivity target;

  public View viewLlCb;

  public View viewLlTb;

  public View viewIvLeftImg;

  @UiThread
  public CoinInfoActivity_ViewBinding(CoinInfoActivity target) {
    // Uses the whole window decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoinInfoActivity_ViewBinding(final CoinInfoActivity target, View source) {
    this.target = target;

    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvKeyong = Utils.findRequiredViewAsType(source, R.id.tv_keyong, "field 'tvKeyong'", TextView.class);
    target.tvDongjie = Utils.findRequiredViewAsType(source, R.id.tv_dongjie, "field 'tvDongjie'", TextView.class);
    target.tvJiazhi = Utils.findRequiredViewAsType(source, R.id.tv_jiazhi, "field 'tvJiazhi'", TextView.class);
    target.rcvTag = Utils.findRequiredViewAsType(source, R.id.rcv_tag, "field 'rcvTag'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_cb, "method 'onViewClicked'");
    viewLlCb = view;
    // The debouncing listener forwards the clicked view, and onViewClicked(View) switches on its
    // id to pick the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tb, "method 'onViewClicked'");
    viewLlTb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This id is registered with both handlers, so one click runs onViewClicked(View) and then
    // onViewClicked().
    view = Utils.findRequiredView(source, R.id.iv_left_img, "method 'onViewClicked' and method 'onViewClicked'");
    viewIvLeftImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CoinInfoActivity target = this.target;
    // Clearing target first lets unbind run once; a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHead = null;
    target.imgLogo = null;
    target.tvName = null;
    target.tvNumber = null;
    target.tvKeyong = null;
    target.tvDongjie = null;
    target.tvJiazhi = null;
    target.rcvTag = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Listeners are removed before the view references are dropped, so these views no longer call
    // into the activity.
    viewLlCb.setOnClickListener(null);
    viewLlCb = null;
    viewLlTb.setOnClickListener(null);
    viewLlTb = null;
    viewIvLeftImg.setOnClickListener(null);
    viewIvLeftImg = null;
  }
}

/*
 * Wires YuYueActivity's four @BindView text fields and three @OnClick views to the activity's
 * views, and undoes that in unbind. The single-argument constructor looks views up under the
 * window's decor view. The two-argument constructor does the lookups and keeps each clicked view
 * in a field so unbind can remove its listener. All three listeners forward to the same
 * onViewClicked, which switches on the view id.
 */
package com.obdazo.app.ui.activity.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.obdazo.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class YuYueActivity_ViewBinding implements Unbinder {
  public YuYueActivity target;

  public View view7f0903e6;

  public View view7f0903e5;

  public View view7f09007b;

  @UiThread
  public YuYueActivity_ViewBinding(YuYueActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YuYueActivity_ViewBinding(final YuYueActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails, with a message naming the quoted field, when the id is absent
    // or the view has another type.
    target.tvKyyCount = Utils.findRequiredViewAsType(source, R.id.tv_kyy_count, "field 'tvKyyCount'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvZfNumber = Utils.findRequiredViewAsType(source, R.id.tv_zf_number, "field 'tvZfNumber'", TextView.class);
    target.tvKeyong = Utils.findRequiredViewAsType(source, R.id.tv_keyong, "field 'tvKeyong'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_jian, "method 'onViewClicked'");
    view7f0903e6 = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier click is still being
    // handled, so a burst of taps on plus or minus is not all counted at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jia, "method 'onViewClicked'");
    view7f0903e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_qr, "method 'onViewClicked'");
    view7f09007b = view;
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
    YuYueActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvKyyCount = null;
    target.tvCount = null;
    target.tvZfNumber = null;
    target.tvKeyong = null;

    // Listeners are removed before the views are dropped, so the views no longer hold the
    // listeners that reference the activity.
    view7f0903e6.setOnClickListener(null);
    view7f0903e6 = null;
    view7f0903e5.setOnClickListener(null);
    view7f0903e5 = null;
    view7f09007b.setOnClickListener(null);
    view7f09007b = null;
  }
}

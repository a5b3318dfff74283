/*
 * Binds JIHuoActivity's ten view fields by id, routes bt_qr clicks to onViewClicked(), and
 * releases all of it in unbind. Each lookup throws when an id is missing or has another view type,
 * so the layout must contain every one. Only the confirm button gets a listener, and the view is
 * kept in viewBtQr so unbind can remove it.
 */
package com.obdazo.app.ui.activity.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.obdazo.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class JIHuoActivity_ViewBinding implements Unbinder {
  public JIHuoActivity target;

  public View viewBtQr;

  @UiThread
  public JIHuoActivity_ViewBinding(JIHuoActivity target) {
    // Searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JIHuoActivity_ViewBinding(final JIHuoActivity target, View source) {
    this.target = target;

    target.ivTx = Utils.findRequiredViewAsType(source, R.id.iv_tx, "field 'ivTx'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSj = Utils.findRequiredViewAsType(source, R.id.tv_sj, "field 'tvSj'", TextView.class);
    // tv_hydw must be an ImageView in the layout, to match the field's type.
    target.tvHydw = Utils.findRequiredViewAsType(source, R.id.tv_hydw, "field 'tvHydw'", ImageView.class);
    target.tvJhdw = Utils.findRequiredViewAsType(source, R.id.tv_jhdw, "field 'tvJhdw'", TextView.class);
    target.tvUsdtXh = Utils.findRequiredViewAsType(source, R.id.tv_usdt_xh, "field 'tvUsdtXh'", TextView.class);
    target.tvUsdtKy = Utils.findRequiredViewAsType(source, R.id.tv_usdt_ky, "field 'tvUsdtKy'", TextView.class);
    target.tvSttcXh = Utils.findRequiredViewAsType(source, R.id.tv_sttc_xh, "field 'tvSttcXh'", TextView.class);
    target.tvSttcKy = Utils.findRequiredViewAsType(source, R.id.tv_sttc_ky, "field 'tvSttcKy'", TextView.class);
    target.etJymm = Utils.findRequiredViewAsType(source, R.id.et_jymm, "field 'etJymm'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_qr, "method 'onViewClicked'");
    viewBtQr = view;
    // The debounced listener calls the no-argument handler; the clicked view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JIHuoActivity target = this.target;
    // Only the first unbind succeeds: it clears target before any field, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTx = null;
    target.tvName = null;
    target.tvSj = null;
    target.tvHydw = null;
    target.tvJhdw = null;
    target.tvUsdtXh = null;
    target.tvUsdtKy = null;
    target.tvSttcXh = null;
    target.tvSttcKy = null;
    target.etJymm = null;

    // Removing the listener stops later clicks from reaching the activity after unbinding.
    viewBtQr.setOnClickListener(null);
    viewBtQr = null;
  }
}

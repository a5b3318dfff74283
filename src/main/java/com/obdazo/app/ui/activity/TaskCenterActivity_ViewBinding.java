package com.obdazo.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.obdazo.app.R;

public class TaskCenterActivity_ViewBinding implements Unbinder {
  public TaskCenterActivity target;

  @UiThread
  public TaskCenterActivity_ViewBinding(TaskCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskCenterActivity_ViewBinding(TaskCenterActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tlTab = Utils.findRequiredViewAsType(source, R.id.tlTab, "field 'tlTab'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tlTab = null;
  }
}

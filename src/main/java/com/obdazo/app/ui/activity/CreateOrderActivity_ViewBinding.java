package com.obdazo.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.obdazo.app.R;
import com.obdazo.app.view.MediumBoldTextView;

import d.b.ViewUtils;

public class CreateOrderActivity_ViewBinding implements Unbinder {
  public CreateOrderActivity target;

  @UiThread
  public CreateOrderActivity_ViewBinding(CreateOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateOrderActivity_ViewBinding(CreateOrderActivity target, View source) {
    this.target = target;

    target.tvPersonName = ViewUtils.findView(source, R.id.tvPersonName, "field 'tvPersonName'", MediumBoldTextView.class);
    target.tvPhone = ViewUtils.findView(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvAddress = ViewUtils.findView(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.ivPic = ViewUtils.findView(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
    target.tvGoodsName = ViewUtils.findView(source, R.id.tvGoodsName, "field 'tvGoodsName'", MediumBoldTextView.class);
    target.tvGoodsWeight = ViewUtils.findView(source, R.id.tvGoodsWeight, "field 'tvGoodsWeight'", TextView.class);
    target.tvGoodsNum = ViewUtils.findView(source, R.id.tvGoodsNum, "field 'tvGoodsNum'", TextView.class);
    target.tvSetNumber = ViewUtils.findView(source, R.id.tvSetNumber, "field 'tvSetNumber'", TextView.class);
    target.tvYunfei = ViewUtils.findView(source, R.id.tvYunfei, "field 'tvYunfei'", TextView.class);
    target.etMemo = ViewUtils.findView(source, R.id.etMemo, "field 'etMemo'", EditText.class);
    target.tvMoney = ViewUtils.findView(source, R.id.tvMoney, "field 'tvMoney'", MediumBoldTextView.class);
    target.btnPay = ViewUtils.findView(source, R.id.btnPay, "field 'btnPay'", MediumBoldTextView.class);
    target.layoutAddress = ViewUtils.findView(source, R.id.layoutAddress, "field 'layoutAddress'", LinearLayout.class);
    target.layoutAdd = ViewUtils.findView(source, R.id.layoutAdd, "field 'layoutAdd'", RelativeLayout.class);
    target.layoutSub = ViewUtils.findView(source, R.id.layoutSub, "field 'layoutSub'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPersonName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.ivPic = null;
    target.tvGoodsName = null;
    target.tvGoodsWeight = null;
    target.tvGoodsNum = null;
    target.tvSetNumber = null;
    target.tvYunfei = null;
    target.etMemo = null;
    target.tvMoney = null;
    target.btnPay = null;
    target.layoutAddress = null;
    target.layoutAdd = null;
    target.layoutSub = null;
  }
}

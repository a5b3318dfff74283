/*
 * Popup sheet pinned to the bottom of the screen with share targets and a cancel entry; views and
 * clicks are wired by ButterKnife.bind in the constructor. show dims the host Activity's window by
 * lowering its alpha to AppConstant.POP_ALPHA, and the dismiss listener puts the alpha back to 1
 * however the popup closes, from a button or an outside touch. setShowDate stores the title, text
 * and URL. Each of the six entries dismisses the popup when clicked.
 */
package com.obdazo.app.ui.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import social.share.core.ActionListener;
import social.share.core.Platform;

import com.obdazo.app.AppConstant;
import com.obdazo.app.R;
import com.obdazo.app.base.activity.BaseActivity;

import java.util.HashMap;

public class SharePop extends PopupWindow {

    @BindView(R.id.tvWechat)
    public TextView tvWechat;
    @BindView(R.id.tvWechatCircle)
    public TextView tvWechatCircle;
    @BindView(R.id.tvQQ)
    public TextView tvQQ;
    @BindView(R.id.tvWeibo)
    public TextView tvWeibo;
    @BindView(R.id.tvLink)
    public TextView tvLink;
    @BindView(R.id.tvCancel)
    public TextView tvCancel;

    public View mMenuView;
    /**
     * Cast from the constructor's context, so a context that is not a BaseActivity throws
     * ClassCastException.
     */
    public BaseActivity activity;
    public String title, text, mUrl;
    /**
     * When a share completes, shows a localized success toast through the host activity; errors
     * and cancellations do nothing.
     */
    public ActionListener shareL = new ActionListener() {
        public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
            activity.showToast(activity.getResources().getString(R.string.ssdk_sms_dialog_send_success));
        }

        public void onError(Platform platform, int action, Throwable t) {
        }

        public void onCancel(Platform platform, int action) {
        }
    };

    public SharePop(Context context) {
        super(context);
        activity = (BaseActivity) context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_share, null);
        ButterKnife.bind(this, mMenuView);
        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // On older Android versions a PopupWindow only reacts to outside touches when it has a
        // background, which the next statement sets.
        this.setOutsideTouchable(true);
        //设置弹出窗体背景及动画效果
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setAnimationStyle(R.style.showPopupAnimation);

        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                // Runs on every dismiss path, so the dimming applied in show is always undone.
                setBackgroundAlpha(1f);
            }
        });
    }

    public void setShowDate(String title, String text, String url) {
        this.title = title;
        this.text = text;
        mUrl = url;
    }

    public void setShowDate(String title, String text, String url, int id) {
        this.title = title;
        this.text = text;
        mUrl = url;
    }

    public void show() {
        setBackgroundAlpha(AppConstant.POP_ALPHA);//设置屏幕透明度
        // BOTTOM with zero offsets places the popup against the bottom edge, centered
        // horizontally.
        showAtLocation(mMenuView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @OnClick({R.id.tvWechat, R.id.tvWechatCircle, R.id.tvQQ, R.id.tvWeibo, R.id.tvLink, R.id.tvCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLink:
                dismiss();
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvQQ:
                dismiss();
                break;
            case R.id.tvWechat:
                dismiss();
                break;
            case R.id.tvWechatCircle:
                dismiss();
                break;
            case R.id.tvWeibo:
                dismiss();
                break;
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Lowering the alpha fades the whole Activity window behind the popup; 1 is fully opaque.
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

}

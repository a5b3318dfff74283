/*
 * Wraps an Android Dialog around a layout chosen by a subclass, using a fixed build order. The
 * order is: inflate getLayoutID, pass the view to initView, set it as the dialog content, then
 * apply setDialogType for gravity, animation and width. Clicks on views that use this object as
 * their listener go to the subclass through handleClick. The show, dismiss and cancel helpers
 * check the dialog and its state first.
 */
package com.obdazo.app.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obdazo.app.R;

public abstract class BaseDialog implements View.OnClickListener {

    /**
     * Position codes for setLocation; any value other than BOTTOM leaves the window gravity at its
     * default.
     */
    public static final int CRATAR = 303;

    public static final int BOTTOM = 304;

    /**
     * Read only in setDialogType, which the constructor has already run, so setLocation takes
     * effect only if setDialogType is called again.
     */
    public int location = CRATAR;

    public abstract int getLayoutID();

    public abstract void initView(View view);

    public abstract void handleClick(View v);

    public View view;
    public Context mContext;
    public Dialog dialog;

    public BaseDialog(@NonNull Context context) {
        this(context, R.style.CustomDialog);
    }

    /**
     * The abstract methods are called here, before any subclass field initializer or constructor
     * body runs. Overrides therefore must not rely on state a subclass sets in its constructor. A
     * layout id of 0 throws before anything is inflated.
     */
    public BaseDialog(@NonNull Context context, int theme) {

        super();
        mContext = context;
        if (getLayoutID() == 0) {
            throw new NullPointerException("getLayoutId方法,没有返回布局ID");
        }
        view = LayoutInflater.from(mContext).inflate(getLayoutID(), null);
        dialog = new MyDialog(mContext, theme);

        initView(view);
        dialog.setContentView(view);

        setDialogType();
    }

    public void setDialogType() {
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        switch (location) {
            case BOTTOM:// 底部
                dialogWindow.setGravity(Gravity.BOTTOM);

                break;

            default:// 默认位置是中间
                break;
        }

        // A nonzero getAnimations override replaces the default window animation style.
        dialogWindow.setWindowAnimations(getAnimations() == 0 ? R.style.promptdialog_anim : getAnimations());

        DisplayMetrics d = mContext.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // Width is 75% of the screen width in pixels, truncated: a 1080 px display gives 810 px.
        // The height keeps the window's existing value.
        lp.width = (int) (d.widthPixels * 0.75); // 宽度为屏幕的75%
        dialogWindow.setAttributes(lp);
    }

    public int getAnimations() {
        return 0;// 返回0时使用 promptdialog_anim 动画
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void show() {
        // Does nothing while already showing, so repeated calls open only one window.
        if (null != dialog && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public boolean isShowing() {
        if (null != dialog) {
            return dialog.isShowing();
        }
        return false;
    }

    public void dismiss() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Unlike dismiss, this runs even when the dialog is not showing and goes through the dialog's
     * cancel path.
     */
    public void cancel() {
        if (null != dialog) {
            dialog.cancel();
        }
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public View getRootView() {
        return view;
    }

    public void setOverall(boolean isOverall) {
        if (dialog != null) {
            if (isOverall) {// 设置成全局的
                // Before Android O the toast window type is used; from O on, the application
                // overlay type, which needs the overlay permission to be granted.
                dialog.getWindow()
                        .setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                                ? android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                                : android.view.WindowManager.LayoutParams.TYPE_TOAST);
            } else {
                dialog.getWindow()
                        .setType(
                                android.view.WindowManager.LayoutParams.TYPE_APPLICATION);
            }
        }
    }

    /**
     * One flag controls both outside taps and the back key.
     */
    public void setIsTouchOutsideDismiss(boolean isTouchOutSide) {
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(isTouchOutSide);
            dialog.setCancelable(isTouchOutSide);
        }
    }

    @Override
    public void onClick(View v) {
        handleClick(v);
    }

    /**
     * 为文本设置粗体字体
     *
     * @param textView
     */
    public void setBoldText(TextView textView) {
        // The font asset is loaded again on every call.
        Typeface typeFace = Typeface.createFromAsset(mContext.getAssets(), "fonts/DIN_Alternate_Bold.ttf");

        textView.setTypeface(typeFace);
    }

}

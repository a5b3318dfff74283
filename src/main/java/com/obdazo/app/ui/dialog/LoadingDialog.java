/*
 * Wraps a Dialog that shows a loading layout with an optional message line. The constructor builds
 * the dialog once, and show, dismiss and cancel then act on that single instance, with show and
 * dismiss checking the host Activity's state first. The context must be an Activity, because the
 * constructor casts it.
 */
package com.obdazo.app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obdazo.app.R;
import com.obdazo.app.view.loading.LoadingView;

public class LoadingDialog {

    public Dialog dialog;
    public View view;
    public Context context;
    public static final String KEY_LOADING_TEXT = "LOADING_TEXT";
    public LoadingView slLoading;
    public TextView loadingText;

    public Activity activity;

    public LoadingDialog(Context context) {

        this.context = context;
        // Passing a context that is not an Activity, such as the application context, throws
        // ClassCastException here.
        activity = (Activity) context;

        initDialog();
    }

    private void initDialog() {

        //view实例化
        view = LayoutInflater.from(context).inflate(R.layout.layout_loading_dialog, null);
        dialog = new Dialog(context, R.style.loading_dialog);
        dialog.setContentView(view);
        // 获取LoadingDialog的窗口对象，以及布局参数对象
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        LoadingView loadingView = view.findViewById(R.id.sl_loading);
        window.setAttributes(lp);
        // The back key cancels by default but a touch outside does not; setIsTouchOutsideDismiss
        // switches both together.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
    }

    public void show() {

        // Showing a dialog for a finishing Activity would attach a window to a token that is going
        // away, so the call is skipped in that state.
        if (dialog != null && activity != null && !activity.isFinishing())
            dialog.show();

    }

    public void dismiss() {
        // Still runs while the Activity is finishing, so the window is released before destroy.
        // Skipped once it is destroyed: its windows are gone then, and removing one again throws.
        if (dialog != null && dialog.isShowing() && !activity.isDestroyed())
            dialog.dismiss();
    }

    public void cancel() {
        if (dialog != null)
            dialog.cancel();
    }

    /**
     * 设置加载提示文字，为空时隐藏
     *
     * @param str
     */
    public void setContent(String str) {
        TextView contant = (TextView) view.findViewById(R.id.loading_text);
        // Null and "" both count as empty, so either hides the text view instead of leaving a
        // blank line.
        if (!TextUtils.isEmpty(str)) {
            contant.setVisibility(View.VISIBLE);
            contant.setText(str);
        } else {
            contant.setVisibility(View.GONE);
        }
    }

    public boolean isShowing() {
        // The constructor always assigns dialog, so this is non-null for any constructed instance.
        return dialog.isShowing();
    }

    public void setIsTouchOutsideDismiss(boolean isTouchOutside) {
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(isTouchOutside);
            // Back-key cancelling is tied to the same flag, so false leaves the dialog closable
            // only from code.
            dialog.setCancelable(isTouchOutside);
        }
    }
}

/*
 * Shows a dialog with an optional title, a message, and either a cancel/confirm pair or a single
 * confirm button. The constructor only stores the text. showDouble or showSingle later writes it
 * into the views, picks the button layout and shows the dialog. Every button dismisses the dialog
 * first and then calls the matching listener if one is set. Outside taps and the back key are
 * switched off, so only the buttons or explicit dismiss/cancel calls close it.
 */
package com.obdazo.app.base.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdazo.app.R;
import com.obdazo.app.view.MediumBoldTextView;

import com.blankj.utilcode.util.ColorUtils;

public class AppDialog extends BaseDialog {

    @BindView(R.id.tvTitle)
    public MediumBoldTextView tvTitle;
    @BindView(R.id.remind_content)
    public TextView remindContent;
    @BindView(R.id.btn_cancel)
    public Button btnCancel;
    @BindView(R.id.btn_sure)
    public Button btnSure;
    @BindView(R.id.layout_double)
    public LinearLayout layoutDouble;
    @BindView(R.id.line)
    public View line;
    @BindView(R.id.llDuoble)
    public LinearLayout llDuoble;
    @BindView(R.id.btn_single_sure)
    public Button btnSingleSure;

    /**
     * onSuerListener 接口回调
     */
    public OnSuerListener onSuerListener;
    public OnCancelListener onCancelListener;

    /**
     * 提醒的文本
     */
    public String mContent;
    public String mTitle;

    /**
     * The title and content are assigned after super() returns. They are therefore not yet set
     * while initView and setDialogType run inside the BaseDialog constructor, and are only read
     * later by showDouble or showSingle.
     */
    public AppDialog(@NonNull Context context, String title, String content, OnSuerListener onSuerListener) {
        super(context);
        this.onSuerListener = onSuerListener;
        this.mTitle = title;
        this.mContent = content;
    }

    /**
     * Leaves mTitle and onSuerListener null, so the title view is hidden when shown and a confirm
     * tap only dismisses.
     */
    public AppDialog(@NonNull Context context, String content) {
        super(context);
        this.mContent = content;
    }

    @Override
    public int getLayoutID() {
        return R.layout.layout_dialog_app;
    }

    @Override
    public void initView(View layout) {
        // Runs from the BaseDialog constructor before this class's constructor body, so the bound
        // views exist before any show method; all three buttons reach handleClick through
        // BaseDialog.onClick.
        ButterKnife.bind(this,layout);
        btnSure.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnSingleSure.setOnClickListener(this);
    }

    @Override
    public void setDialogType() {
        super.setDialogType();
        // Runs after the base positioning and sizing, and disables both outside-touch and back-key
        // cancelling.
        setIsTouchOutsideDismiss(false);
    }

    public AppDialog showDouble() {
        llDuoble.setVisibility(View.VISIBLE);
        btnSingleSure.setVisibility(View.GONE);
        // A null or empty title hides the title view, and nothing here makes it visible again, so
        // it stays hidden on later shows of the same dialog.
        if (TextUtils.isEmpty(mTitle)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(mTitle);
        }
        remindContent.setText(mContent);

        show();

        return this;
    }

    /**
     * Same steps as showDouble, but hides the button pair and shows the single button, which fires
     * the same onSuerListener as the right button.
     */
    public AppDialog showSingle() {
        llDuoble.setVisibility(View.GONE);
        btnSingleSure.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(mTitle)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(mTitle);
        }
        remindContent.setText(mContent);

        show();

        return this;
    }

    @Override
    public void handleClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                // Dismissing first means the dialog is already closed when the listener runs.
                dismiss();

                if (null != onCancelListener) {
                    onCancelListener.onCancel();
                }

                break;
            case R.id.btn_sure:
                dismiss();
                if (null != onSuerListener) {
                    onSuerListener.onSuer();
                }

                break;
            case R.id.btn_single_sure:
                dismiss();
                if (null != onSuerListener) {
                    onSuerListener.onSuer();
                }

                break;

            default:
                break;
        }
    }

    public void setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    /**
     * 确认按钮的回调方法
     */
    public interface OnSuerListener {
        void onSuer();
    }

    public interface OnCancelListener {
        void onCancel();
    }


    /**
     * Only changes the right button of the pair; returns this so it can be chained before
     * showDouble.
     */
    public AppDialog setRightText(String text) {
        btnSure.setText(text);
        return this;
    }

    public AppDialog setRightColor(int color) {
        // The argument goes to ColorUtils.getColor, so it must be a color resource id, not an ARGB
        // value.
        btnSure.setTextColor(ColorUtils.getColor(color));
        return this;
    }

    public void setTextGravity(int gravity) {
        remindContent.setGravity(gravity);
    }

}

package com.obdazo.app.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A PopupWindow built from a layout. create() inflates the layout and hands it to the
 * ViewInterface at once, so callers can keep the child views it finds.
 */
public class CommonPopupWindow extends PopupWindow {

    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    private CommonPopupWindow(Builder builder) {
        super(LayoutInflater.from(builder.context).inflate(builder.layoutResId, null), builder.width, builder.height);
        if (builder.animationStyle != 0) {
            setAnimationStyle(builder.animationStyle);
        }
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(builder.outsideTouchable);
        setFocusable(builder.outsideTouchable);
        if (builder.listener != null) {
            builder.listener.getChildView(getContentView(), builder.layoutResId);
        }
    }

    /**
     * Shows the popup over the whole window of the given view.
     */
    public void show(View parent) {
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    public static class Builder {
        private final Context context;
        private int layoutResId;
        private int width;
        private int height;
        private int animationStyle;
        private boolean outsideTouchable = true;
        private ViewInterface listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener) {
            this.listener = listener;
            return this;
        }

        public CommonPopupWindow create() {
            return new CommonPopupWindow(this);
        }
    }
}

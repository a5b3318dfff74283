/*
 * A SeekBar whose touch handling can be switched off, so the progress shown can be locked against
 * dragging while code still sets it.
 */
package com.rendatra.adpoymer.view.lyvideoplayer.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * 进度条SeekBar，是否可以手动搓动SeekBar
 */
public class CustomSeekBar extends SeekBar {

    /**
     * Starts true, so the bar reacts to touch until setSeekable(false) is called.
     */
    public boolean seekable = true;

    public CustomSeekBar(Context context) {
        super(context);
    }

    public void setSeekable(boolean seekable) {
        this.seekable = seekable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false without calling the superclass drops every touch event, so dragging
        // cannot move the thumb; setProgress calls from code still work.
        return !seekable ? false : super.onTouchEvent(event);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}

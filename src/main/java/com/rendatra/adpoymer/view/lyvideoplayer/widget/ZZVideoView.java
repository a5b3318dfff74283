/*
 * A VideoView that stretches to the space its parent offers and remembers the last video path or
 * URI it was given.
 */
package com.rendatra.adpoymer.view.lyvideoplayer.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.VideoView;

public class ZZVideoView extends VideoView {

    public String videoPath;

    public ZZVideoView(Context context) {
        super(context);
        init(context);
    }

    public ZZVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZZVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(21)
    public ZZVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
    }

    public String getCurrentVideoPath() {
        return videoPath;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a suggested size of 0, EXACTLY and AT_MOST specs yield the spec size and
        // UNSPECIFIED yields 0, so the video's aspect ratio plays no part.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public void setVideoPath(String path) {
        super.setVideoPath(path);
        videoPath = path;
    }

    @Override
    public void setVideoURI(Uri uri) {
        super.setVideoURI(uri);
        // Only the URI's path component is kept, so the scheme, authority and query are lost, and
        // getCurrentVideoPath then differs from what was passed.
        videoPath = uri.getPath();
    }
}

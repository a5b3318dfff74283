/*
 * ImageView whose measured height equals its width times a ratio, read from the customImageView
 * styleable and defaulting to 1 when the attribute is absent.
 */
package com.rendatra.adpoymer.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.rendatra.adpoymer.R;

/**
 * 自定义ImageView控件，Ratio为图像的高、宽比率
 */

@SuppressLint("AppCompatCustomView")
public class LyCustomImageView extends ImageView {
    // 高、宽比率Ratio
    public float ratio;

    /**
     * Reads the ratio once, during construction; the TypedArray is recycled right after the read.
     */
    private void getAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.customImageView);
        ratio = a.getFloat(R.styleable.customImageView_ratio, 1f);
        a.recycle();
    }

    /**
     * This constructor reads no attributes, so ratio stays 0 and onMeasure asks for height 0
     * unless ratio is set afterwards.
     */
    public LyCustomImageView(Context context) {
        super(context);
    }

    public LyCustomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getAttrs(context, attrs);
    }

    public LyCustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getAttrs(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height becomes an EXACTLY spec of the width size times ratio, truncated to int; width
        // 300 with ratio 0.5 gives height 150.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) * ratio),
                MeasureSpec.EXACTLY));
    }
}

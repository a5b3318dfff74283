package com.obdazo.app.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView drawn half bold (a thin stroke around the glyphs).
 */
public class MediumBoldTextView extends AppCompatTextView {

    public MediumBoldTextView(Context context) {
        this(context, null);
    }

    public MediumBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getPaint().setFakeBoldText(false);
        getPaint().setStrokeWidth(0.7f);
        getPaint().setStyle(android.graphics.Paint.Style.FILL_AND_STROKE);
    }
}

/*
 * Stand-in for AnsenShape's AnsenTextView (com.ansen.shape), which the registry does not serve:
 * a plain TextView; the library's shape attributes (corners, strokes, solid colours) are not drawn.
 */
package com.ansen.shape;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AnsenTextView extends TextView {

    public AnsenTextView(Context context) {
        super(context);
    }

    public AnsenTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

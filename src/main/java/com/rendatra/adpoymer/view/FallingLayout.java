package com.rendatra.adpoymer.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * An overlay over a splash where small bodies fall from the top, over and over, until released.
 */
public class FallingLayout extends FrameLayout {
    private final List<ObjectAnimator> animators = new ArrayList<>();
    private final Random random = new Random();

    public FallingLayout(Context context) {
        super(context);
    }

    public FallingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addFallingBody(int count) {
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View body = new View(getContext());
            body.setBackgroundColor(Color.rgb(0xFB, 0xC0, 0x2D));
            LayoutParams lp = new LayoutParams(size, size);
            lp.leftMargin = random.nextInt(Math.max(1, getResources().getDisplayMetrics().widthPixels - size));
            addView(body, lp);
            ObjectAnimator fall = ObjectAnimator.ofFloat(body, "translationY", -size, getResources().getDisplayMetrics().heightPixels);
            fall.setDuration(3000 + random.nextInt(2000));
            fall.setRepeatCount(ValueAnimator.INFINITE);
            fall.start();
            animators.add(fall);
        }
    }

    public void release() {
        for (ObjectAnimator animator : animators) {
            animator.cancel();
        }
        animators.clear();
    }

    public void clean() {
        removeAllViews();
    }
}

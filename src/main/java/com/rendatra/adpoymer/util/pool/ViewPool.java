/*
 * A process-wide pool of prebuilt views reached through the static instance. setViews replaces the
 * backing list by reference, and takeViews pops views off its front. Taken views are not returned
 * to the pool, and nothing is synchronized.
 */
package com.rendatra.adpoymer.util.pool;

import android.view.View;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ViewPool {

    public LinkedList<? extends View> views = new LinkedList<>();

    public void setViews(LinkedList<? extends View> views) {
        this.views = views;
    }

    /**
     * Null entries are dropped but still use up one of num. Example: pool [A, null, B] with num 2
     * returns [A] and leaves B. A null or empty pool, or num ≤ 0, gives an empty list.
     */
    public List<View> takeViews(int num) {
        List<View> viewList = new ArrayList<>();
        if (views != null && views.size() > 0) {
            for (int i = 0; i < num; i++) {
                if (views.size() > 0) {
                    View view = views.pop();
                    if (view != null) {
                        viewList.add(view);
                    }
                }
            }
        }

        return viewList;
    }

    /**
     * Public and non-final, so it can be reassigned; getInstance returns whatever it currently
     * holds.
     */
    public static ViewPool instance = new ViewPool();

    public static ViewPool getInstance() {
        return instance;
    }
}

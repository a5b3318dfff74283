/*
 * View pager that pages itself on a timer. start() posts adSwitchTask after showTime milliseconds,
 * and play() moves one page in a direction with wrap-around, then calls start() again to schedule
 * the next switch. stop() clears the turning flag and removes the pending task. next() steps in
 * the stored direction, and previous() steps the opposite way for one move without changing the
 * stored direction.
 */
package com.rendatra.adpoymer.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;

public class AutoPlayViewPager extends LazyViewPager {

    public boolean turning = true;
    /**
     * LEFT raises the page index and RIGHT lowers it, as play() shows.
     */
    public enum Direction{LEFT,RIGHT};
    public Runnable adSwitchTask = new AdSwitchRunnable(this);
    public Runnable isShowBannerTask = new BannerShowRunnable(this);

    public long showTime = 3000L;
    public Direction direction = Direction.LEFT;
    public Runnable player = new PlayerRunnable(this);

    public AutoPlayViewPager(Context context) {
        super(context);
    }

    public AutoPlayViewPager(Context context, AttributeSet attrs) {
        super(context,attrs);
    }




    public void previous(){
        if(direction==Direction.RIGHT){
            play(Direction.LEFT);
        }else if(direction==Direction.LEFT){
            play(Direction.RIGHT);
        }
    }

    /**
     * 播放下一页
     */
    public void next(){
        play(direction);
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    public void start(){
        // Cancels a pending switch first, so repeated start() calls reschedule a single task
        // instead of stacking another.
        if(turning) stop();
        turning = true;
        postDelayed(adSwitchTask, showTime);
    }

    /**
     * 停止
     */
    public void stop(){
        turning = false;
        removeCallbacks(adSwitchTask);
    }



    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Synchronized, and it always ends in start(). So even with a null adapter, or after stop(), a
     * call turns auto-play back on and restarts the showTime countdown.
     */
    final synchronized void play(Direction dir){
        PagerAdapter adapter = getAdapter();
        if(adapter!=null){
            int count = adapter.getCount();
            int currentItem = getCurrentItem();

            switch (dir){
                case RIGHT:
                    // going back from the first page jumps to the page count
                    if(--currentItem<0) {
                        currentItem = count;
                    }
                    break;
                case LEFT:
                    // Moving forward from the last page wraps to 0, e.g. with count 3, item 2
                    // becomes 3 and then 0.
                    if(++currentItem>=count) {
                        currentItem = 0;
                    }
                    break;
            }
            setCurrentItem(currentItem);
        }
        start();
    }
}

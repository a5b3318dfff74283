/*
 * Decides whether to open the rewarded-video screen by comparing now with an award timestamp
 * stored in SharedPreferences through SPUtils. The screen opens when no timestamp is stored or the
 * interval has passed; otherwise a short toast is shown.
 */
package com.obdazo.app.utils;

import android.content.Context;
import android.content.Intent;

import com.obdazo.app.SpConstant;
import com.obdazo.app.ui.activity.RewardedVideoActivity;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;

public class RewardedVideoUtils {

    /**
     * 跳转播放广告
     *
     * @param context
     * @param duration
     */
    public static void showVide( Context context, long duration) {
        long oldTime = SPUtils.getInstance().getLong(SpConstant.KEY_VIDEO_AWARD, 0L);
        long nowTime = TimeUtils.getNowMills();
        if (oldTime == 0  || showVide( oldTime, nowTime, duration)) {
            context.startActivity(new Intent(context, RewardedVideoActivity.class));
        } else {
            ToastUtils.showShort("奖励时间未到");
        }
    }


    /**
     * 判断间隔时间
     *
     * @param oldTime
     * @param nowTime
     * @param duration
     * @return
     */
    public static boolean showVide(long oldTime, long nowTime, long duration) {
        // duration is in milliseconds. A non-positive time, or a clock that reads at or before the
        // stored time, allows the video; otherwise more than duration must have passed. For
        // example, old 1000, now 61000 and duration 60000 gives false.
        if (oldTime > 0 && nowTime > 0) {
            if (nowTime - oldTime <= 0) {
                return true;
            }
            if (nowTime - oldTime > duration) {
                return true;
            } else {
                return false;
            }
        }
        return true;
    }
}

/*
 * Static helpers that open app screens from a given context. Each navigation method does nothing
 * when the context is null. Otherwise it starts either a native activity or HtmlActivity, which
 * gets a web address built from an API base plus a parameter, and a title. taskClick instead acts
 * on a task entry: it either posts an event and closes the task center, or shows a rewarded video.
 */
package com.obdazo.app.utils;

import android.content.Context;
import android.content.Intent;

import com.obdazo.app.AppConstant;
import com.obdazo.app.R;
import com.obdazo.app.UserInfoUtils;
import com.obdazo.app.base.model.EventMsg;
import com.obdazo.app.model.Goods;
import com.obdazo.app.model.NewsData;
import com.obdazo.app.model.TaskEntity;
import com.obdazo.app.network.API;
import com.obdazo.app.ui.activity.GoodsDetailActivity;
import com.obdazo.app.ui.activity.HtmlActivity;
import com.obdazo.app.ui.activity.LoginForAccountActivity;
import com.obdazo.app.ui.activity.TaskCenterActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;

public class ActivityJumpUtils {


    /**
     * Only the goods id is passed on; goods must not be null whenever context is non-null.
     */
    public static void toGoodsDetail(Context context, Goods goods) {
        if (context != null)
            context.startActivity(GoodsDetailActivity.newIntent(context, goods.getId()));

    }


    /**
     * The current authorization value is appended directly to the base address with no separator
     * added; toQianDao builds its address the same way.
     */
    public static void toDZP(Context context) {
        if (context != null)
            context.startActivity(HtmlActivity.newIntent(context, API.H5_DZP + UserInfoUtils.getAuthorization(),
                    "抽奖"));
    }

    public static void toQianDao(Context context) {
        if (context != null)
            context.startActivity(HtmlActivity.newIntent(context, API.H5_QIANDAO + UserInfoUtils.getAuthorization(),
                    "签到"));
    }

    public static void toService(Context context) {
        if (context != null)
            context.startActivity(HtmlActivity.newIntent(context, API.H5_SERVICE,
                    "客服"));
    }

    /*******
     * 店铺详细
     *****/
    public static void toShopsDetail(Context context, NewsData shops) {
        // The shop id is appended to the shop-detail base address, and the app name is used as the
        // page title.
        if (context != null)
            context.startActivity(HtmlActivity.newIntent(context, API.H5_SHOPS_DETAIL + shops.getId(),
                    StringUtils.getString(R.string.app_name)));
    }

    public static void toLogin(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, LoginForAccountActivity.class);
            context.startActivity(intent);
        }
    }


    /**
     * Context is used only in the video case, and a task species matching neither constant does
     * nothing.
     */
    public static void taskClick(Context context, TaskEntity item) {
        if (item.getTask_species() == TaskEntity.TYPE_PT) {
            // Posts an event with code 22 through EventBusUtil first, then finishes the task
            // center activity so the user leaves that screen.
            EventBusUtil.sendEvent(new EventMsg<>(22));
            ActivityUtils.finishActivity(TaskCenterActivity.class);
        } else if (item.getTask_species() == TaskEntity.TYPE_VIDEO) {
            RewardedVideoUtils.showVide(context, AppConstant.AWARD_TIME);
        }
    }

}

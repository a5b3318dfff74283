/*
 * Keys for SPUtils preferences, plus download-type values 864, 1344, 1824 and 4224, each built on
 * DOWN_TYPE_360 = 480 + 384.
 */
package com.obdazo.app;

public class SpConstant {
    public static final String KEY_USER_TOKEN = "key_user_token";

    public static final String KEY_DOWN_TYPE= "key_down_type";
    public static final int DOWN_TYPE_360 = 480+384 ;
    public static final int DOWN_TYPE_540 = DOWN_TYPE_360+480    ;
    public static final int DOWN_TYPE_720 = DOWN_TYPE_360+960    ;
    public static final int DOWN_TYPE_1080 = DOWN_TYPE_360+3360    ;
    public static final String KEY_VIDEO_DATE= "key_video_date";

    public static final String KEY_VIDEO_AWARD= "key_video_award";
}

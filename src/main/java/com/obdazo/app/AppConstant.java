/*
 * Holds app-wide constants: an image address, ad slot identifiers, a popup alpha, server result
 * codes, timing values, and several type and mode codes passed around as ints.
 */
package com.obdazo.app;

public class AppConstant {
    public static final String PIC_URL = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1596126044952&di=d51dcdef90347d6518591e5bc13f2154&imgtype=0&src=http%3A%2F%2Fr.lvyouquan.cn%2Flyqpic%2Fhold%2F2017-11-07%2Fimage%2F20171107%2F20171107142052_6262.jpg";
    public static final String AD_APP_ID="YOUR_AD_APP_ID";
    public static final String AD_VIDEO="10265";
    public static final String AD_KAIPING="10264";
    public static final String AD_NATIVE="10268";
    public static final float POP_ALPHA = 0.65f;
    public static final int REQUEST_SUCESS = 2000    ;
    public static final int REQUEST_TOKEN_FAIL = 600    ;
    public static final long GET_MSG_CODE_TIME = 60000;
    /**
     * Several groups reuse the same numbers: TYPE_MOVIE, TYPE_SHOPS, CODE_TYPE_LOGIN and
     * LOGIN_TYPE_CODE are all 1. A value only has meaning together with the group it came from.
     */
    public static final int CODE_TYPE_LOGIN = 1;
    public static final int CODE_TYPE_RESET_PWD = 2;
    public static final int TYPE_MOVIE = 1;
    public static final int TYPE_TV_PLAY = 2;
    public static final int TYPE_VARIETY = 161   ;
    public static final int TYPE_HOT_PLAY = 222    ;
    public static final int TYPE_ANIME = 162   ;

    public static final int TYPE_SHOPS = 1;
    public static final int TYPE_GOODS = 2;
    public static final int TYPE_ALL = 0;
    public static final int LOGIN_TYPE_CODE = 1;
    public static final int LOGIN_TYPE_PWD = 2;
    /**
     * Not final, so code can reassign it at run time; its initial value is 60 * 60 * 1000 =
     * 3,600,000.
     */
    public static long AWARD_TIME = 60 * 60 * 1000;
}

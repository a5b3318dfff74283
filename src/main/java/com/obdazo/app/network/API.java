/*
 * Builds every server URL the app calls as a string constant, fixed once when the class
 * initializes. Two bases feed them: API_HEADER, from getApiHeader, prefixes the v1 endpoints and
 * the H5 pages, and NEW_API_HEADER prefixes the wallet endpoints. When the system property
 * obdazo.api is set, it replaces both bases; otherwise the build type picks API_HEADER and
 * NEW_API_HEADER keeps its fixed host. All values are static finals, so setting the property after
 * the class has loaded changes nothing.
 */
package com.obdazo.app.network;

import com.obdazo.app.BuildConfig;

/**
 * Api接口定义
 */

public class API {
    /**
     * The debug and release bases are used only when the obdazo.api property is unset, and
     * getApiHeader picks between them with BuildConfig.DEBUG.
     */
    public static final String API_HEADER_DEBUG = "http://home.example";
    public static final String API_HEADER_RELEASE = "http://home.example";
    /**
     * The one setting of the server: the system property "obdazo.api" (e.g. http://127.0.0.1:8090)
     * points both bases at that server; unset, the given hosts stay.
     */
    public static final String API_SETTING = System.getProperty("obdazo.api");
    /**
     * Unlike API_HEADER, this base ends with a slash, so the wallet paths below start without one.
     * With the property set to a base B, WALLET_WITHDRAW becomes B/api/withdraw while URL_LOGIN
     * becomes B/v1/enterCode.
     */
    public static final String NEW_API_HEADER = API_SETTING != null ? API_SETTING + "/" : "http://admin.example:90/";

    /**
     * Static fields initialize in textual order, so this call must stay below API_SETTING; placed
     * above it, getApiHeader would read null and ignore the property. Every constant built from
     * API_HEADER must in turn stay below this line, or it would start with the text null.
     */
    public static final String API_HEADER = getApiHeader();
    public static final String H5_GOODS_DETAIL = API_HEADER+"/web/goods.html";//商品详情h5
    /**
     * Pages ending in '=' expect the caller to append the query value, e.g. H5_SHOPS_DETAIL + 12
     * ends in news.html?shopid=12.
     */
    public static final String H5_SHOPS_DETAIL = API_HEADER+"/web/news.html?shopid=";//店铺详情h5
    public static final String H5_DZP = API_HEADER+"/web/prize_draw.html?authorization=";//抽奖h5
    public static final String H5_QIANDAO = API_HEADER+"/web/sign.html?authorization=";//签到h5
    public static final String H5_SERVICE = API_HEADER+"/web/customer_service_list.html";



    //登陆(验证码登陆)
    public static final String URL_LOGIN = API_HEADER + "/v1/enterCode";
    //发送短信验证码(修改密码和注册)
    public static final String URL_GET_CODE = API_HEADER + "/v1/sendcode";
    //个人信息
    public static final String URL_GET_USERINFO = API_HEADER + "/v1/userInfo";
    //积分排行榜
    public static final String URL_GET_RANKING = API_HEADER + "/v1/ranking";
    //商品分类
    public static final String URL_STORE_CATEGORY = API_HEADER + "/v1/category";
    //店铺分类
    public static final String URL_SHOP_CATEGORY = API_HEADER + "/v1/shopCate";
    //任务列表
    public static final String URL_TASK_LIST = API_HEADER + "/v1/task";
    //商品列表
    public static final String URL_GOODS_LIST = API_HEADER + "/v1/goods";
    //店铺列表
    public static final String URL_SHOPS_LIST = API_HEADER + "/v1/merchant";
    //商品详情
    public static final String URL_GOODS_INFO = API_HEADER + "/v1/goodInfo";
    //实名认证
    public static final String URL_REAL_NAME = API_HEADER + "/v1/realName";
    //忘记密码
    public static final String URL_RESET_PWD = API_HEADER + "/v1/resetpwd";
    //重置密码
    public static final String URL_CHANGE_PWD = API_HEADER + "/v1/resetpassword";
    //首页顶部轮播图
    public static final String URL_HOME_BANNER = API_HEADER + "/v1/slider";
    //获取注册协议
    public static final String URL_GET_PROTOCOL = API_HEADER + "/v1/agreement";
    //交易记录
    public static final String URL_INTEGRAL_HISTORY = API_HEADER + "/v1/wallet";
    //注销账户
    public static final String URL_CLOSE_AN_ACCOUNT = API_HEADER + "/v1/closeAccount";
    //任务完成(查看任务)
    public static final String URL_TASK_FINISH = API_HEADER + "/v1/taskend";
    //获取分享二维码或链接
    public static final String URL_GET_QRCODE = API_HEADER + "/v1/share";
    //绑定推荐人(填写邀请码)
    public static final String URL_BIND_CODE = API_HEADER + "/v1/recommender";
    //地址列表
    public static final String URL_ADDRESS_LIST = API_HEADER + "/v1/addressList";
    //编辑地址
    public static final String URL_EDIT_ADDRESS = API_HEADER + "/v1/editAddress";
    //删除地址
    public static final String URL_DELETE_ADDRESS = API_HEADER + "/v1/deleteAddress";
    //获取默认地址
    public static final String GET_DEFAULT_ADDRESS = API_HEADER + "/v1/getDefaultAddress";
    //推广历史
    public static final String GET_TUIGUANG_HISTORY = API_HEADER + "/v1/extension";
    //商品订单列表
    public static final String GET_ORDER_LIST = API_HEADER + "/v1/orderOfUser";
    //商品订单详情
    public static final String GET_ORDER_INFO = API_HEADER + "/v1/orderInfo";
    //订单支付信息
    public static final String GET_PAY_MESSAGE = API_HEADER + "/v1/payMessage";
    //生成订单
    public static final String GET_CREATE_ORDER = API_HEADER + "/v1/addOrder";
    //商品支付
    public static final String GET_PAY_ORDER = API_HEADER + "/v1/orderPay";
    //取消订单
    public static final String GET_CANCEL_ORDER = API_HEADER + "/v1/stopOrder";
    //绑定昵称
    public static final String URL_EDITNICKNAME = API_HEADER + "/v1/editNickName";
    //开通会员
    public static final String URL_OPEN_VIP = API_HEADER + "/v1/membership";
    //消息列表
    public static final String URL_MESSAGE_LIST = API_HEADER + "/v1/messageList";
    //消息详情
    public static final String URL_MESSAGE_INFO = API_HEADER + "/v1/messageInfo";
    //注册
    public static final String URL_REGISTER = API_HEADER + "/v1/register";
    //设置交易密码
    public static final String URL_SET_PAY_PASS = API_HEADER + "/v1/setPayPass";
    //版本更新
    public static final String URL_UPDATE_APP = API_HEADER + "/v1/update";

    //钱包
    public static final String WALLET_MY_WALLET = NEW_API_HEADER + "api/my_wallet";
    public static final String WALLET_COIN_INFO = NEW_API_HEADER + "api/coin_info";
    public static final String WALLET_CHECK_TIME_COIN = NEW_API_HEADER + "api/check_time_coin";
    public static final String WALLET_RECHARGE_ADDRESS = NEW_API_HEADER + "api/recharge_address";
    public static final String WALLET_WITHDRAW_CONFIG = NEW_API_HEADER + "api/withdraw_config";
    public static final String WALLET_WITHDRAW = NEW_API_HEADER + "api/withdraw";
    public static final String WALLET_CHECK_PAY_PASS = NEW_API_HEADER + "api/check_pay_pass";
    public static final String WALLET_LEVEL_LIST = NEW_API_HEADER + "api/level_list";
    public static final String WALLET_TUAN_ACTIVATION = NEW_API_HEADER + "api/tuan_activation";
    public static final String WALLET_APPLY_BY_TUAN = NEW_API_HEADER + "api/apply_by_tuan";
    public static final String WALLET_ACTIVATION_LOG = NEW_API_HEADER + "api/activation_log";
    public static final String WALLET_INVITE_PROMOTION = NEW_API_HEADER + "api/invite_promotion";
    public static final String WALLET_INVITATION_REWARD = NEW_API_HEADER + "api/invitation_reward";
    public static final String WALLET_APPOINTMENT_MONEY = NEW_API_HEADER + "api/appointment_money";
    public static final String WALLET_APPOINTMENT = NEW_API_HEADER + "api/appointment";


    /**
     * Chooses the base for API_HEADER: the property value when present, else the debug or release
     * base by build type. API_SETTING is final, so any later call returns the same value
     * API_HEADER already holds.
     */
    public static String getApiHeader() {
        if (API_SETTING != null) {
            // The property is returned unchanged, so a trailing slash in it would give a double
            // slash before the v1 and web paths, which add their own.
            return API_SETTING;
        } else if (BuildConfig.DEBUG) {
            return API_HEADER_DEBUG;
        } else {
            return API_HEADER_RELEASE;
        }
    }


}

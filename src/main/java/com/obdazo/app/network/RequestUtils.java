package com.obdazo.app.network;

import com.obdazo.app.UserInfoUtils;
import com.obdazo.app.db.bean.UserEntity;
import com.obdazo.app.model.AddressEntity;
import com.obdazo.app.model.BannerObj;
import com.obdazo.app.model.Goods;
import com.obdazo.app.model.IntegralObj;
import com.obdazo.app.model.Message;
import com.obdazo.app.model.NewsData;
import com.obdazo.app.model.Order;
import com.obdazo.app.model.OrderAmount;
import com.obdazo.app.model.OrderNum;
import com.obdazo.app.model.RankObj;
import com.obdazo.app.model.ShopTabEntity;
import com.obdazo.app.model.StoreTabEntity;
import com.obdazo.app.model.TaskObj0;
import com.obdazo.app.model.UserCode;
import com.obdazo.app.model.UserProtocol;
import com.obdazo.app.model.UserToken;
import com.obdazo.app.model.VipEntity;
import com.obdazo.app.model.wallet.CheckTimeCoinBean;
import com.obdazo.app.model.wallet.CoinAddressBean;
import com.obdazo.app.model.wallet.CoinInfoBean;
import com.obdazo.app.model.wallet.JhJlBean;
import com.obdazo.app.model.wallet.UpdateBean;
import com.obdazo.app.model.wallet.VipLevelBean;
import com.obdazo.app.model.wallet.WalletBean;
import com.obdazo.app.model.wallet.WithdrawConfigBean;
import com.obdazo.app.model.wallet.YqJlBean;
import com.obdazo.app.model.wallet.YqtgBean;
import com.obdazo.app.model.wallet.YuYueBean;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Every request to the app's server. Reads go as GET with a query, writes and reads with a typed-in
 * keyword (OkHttpUtils leaves a query unencoded) as a form POST, a picture as multipart. The token
 * always goes as the "authorization" parameter, the name the H5 URLs use; a null value is left out.
 */
public class RequestUtils {

    private static String token() {
        return UserInfoUtils.getAuthorization();
    }

    private static void get(String url, String authorization, AppOkCallback<?> callback, Object... keyValues) {
        List<OkHttpUtils.Param> params = new ArrayList<>();
        params.add(new OkHttpUtils.Param("authorization", authorization));
        for (int i = 0; i < keyValues.length; i += 2) {
            Object value = keyValues[i + 1];
            if (value instanceof Integer) {
                params.add(new OkHttpUtils.Param((String) keyValues[i], (Integer) value));
            } else if (value != null) {
                params.add(new OkHttpUtils.Param((String) keyValues[i], value.toString()));
            }
        }
        OkHttpUtils.get(url, params, callback);
    }

    private static void post(String url, String authorization, AppOkCallback<?> callback, Object... keyValues) {
        OkHttpUtils.post(url, form(authorization, keyValues), callback);
    }

    private static Map<String, String> form(String authorization, Object... keyValues) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("authorization", authorization);
        for (int i = 0; i < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                map.put((String) keyValues[i], String.valueOf(keyValues[i + 1]));
            }
        }
        return map;
    }

    // ---- account

    public static void login(String mobile, String password, AppOkCallback<UserToken> callback) {
        post(API.URL_LOGIN, token(), callback, "mobile", mobile, "password", password);
    }

    /**
     * The same endpoint as login: with a code instead of a password.
     */
    public static void loginByCode(String mobile, String code, AppOkCallback<UserToken> callback) {
        post(API.URL_LOGIN, token(), callback, "mobile", mobile, "code", code);
    }

    public static void getMsgCode(String mobile, AppOkCallback<String> callback) {
        post(API.URL_GET_CODE, token(), callback, "mobile", mobile);
    }

    public static void register(String mobile, String password, String code, String inviteCode, AppOkCallback<String> callback) {
        post(API.URL_REGISTER, token(), callback, "mobile", mobile, "password", password, "code", code, "invite_code", inviteCode);
    }

    public static <T> void getUserInfo(String authorization, AppOkCallback<T> callback) {
        get(API.URL_GET_USERINFO, authorization, callback);
    }

    public static void resetPwd(String mobile, String code, String password, String repassword, AppOkCallback<UserToken> callback) {
        post(API.URL_RESET_PWD, token(), callback, "mobile", mobile, "code", code, "password", password, "repassword", repassword);
    }

    public static void changePwd(String authorization, String oldPassword, String password, String repassword, AppOkCallback<UserToken> callback) {
        post(API.URL_CHANGE_PWD, authorization, callback, "oldpassword", oldPassword, "password", password, "repassword", repassword);
    }

    public static void setPayPass(String mobile, String code, String payPass, String rePayPass, AppOkCallback<UserToken> callback) {
        post(API.URL_SET_PAY_PASS, token(), callback, "mobile", mobile, "code", code, "pay_pass", payPass, "re_pay_pass", rePayPass);
    }

    public static void getCloseAccount(String content, AppOkCallback<String> callback) {
        post(API.URL_CLOSE_AN_ACCOUNT, token(), callback, "content", content);
    }

    public static void editNickName(File file, String nickname, AppOkCallback<String> callback) {
        OkHttpUtils.postPicture(API.URL_EDITNICKNAME, file, form(token(), "nickname", nickname), callback);
    }

    public static void realName(String realname, String idcard, File photo, AppOkCallback<String> callback) {
        OkHttpUtils.postPicture(API.URL_REAL_NAME, photo, form(token(), "realname", realname, "idcard", idcard), callback);
    }

    public static void getQrCode(String authorization, AppOkCallback<UserCode> callback) {
        get(API.URL_GET_QRCODE, authorization, callback);
    }

    public static void bindCode(String authorization, String inviteCode, AppOkCallback<String> callback) {
        post(API.URL_BIND_CODE, authorization, callback, "invite_code", inviteCode);
    }

    public static void tuiguangHistory(String authorization, int type, String keyword, int page, int size, AppOkCallback<List<VipEntity>> callback) {
        post(API.GET_TUIGUANG_HISTORY, authorization, callback, "type", type, "keyword", keyword,
                "page", page, "size", size);
    }

    public static void openVip(String authorization, String userid, AppOkCallback<String> callback) {
        post(API.URL_OPEN_VIP, authorization, callback, "userid", userid);
    }

    // ---- catalogue

    public static void getBanner(String type, AppOkCallback<BannerObj> callback) {
        get(API.URL_HOME_BANNER, token(), callback, "type", type);
    }

    public static void getStoreCategory(AppOkCallback<List<StoreTabEntity>> callback) {
        get(API.URL_STORE_CATEGORY, token(), callback);
    }

    public static void getShopCategory(AppOkCallback<List<ShopTabEntity>> callback) {
        get(API.URL_SHOP_CATEGORY, token(), callback);
    }

    /**
     * @param type 1 recommended goods, 2 goods of the category cateId, 3 goods matching keyword
     */
    public static void getGoodsList(int type, String cateId, String keyword, int page, int size, AppOkCallback<List<Goods>> callback) {
        post(API.URL_GOODS_LIST, token(), callback, "type", type, "cate_id", cateId, "keyword", keyword,
                "page", page, "size", size);
    }

    /**
     * @param type the shop category id, or -1 for the shops matching keyword
     */
    public static void getShopsList(int type, String keyword, int page, int size, AppOkCallback<List<NewsData>> callback) {
        post(API.URL_SHOPS_LIST, token(), callback, "type", type, "keyword", keyword,
                "page", page, "size", size);
    }

    public static void getGoodsDetail(String goodid, String authorization, AppOkCallback<Goods> callback) {
        get(API.URL_GOODS_INFO, authorization, callback, "goodid", goodid);
    }

    public static void getRank(int type, int size, AppOkCallback<RankObj> callback) {
        get(API.URL_GET_RANKING, token(), callback, "type", type, "size", size);
    }

    public static void getProtocol(AppOkCallback<UserProtocol> callback) {
        get(API.URL_GET_PROTOCOL, token(), callback);
    }

    public static void update_app(String version, AppOkCallback<UpdateBean> callback) {
        get(API.URL_UPDATE_APP, token(), callback, "version", version);
    }

    public static void getMessageList(int page, int size, AppOkCallback<List<Message>> callback) {
        get(API.URL_MESSAGE_LIST, token(), callback, "page", page, "size", size);
    }

    public static void getMessageInfo(int id, AppOkCallback<Message> callback) {
        get(API.URL_MESSAGE_INFO, token(), callback, "id", id);
    }

    // ---- tasks and points

    public static void getTaskList(AppOkCallback<TaskObj0> callback) {
        get(API.URL_TASK_LIST, token(), callback);
    }

    public static void finishTask(int awardId, AppOkCallback<String> callback) {
        post(API.URL_TASK_FINISH, token(), callback, "award_id", String.valueOf(awardId));
    }

    public static void getIntegralHistory(int page, int size, AppOkCallback<IntegralObj> callback) {
        get(API.URL_INTEGRAL_HISTORY, token(), callback, "page", page, "size", size);
    }

    // ---- addresses and orders

    public static void getAddressList(String authorization, AppOkCallback<List<AddressEntity>> callback) {
        get(API.URL_ADDRESS_LIST, authorization, callback);
    }

    /**
     * @param id 0 adds a new address; isDefault 1 makes it the default one
     */
    public static void editAddress(String authorization, int id, String name, String mobile, String addressName, String address,
                                   int isDefault, AppOkCallback<String> callback) {
        post(API.URL_EDIT_ADDRESS, authorization, callback, "id", id, "name", name, "mobile", mobile,
                "address_name", addressName, "address", address, "is_default", isDefault);
    }

    public static void deleteAddress(String authorization, int id, AppOkCallback<String> callback) {
        post(API.URL_DELETE_ADDRESS, authorization, callback, "id", id);
    }

    public static void getDefaultAddress(String authorization, AppOkCallback<AddressEntity> callback) {
        get(API.GET_DEFAULT_ADDRESS, authorization, callback);
    }

    public static void getOrderList(String authorization, int type, int page, int size, AppOkCallback<List<Order>> callback) {
        get(API.GET_ORDER_LIST, authorization, callback, "type", type, "page", page, "size", size);
    }

    /**
     * The amount of the order orderId, or (orderId null) of count goods at conversionPrice plus
     * postFee; frozen_coin is the user's balance.
     */
    public static void getOrderAmount(String authorization, String orderId, String conversionPrice, String postFee, int count,
                                      AppOkCallback<OrderAmount> callback) {
        get(API.GET_PAY_MESSAGE, authorization, callback, "order_id", orderId,
                "conversion_price", conversionPrice, "post_fee", postFee, "count", count);
    }

    public static void createOrder(String authorization, String postFee, String memo, String address, String goodsId, int count,
                                   String title, String icon, String total, AppOkCallback<OrderNum> callback) {
        post(API.GET_CREATE_ORDER, authorization, callback, "post_fee", postFee, "memo", memo, "address", address,
                "goods_id", goodsId, "count", count, "title", title, "icon", icon, "total", total);
    }

    public static void pay(String authorization, String orderId, String orderNumber, AppOkCallback<String> callback) {
        post(API.GET_PAY_ORDER, authorization, callback, "order_id", orderId, "order_number", orderNumber);
    }

    public static void cancelOrder(String authorization, String orderId, AppOkCallback<String> callback) {
        post(API.GET_CANCEL_ORDER, authorization, callback, "order_id", orderId);
    }

    // ---- wallet

    public static void getMyWallet(AppOkCallback<WalletBean> callback) {
        get(API.WALLET_MY_WALLET, token(), callback);
    }

    public static void getCoinInfo(String coin, int type, AppOkCallback<CoinInfoBean> callback) {
        get(API.WALLET_COIN_INFO, token(), callback, "coin", coin, "type", type);
    }

    public static void check_time_coin(String type, AppOkCallback<CheckTimeCoinBean> callback) {
        get(API.WALLET_CHECK_TIME_COIN, token(), callback, "type", type);
    }

    public static void ChongBi(String coin, AppOkCallback<CoinAddressBean> callback) {
        get(API.WALLET_RECHARGE_ADDRESS, token(), callback, "coin", coin);
    }

    public static void get_Withdraw_Config(String type, AppOkCallback<WithdrawConfigBean> callback) {
        get(API.WALLET_WITHDRAW_CONFIG, token(), callback, "type", type);
    }

    public static void get_Withdraw(String type, String address, String number, AppOkCallback<String> callback) {
        post(API.WALLET_WITHDRAW, token(), callback, "type", type, "address", address, "number", number);
    }

    public static void check_pay_pass(String payPass, AppOkCallback<String> callback) {
        post(API.WALLET_CHECK_PAY_PASS, token(), callback, "pay_pass", payPass);
    }

    public static void get_level_list(AppOkCallback<List<VipLevelBean>> callback) {
        get(API.WALLET_LEVEL_LIST, token(), callback);
    }

    public static void tuan_activation(String uid, String sttcMoney, String usdtMoney, AppOkCallback<String> callback) {
        post(API.WALLET_TUAN_ACTIVATION, token(), callback, "uid", uid, "sttc_money", sttcMoney, "usdt_money", usdtMoney);
    }

    public static void apply_by_tuan(String sqUsdtMoney, String levelId, AppOkCallback<String> callback) {
        post(API.WALLET_APPLY_BY_TUAN, token(), callback, "sq_usdt_money", sqUsdtMoney, "level_id", levelId);
    }

    public static void activation_log(AppOkCallback<List<JhJlBean>> callback) {
        get(API.WALLET_ACTIVATION_LOG, token(), callback);
    }

    public static void invite_promotion(AppOkCallback<YqtgBean> callback) {
        get(API.WALLET_INVITE_PROMOTION, token(), callback);
    }

    public static void invitation_reward(AppOkCallback<YqJlBean> callback) {
        get(API.WALLET_INVITATION_REWARD, token(), callback);
    }

    public static void get_appointment_money(AppOkCallback<YuYueBean> callback) {
        get(API.WALLET_APPOINTMENT_MONEY, token(), callback);
    }

    public static void appointment(String count, String money, AppOkCallback<String> callback) {
        post(API.WALLET_APPOINTMENT, token(), callback, "count", count, "money", money);
    }
}

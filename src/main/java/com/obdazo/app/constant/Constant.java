/*
 * Holds the app's shared constant values in an interface, so Java makes every field public, static
 * and final. They include string keys, text fragments, paired int request and result codes, page
 * sizes, chain identifiers and fee amounts kept as text. Fields set from literals are compile-time
 * constants, so other classes copy their values when compiled and must be rebuilt when one
 * changes. The one object field, sdf, is a single SimpleDateFormat shared by every reader. It uses
 * the pattern yyyy-MM-dd HH:mm:ss in the default locale and time zone, with hours from 00 to 23.
 */
package com.obdazo.app.constant;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;

public interface Constant {

    String signkey = "<SIGN_KEY>";


    String coinName = "coinName";
    String accountName = "accountName";

    long DELAY_TIME = 500;
    int ZX_BZ_REQUEST_CODE = 777;


    // 配置
    String TGZX_START = "tgzx_start";
    String CNC = "CNC";
    String CNY = "CNY";
    String HB_SOCKET_URL = "hb_socket_url";

    /**
     * These are text fragments for building strings; ADD and SUBTRACT carry a trailing space, so
     * ADD + "5" gives "+ 5", not "+5".
     */
    String EMPTY = "";
    String XG = "/";
    String DOWN_LINE = "_";
    String POINT = ".";
    String SPACE = " ";
    String TIME = "time";
    String BFH = "%";
    String ADD = "+ ";
    String SUBTRACT = "- ";


    float BACKGROUND_LEVEL = 0.7f;
    float BACKGROUND_LEVEL_back = 0.1f;

    String KCBEAN = "kcbean";
    String ZCBEAN = "zcbean";
    String YUE = "ye";


    /**
     * 请求连接超时时间
     */
    long NET_CONNECTION_TIME = 15 * 1000;

    /**
     * 语言
     */
    String language = "language";


    /**
     * 协议类型
     */
    String START_TYPE = "start_type";
    /**
     * Each start tag is "native" followed by a number; the numbers run 1, 2, 3, 4, 7, 11 to 19 and
     * 23, and no two tags share a value, so a tag string maps to one constant.
     */
    String START_TAG_KDD = "native1";
    String START_TAG_LX365 = "native2";
    String START_TAG_BYB = "native3";
    String START_TAG_FHB = "native4";
    String START_TAG_DIYTOKEN = "native7";
    String START_TAG_SCTX = "native11";
    String START_TAG_YQHY = "native12";
    String START_TAG_GZWXGZH = "native13";
    String START_TAG_FXWXPYQ = "native14";
    String START_TAG_TZBYB = "native15";
    String START_TAG_SCJT = "native16";
    String START_TAG_MGC = "native17";
    String START_TAG_DBJD = "native18";
    String START_TAG_C2C = "native19";
    String START_TAG_ZBZB = "native23";
    String EXCHANGE_URL = "exchange_url";

    String WALLET_BASE_URL = "wallet_base_url";
    String PERSONAL_BASE_URL = "personal_base_url";
    String MC_BASE_URL = "mc_base_url";


    String DZTYPE = "dz_type";

    /**
     * =============================项目常量
     */
    String GENERATE_ADDRESS_TYPE = "scDzLx";
    /**
     * These codes are the digit strings "0" to "3", the same text as ZERO to THREE, and "0" to "2"
     * also equal BBJY_ALL, BBJY_BUY and BBJY_SELL, so the string alone does not show its group.
     */
    String GENERATE_ADDRESS_ASSET = "0";
    String GENERATE_ADDRESS_CR = "1";
    String GENERATE_ADDRESS_HZ = "2";
    String GENERATE_ADDRESS_DIY = "3";       //自定义


    String OS = "os";
    String VER = "ver"; //版本
    String VERSIONTYPE = "versiontype"; // 版本
    /**
     * FROM holds "form", not "from"; anything matching this key must use that spelling, which
     * referring to the constant guarantees.
     */
    String FROM = "form";
    String TO = "to";
    String ITEM = "item";

    String UUID = "uuid";
    String PC = "platformCode";
    String ZT = "zt";


    String BZ_ID = "currencyId";
    String BZ_NAME = "currencyName";
    int XZ_DQ_REQUEST = 628;
    int XZ_DQ_RESULT = 154;
    String XZ_DQ_DATA = "xz_dq";

    // 币币交易
    String BBJY_WS = "bbjy_ws";
    String BBJY_ALL = "0"; //全部
    String BBJY_BUY = "1";
    String BBJY_SELL = "2";


    /**
     * APP
     */
    String APP_FILE_PATH = "/data/down/";

    String PHTOT_COUNT = "photo_count";
    /**
     * Both paths begin and end with a slash, so root + PIC_FILE_PATH + MRTX_FILE_NAME joins
     * without an extra separator.
     */
    String PIC_FILE_PATH = "/DCIM/camera/";
    int CIRCLE_PIC_PX = 800;

    /**
     * 相册请求码
     */
    int IMAGE_PICKER = 2015;


    /**
     * 字符
     */
    String DENG = "=";
    String YUEDENG = "≈";
    String URL_AND = "&";

    /**
     * 数字
     */
    String ZERO = "0";
    String ONE = "1";
    String TWO = "2";
    String THREE = "3";
    String FOUR = "4";
    String FIVE = "5";
    String SIX = "6";
    String SEVEN = "7";

    /**
     * 币种
     */
    String BTC = "BTC";
    String ETH = "ETH";
    /**
     * VEE holds "VSYS", so that text, not the field name, is what gets compared or shown.
     */
    String VEE = "VSYS";
    String ETP = "ETP";
    String QQ = "QQ";
    String CMC = "CMC";

    /**
     * Chain identifiers are digit strings: ETH "1", BTC "2", ETP "3", VEE "4"; PUBLIC_CHAINS lists
     * them in that order.
     */
    String ETP_CHAIN_ID = "3";
    String VEE_CHAIN_ID = "4";
    String BTC_CHAIN_ID = "2";
    String ETH_CHAIN_ID = "1";



    /**
     * 其他LOGO
     */
    String OTHER_LOGO = "otherLogo";
    String OTHER_NAME = "otherName";

    String GESTURE_PASSWORD = "GesturePassword"; //手势密码
    String delete_wallet = "deleteWallet"; //删除钱包
    /**
     * Request and result codes come in int pairs whose two numbers always differ, e.g. 812 and 218
     * here, so a result code never equals its own request code.
     */
    int DELETE_WALLET_REQUEST_CODE = 812;
    int DELETE_WALLET_RESULT_CODE = 218;

    int SCAN_ACTIVITY_REQUEST_CODE = 111;
    int SCAN_ACTIVITY_RESULT_CODE = 123;
    String SCAN_RESULT_KEY = "scan_result";

    int SSMM_ACTIVITY_REQUEST_CODE = 11;
    int SSMM_ACTIVITY_RESULT_CODE = 12;
    String SSMM_RESULT_KEY = "ss_mm_result";



    int CONTACT_ADDRESS_REQUEST_CODE = 555; //选择联系人请求码
    int CONTACT_ADDRESS_RESULT_CODE = 567; //选择联系人返回码
    int BIND_PHONE_REQUEST_CODE = 333;
    int BIND_PHONE_RESULT_CODE = 345;
    int ADD_CONTACT_REQUEST_CODE = 444;
    int ADD_CONTACT_RESULT_CODE = 456;

    String FIRST_YZM = "first_yzm";

    /**
     * key
     */
    String KEY_CHOOSE_LXR_ADDRESS = "choose_lxr_address_result"; //选择联系人字段(用于结果返回)
    String CHOOSE_LXR_ADDRESS = "chooseLxrAddress"; //选择联系人字段(用于标志)

    /**
     * 消息列表中用item的类型
     */
    int TRANS_NOTICE_TYPE = 0; //交易消息
    int CANDY_NOTICE_TYPE = 2;

    String ADDRESS = "address";
    int JYXQ_ACTIVITY_REQUEST_CODE = 999;
    int JYXQ_ACTIVITY_RESULT_CODE = 9101;

    /**
     * 蓝牙类型
     */
    int BLUETOOTH_TRANSACTION = 0;
    int BLUETOOTH_ADDRESS = 1;
    int BLUETOOTH_RED_PACK = 2;


    String TRANSFER_LOCAL = "TRANSFER_LOCAL";
    String TRANSFER_ADDRESS = "TRANSFER_ADDRESS";
    String TRANSFER_CLOUDWALLET = "TRANSFER_CLOUDWALLET";

    /**
     * 日期格式化
     */
    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


    String HTTP = "http";

    /**
     * 常量
     */
    String DEFAULT_ACCOUNT_PWD = "123456";
    /**
     * 默认客服
     */
    String DEFAULT_TENANT_ID = "<TENANT_ID>";
    String DEFAULT_NICK_NAME = "TCk";
    String DEFAULT_CUSTOMER_APPKEY = "<CUSTOMER_APPKEY>";
    String DEFAULT_PROJECT_ID = "<PROJECT_ID>";
    String DEFAULT_CUSTOMER_ACCOUNT = "<CUSTOMER_ACCOUNT>";

    /**
     * FIRST_PAGE is the string "0" while page sizes are ints; most lists use 20 per page, and
     * ASSET_TRANS_RECORD_PAGE_SIZE uses 10.
     */
    String FIRST_PAGE = "0";
    int NOTICE_PAGE_SIZE = 20;
    int ZC_ZH_RECORD_PAGE_SIZE = 20;
    int DEFAULT_PAGE_SIZE = 20;


    int STATE_FIXED = 0;
    int STATE_HIDE = 1; //隐藏
    int STATE_SHOW = 2; //可见


    int PSW_MIN_LENGTH = 8;
    int ENCRYP_TIME = 3;
    String IS_IMPORT = "isImport";
    int READED = 1;
    int UN_READ = 0;
    String DEFAULT_CACHE_SIZE = "0.0B";

    /**
     * Groups reuse small ints: this, TCK_ASSET_JLj and ASSET_CLOUDBANK are all 0, TCK_ASSET_ZJ and
     * ASSET_EXCHANGE are 1, TCK_ASSET_FB and ASSET_CTC are 2, so an int alone does not show its
     * group.
     */
    int MODIFY_INDEX_DEFAULT = 0;
    int TCK_ASSET_JLj = 0;
    int ASSET_CLOUDBANK = 0;
    int ASSET_TRANS_RECORD_PAGE_SIZE = 10;
    /**
     * These four are literal English phrases, and String comparisons on them are case-sensitive.
     */
    String SAME_HASH = "Transaction with the same hash";
    String INSUFFICIENT_FUNDS = "Insufficient funds";
    /**
     * Status values are 0 failed, 1 success and 2 pending, so numeric order does not follow
     * progress from pending to done.
     */
    int TRANS_STATUS_PENDING = 2;
    int TRANS_STATUS_SUCCESS = 1;
    int TRANS_STATUS_FAILED = 0;
    long ETH_LIMIT = 21000;
    long ETH_SERIES_LIMIT = 100000;
    String ETH_OX = "0x";
    String ETH_NOT_ENOUGH = "does not have enough funds";
    String ETH_NONCE_LOW = "nonce is too low";
    String ETH_SERVICE = "eth_service";
    /**
     * Fees are decimal text; parsing "0.1" with BigDecimal keeps it exact, while a double holds
     * only the nearest binary value.
     */
    String ETP_FEE = "0.0001";
    String VEE_FEE = "0.1";
    String VEE_INTINTER = "VEEAPI.Network.MAIN_NET";
    int TCK_ASSET_ZJ = 1;
    int NOTICE_ITEM_REQUEST_CODE = 222;
    int NOTICE_ITEM_RESULT_CODE = 234;
    int RED_PACKET_XZ_BZ_REQUEST_CODE = 666;
    int RED_PACKET_XZ_BZ_RESULT_CODE = 678;
    String KEY_RED_PACKET_XZ_BZ = "xz_hb_bz";
    int TCK_ASSET_FB = 2;
    int TCK_ASSET_HY = 3;
    int RED_PACKET_RECORD_PAGE_SIZE = 20;
    int ASSET_EXCHANGE = 1;
    int ASSET_CTC = 2;
    int ASSET_ADDRESS = 3;
    int ASSET_CLOUDWALLET = 4;
    int DEFAULT_BTC_FAST_FEE = 20;
    int XG_QB_MC_REQUEST_CODE = 841;
    int XG_QB_MC_RESULT_CODE = 184;
    String BF_ZJC = "backupMnemonic";
    String IMG_NAME = "hbfx.jpg";
    String IMG_NAME1 = "hbfx1.jpg";
    String MRTX_FILE_NAME = "tx.jpg";

    /**
     * Status strings carry the ETH_OX prefix: "0x1" and "0x0".
     */
    String ETH_STATUE_SUCCESS = "0x1";
    String ETH_STATUE_FAILED = "0x0";
    String DEFAULT_ETH_GASPRICE = "20000000000";
    String ETH_TRANSFER = "transfer";
    int INTENT_CODE_IMG_SELECTED_DEFAULT = 0;
    int INTENT_CODE_IMG_SELECTED_1 = 1;
    int INTENT_CODE_IMG_SELECTED_2 = 2;
    int INTENT_CODE_IMG_SELECTED_3 = 3;
    int INTENT_CODE_IMG_SELECTED_4 = 4;
    String INTENT_CODE_IMG_SELECTED_KEY = "img_selected";
    /**
     * Built from the chain constants, so changing a chain id changes this array too; the reference
     * is final, but its elements can still be reassigned.
     */
    String[] PUBLIC_CHAINS = {ETH_CHAIN_ID, BTC_CHAIN_ID, ETP_CHAIN_ID, VEE_CHAIN_ID};

    String MODIFY_ACTIVITY_INTENT_INDEX = "index";
    String MODIFY_ACTIVITY_INTENT_CONTENT = "content";
    int MODIFY_INDEX_APPKEY = 1;
    int MODIFY_INDEX_ACCOUNT = 2;
    int MODIFY_INDEX_NICK = 3;
    int MODIFY_INDEX_TENANT_ID = 4;
    int MODIFY_INDEX_PROJECT_ID = 5;
    int MODIFY_INDEX_LEAVE_NAME = 6;
    int MODIFY_INDEX_LEAVE_PHONE = 7;
    int MODIFY_INDEX_LEAVE_EMAIL = 8;
    int MODIFY_INDEX_LEAVE_CONTENT = 9;
    String PRICE = "price";

    /**
     * 倒计时
     */
    int INTERVAL_TIME = 1000;
    /**
     * With a 1000 interval and a 60000 total, a countdown built from them ticks 60000 / 1000 = 60
     * times.
     */
    int TOTAL_TIME = 60000;

    /**
     * 100%
     */
    String PERCENT_100 = "1.00";
    /**
     * Percentages are decimal fractions as text: "0.75" is 75 percent, so an amount of 200 times
     * it gives 150.
     */
    String PERCENT_75 = "0.75";
    String PERCENT_50 = "0.50";
    String PERCENT_25 = "0.25";

    /**
     * 客服
     */
    int MESSAGE_TO_DEFAULT = 0;
    int MESSAGE_TO_PRE_SALES = 1;
    int MESSAGE_TO_AFTER_SALES = 2;
    String MESSAGE_TO_INTENT_EXTRA = "message_to";
}

/*
 * Carries the app, device, network and location values for an ad request. Each field carries a
 * FieldKey annotation with a short key name, such as dh for screenHeight and dw for screenWidth;
 * the keys often differ from the Java names. Setters only assign, with no checks, so an unset
 * field keeps its Java default: 0, 0.0, false or null. Platform-specific extras sit apart in the
 * nested ExtraParams object under the single key ex_params.
 */
package com.rendatra.adpoymer.model;

import com.rendatra.adpoymer.annotation.FieldKey;

public class AdRequest {

    // 1. 应用基本信息
    @FieldKey(key = "appid")
    public int appId;                   // 应用唯一标识
    /**
     * Key pk matches the publisherKey key in DeviceInfo2. There it is a separate holder with its
     * own pk2 and pk3.
     */
    @FieldKey(key = "pk")
    public String publisherKey;
    @FieldKey(key = "bn")
    public String bundleName;
    @FieldKey(key = "ver")
    public String version;
    /**
     * Key os_version here; DeviceInfo2 stores the same kind of value under osver.
     */
    @FieldKey(key = "os_version")
    public String osVersion;

// 2. 设备标识信息
    @FieldKey(key = "aid")
    public String aid;
    @FieldKey(key = "anid")
    public String anid;
    @FieldKey(key = "mac")
    public String mac;

// 3. 设备物理属性
    @FieldKey(key = "density")
    public String density;
    /**
     * dh is height and dw is width; the keys come in that order here as well.
     */
    @FieldKey(key = "dh")
    public int screenHeight;
    @FieldKey(key = "dw")
    public int screenWidth;
    @FieldKey(key = "screen")
    public int screenType;

// 4. 设备制造商信息
    @FieldKey(key = "mn")
    public String model;
    @FieldKey(key = "os")
    public int osType;

// 5. 网络信息
    @FieldKey(key = "mnc")
    public int mnc;                     // 移动运营商代码
    @FieldKey(key = "net")
    public int networkType;             // 网络类型

// 6. 终端信息（IMEI）
    @FieldKey(key = "imei")
    public String imei;
    //地理位置
    @FieldKey(key = "latitude")
    public double latitude;
    @FieldKey(key = "longitude")
    public double longitude;
    // 7. 扩展参数
    @FieldKey(key = "ex_params")
    public ExtraParams extraParams;
    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setBundleName(String bundleName) {
        this.bundleName = bundleName;
    }

    public void setDensity(String density) {
        this.density = density;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setOsType(int osType) {
        this.osType = osType;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setPublisherKey(String publisherKey) {
        this.publisherKey = publisherKey;
    }


    public void setVersion(String version) {
        this.version = version;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setAnid(String anid) {
        this.anid = anid;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setMnc(int mnc) {
        this.mnc = mnc;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setScreenType(int screenType) {
        this.screenType = screenType;
    }

        public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setExtraParams(ExtraParams extraParams) {
        this.extraParams = extraParams;
    }

    /**
     * 扩展广告参数类
     * （对应ex_params字段）
     */
    public static class ExtraParams {
        /**
         * Both extras are plain strings and stay null until their setters run. Only this nested
         * object carries them, not the outer request fields.
         */
        @FieldKey(key = "xiaomi_tokenid")
        public String xiaomiTokenId;     // 小米Token ID（平台相关字段）
        @FieldKey(key = "miui_version")
        public String miuiVersion;       // MIUI系统版本（平台相关字段）

        public void setMiuiVersion(String miuiVersion) {
            this.miuiVersion = miuiVersion;
        }

        public void setXiaomiTokenId(String xiaomiTokenId) {
            this.xiaomiTokenId = xiaomiTokenId;
        }
    }
}

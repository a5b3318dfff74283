/*
 * A wider holder of device facts: identifiers, hardware and build strings, screen, network,
 * location, boot time, and app and SDK versions. Each field carries a FieldKey annotation with a
 * short key name. Every setter assigns one field with no checks, so unset fields keep Java
 * defaults (0, 0.0, false, null). Many keys repeat AdRequest's (bn, mn, os, dw, dh, mac, anid,
 * net, mnc, screen, pk, density, imei, latitude, longitude), but some types differ. For example,
 * density is a double here and a String in AdRequest, and the OS version uses key osver instead of
 * os_version.
 */
package com.rendatra.adpoymer.model;

import com.rendatra.adpoymer.annotation.FieldKey;

public class DeviceInfo2 {
    /**
     * Key gmac; a String with no format check.
     */
    @FieldKey(key = "gmac")
    public String gatewayMac;
    @FieldKey(key = "osver")
    public String osVersion;
    @FieldKey(key = "os")
    public int osType;
    @FieldKey(key = "bn")
    public String bundleName;
    @FieldKey(key = "imei2")
    public String imei2;
    @FieldKey(key = "meid")
    public String meid;
    @FieldKey(key = "mn")
    public String model;
    @FieldKey(key = "imei")
    public String imei;
    @FieldKey(key = "mac")
    public String mac;
    /**
     * Sent under key first. It stays false unless setFirstLaunch(true) is called.
     */
    @FieldKey(key = "first")
    public boolean firstLaunch;
    @FieldKey(key = "dw")
    public int screenWidth;
    @FieldKey(key = "dh")
    public int screenHeight;
    @FieldKey(key = "anid")
    public String anid;
    @FieldKey(key = "net")
    public int networkType;
    @FieldKey(key = "mnc")
    public int mnc;
    @FieldKey(key = "longitude")
    public double longitude;
    @FieldKey(key = "latitude")
    public double latitude;
    @FieldKey(key = "screen")
    public int screenType;
    @FieldKey(key = "pk")
    public String publisherKey;
    /**
     * The app version is an int under key appv. AdRequest instead keeps a String under ver.
     */
    @FieldKey(key = "appv")
    public int appVersion;
    /**
     * Density is a double here, so 2.75 is stored as a number. AdRequest takes the same key as a
     * String.
     */
    @FieldKey(key = "density")
    public double density;
    @FieldKey(key = "manu")
    public String manufacturer;
    @FieldKey(key = "cpu")
    public String cpu;
    /**
     * dpi is a separate int from the density factor above. Both are set independently, and nothing
     * ties one to the other.
     */
    @FieldKey(key = "dpi")
    public int dpi;
    @FieldKey(key = "hardware")
    public String hardware;
    @FieldKey(key = "finger")
    public String finger;
    @FieldKey(key = "serial")
    public String serial;
    /**
     * A long under key btime. Its unit is whatever the caller passes to setBootTime.
     */
    @FieldKey(key = "btime")
    public long bootTime;
    @FieldKey(key = "host")
    public String host;
    @FieldKey(key = "user")
    public String user;
    @FieldKey(key = "rip")
    public String remoteIp;
    @FieldKey(key = "sdkv")
    public String sdkVersion;
    /**
     * pk2 and pk3 are written only by setPublisherKey2 and setPublisherKey3. Their setter names
     * differ from the field names.
     */
    @FieldKey(key = "pk2")
    public String pk2;
    @FieldKey(key = "pk3")
    public String pk3;

    public void setAnid(String anid) {
        this.anid = anid;
    }

    public void setBundleName(String bundleName) {
        this.bundleName = bundleName;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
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

    public void setOsType(int osType) {
        this.osType = osType;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setImei2(String imei2) {
        this.imei2 = imei2;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setMeid(String meid) {
        this.meid = meid;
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

    /**
     * Writes field pk2 despite the PublisherKey2 name. The key stays pk2, separate from pk.
     */
    public void setPublisherKey2(String publisherKey2) {
        this.pk2 = publisherKey2;
    }

    /**
     * Writes field pk3, under key pk3.
     */
    public void setPublisherKey3(String publisherKey3) {
        this.pk3 = publisherKey3;
    }

    public void setRemoteIp(String remoteIp) {
        this.remoteIp = remoteIp;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setUser(String user) {
        this.user = user;
    }

    /**
     * Takes a double, matching the field. A caller coming from AdRequest's String density must
     * convert first.
     */
    public void setDensity(double density) {
        this.density = density;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setCpu(String cpu) {
        this.cpu = cpu;
    }

    public void setFinger(String finger) {
        this.finger = finger;
    }

    public void setGatewayMac(String gatewayMac) {
        this.gatewayMac = gatewayMac;
    }

    public void setHardware(String hardware) {
        this.hardware = hardware;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setScreenType(int screenType) {
        this.screenType = screenType;
    }

    public void setBootTime(long bootTime) {
        this.bootTime = bootTime;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setDpi(int dpi) {
        this.dpi = dpi;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * The only boolean setter here. Leaving it uncalled sends false.
     */
    public void setFirstLaunch(boolean firstLaunch) {
        this.firstLaunch = firstLaunch;
    }
}

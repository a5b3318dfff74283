package com.rendatra.adpoymer.model;

import com.rendatra.adpoymer.annotation.FieldKey;

import java.util.List;

public class DeviceInfo {

    @FieldKey(key = "imei")
    public String imei;
    @FieldKey(key = "idfa")
    public String idfa;
    @FieldKey(key = "oaid")
    public String oaid;
    @FieldKey(key = "aaid")
    public String aaid;
    @FieldKey(key = "vaid")
    public String vaid;
    @FieldKey(key = "connected_wifi")
    public WifiInfo connectedWifi;//wifi
    @FieldKey(key = "wifi_list")
    public List<WifiInfo> wifiList;//周边wifi
    @FieldKey(key = "app_list")
    public List<AppUsageBean> appList;
    @FieldKey(key = "sensor")
    public List<StatusResponse> sensor;

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setSensor(List<StatusResponse> sensor) {
        this.sensor = sensor;
    }

    public void setWifiList(List<WifiInfo> wifiList) {
        this.wifiList = wifiList;
    }

    @Override
    public String toString() {
        return "DeviceInfoBean{" +
                ", imei='" + imei + '\'' +
                ", idfa='" + idfa + '\'' +
                ", oaid='" + oaid + '\'' +
                ", aaid='" + aaid + '\'' +
                ", vaid='" + vaid + '\'' +
                ", connected_wifi=" + connectedWifi +
                ", wifi_list=" + wifiList +
                ", app_list=" + appList +
                ", sensor=" + sensor +
                '}';
    }

    public void setConnectedWifi(WifiInfo connectedWifi) {
        this.connectedWifi = connectedWifi;
    }

    public void setAppList(List<AppUsageBean> appList) {
        this.appList = appList;
    }
}

/*
 * Holds a Wi-Fi network's ssid and bssid as strings under same-named FieldKey keys. The setters
 * assign them with no checks.
 */
package com.rendatra.adpoymer.model;

import com.rendatra.adpoymer.annotation.FieldKey;

public class WifiInfo {
    @FieldKey(key = "ssid")
    public String ssid;
    @FieldKey(key = "bssid")
    public String bssid;

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }
}

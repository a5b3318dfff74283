package com.rendatra.adpoymer.model;

import com.rendatra.adpoymer.annotation.FieldKey;

public class DeviceReport {

    /**
     *  版本
     */
    @FieldKey(key = "version")
    public String version;

    /**
     * 时间戳
     */
    @FieldKey(key = "ts")
    public String timestamp;

    @FieldKey(key = "device")
    public DeviceInfo2 device;

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setDevice(DeviceInfo2 device) {
        this.device = device;
    }
}

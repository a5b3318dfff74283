package com.rendatra.adpoymer.model;

import com.rendatra.adpoymer.annotation.FieldKey;

import java.util.List;

public class ConfigResponse {

    @FieldKey(key = "status")
    public int status;
    @FieldKey(key = "configList")
    public List<AdConfigItem> configList;
    @FieldKey(key  = "message")
    public String message;

    public int getStatus() {
        return status;
    }

    public List<AdConfigItem> getConfigList() {
        return configList;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class AdConfigItem {
        @FieldKey(key = "id")
        public int configId;
        @FieldKey(key = "spaceId")
        public String spaceId;
        @FieldKey(key = "platformId")
        public String platformId;
        @FieldKey(key  = "adxPlatformId")
        public String adxPlatformId;
        @FieldKey(key  = "priority")
        public int priority;
        @FieldKey(key  = "deliveryWeight")
        public int deliveryWeight;//投放权重
        public long expireTime;
        @FieldKey(key  = "appId")
        public String appId;//媒体ID
        @FieldKey(key  = "adSpaceId")
        public String adSpaceId;
        @FieldKey(key  = "width")
        public int width;//广告宽度
        @FieldKey(key  = "height")
        public int height;//广告高度
        public int minWidth;
        public int minHeight;
        @FieldKey(key  = "circleRate")
        public double circleRate;
        @FieldKey(key  = "uid")
        public String uid;
        @FieldKey(key  = "drawType")
        public int drawType;
        @FieldKey(key  = "templateDrawType")
        public int templateDrawType;
        @FieldKey(key  = "paddingBlur")
        public boolean paddingBlur;
        public int maxCount;
        public int interval;
        public int showLimit;
        public boolean skipEnabled;
        public boolean loopEnabled;
        public int repeatCount;
        public String title;
        public String subtitle;
        public boolean fullScreen;
        public boolean visible;
        public boolean autoClose;
        @FieldKey(key  = "rt")
        public int refreshTime;
        @FieldKey(key  = "rc")
        public int refreshCount;
        @FieldKey(key  = "shieldKeywords")
        public String shieldKeywords;
        @FieldKey(key  = "data")
        public int dataType;

        public String getUid() {
            return uid;
        }

        public int getInterval() {
            return interval;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public int getMinWidth() {
            return minWidth;
        }

        public int getMinHeight() {
            return minHeight;
        }

        public int getWidth() {
            return width;
        }

        @FieldKey(key  = "zxrVersion")
        public String zxrVersion;
        public String getZxrVersion() {
            return zxrVersion;
        }

        public boolean getAutoClose() {
            return autoClose;
        }

        public boolean getEnabled() {
            return enabled;
        }

        public boolean getTouchClickEnabled() {
            return touchClickEnabled;
        }

        public boolean getFullScreen() {
            return fullScreen;
        }

        public boolean getVisible() {
            return visible;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        public void setAutoClose(boolean autoClose) {
            this.autoClose = autoClose;
        }

        @FieldKey(key  = "animationType")
        public int animationType;

        public int getAnimationType() {
            return animationType;
        }

        public boolean enabled;

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setTouchClickEnabled(boolean touchClickEnabled) {
            this.touchClickEnabled = touchClickEnabled;
        }

        @FieldKey(key  = "tcr")
        public boolean touchClickEnabled;

        public double getCircleRate() {
            return circleRate;
        }

        public int getCraType() {
            return craType;
        }

        public int getDeliveryWeight() {
            return deliveryWeight;
        }

        public String getDhgData() {
            return dhgData;
        }

        public int getDrawType() {
            return drawType;
        }

        public int getHeight() {
            return height;
        }

        public int getConfigId() {
            return configId;
        }

        public boolean getPaddingBlur() {
            return paddingBlur;
        }

        public int getRepeatCount() {
            return repeatCount;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public String getPlatformId() {
            return platformId;
        }

        public int getPriority() {
            return priority;
        }

        public int getRefreshCount() {
            return refreshCount;
        }

        public int getRefreshTime() {
            return refreshTime;
        }

        public int getDataType() {
            return dataType;
        }

        public String getShieldKeywords() {
            return shieldKeywords;
        }

        public String getSpaceId() {
            return spaceId;
        }

        public int getTouchClickTimes() {
            return touchClickTimes;
        }

        public long getTemplateData() {
            return templateData;
        }

        public int getTemplateDrawType() {
            return templateDrawType;
        }

        public String getUhgData() {
            return uhgData;
        }

        public int actionCode;
        @FieldKey(key = "widths")
        public String widths;
        @FieldKey(key = "heights")
        public String heights;

        public void setActionCode(int actionCode) {
            this.actionCode = actionCode;
        }

        public String getWidths() {
            return widths;
        }

        public String getHeights() {
            return heights;
        }

        @FieldKey(key  = "templateData")
        public long templateData;
        @FieldKey(key  = "tct")
        public int touchClickTimes;
        @FieldKey(key  = "craType")
        public int craType;
        @FieldKey(key  = "dhg")
        public String dhgData;
        @FieldKey(key  = "uhg")
        public String uhgData;
        public void setCircleRate(double circleRate) {
            this.circleRate = circleRate;
        }


        public void setRepeatCount(int repeatCount) {
            this.repeatCount = repeatCount;
        }

        public void setSkipEnabled(boolean skipEnabled) {
            this.skipEnabled = skipEnabled;
        }

        public void setInterval(int interval) {
            this.interval = interval;
        }

        public int getMaxCount() {
            return maxCount;
        }

        public void setFullScreen(boolean fullScreen) {
            this.fullScreen = fullScreen;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        public void setLoopEnabled(boolean loopEnabled) {
            this.loopEnabled = loopEnabled;
        }

        public String getAdxPlatformId() {
            return adxPlatformId;
        }

        public void setDataType(int dataType) {
            this.dataType = dataType;
        }

        public String getAppId() {
            return appId;
        }

        public void setShowLimit(int showLimit) {
            this.showLimit = showLimit;
        }

        public void setMinWidth(int minWidth) {
            this.minWidth = minWidth;
        }

        public void setMinHeight(int minHeight) {
            this.minHeight = minHeight;
        }

        public void setMaxCount(int maxCount) {
            this.maxCount = maxCount;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAdSpaceId() {
            return adSpaceId;
        }


    }
}

package com.rendatra.adpoymer.model;

import com.rendatra.adpoymer.annotation.FieldKey;

public class AppUsageBean  {
    /**
     * 包名
     */
    @FieldKey(key = "package_name")
    public String packageName;
    /**
     * 该应用程序最近一次的使用时间
     */
    @FieldKey(key = "last_time_used")
    public long lastTimeUsed;
    /**
     * 该应用最后一次使用的时间戳
     */
    @FieldKey(key = "last_timestamp")
    public long lastTimestamp;
    /**
     * 应用在前台的总时间
     */
    @FieldKey(key = "total_time_in_foreground")
    public long totalTimeInForeground;
    /**
     * 该应用第一次使用的时间戳
     */
    @FieldKey(key = "first_timestamp")
    public long firstTimestamp;

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setLastTimeUsed(long lastTimeUsed) {
        this.lastTimeUsed = lastTimeUsed;
    }

    public void setLastTimestamp(long lastTimestamp) {
        this.lastTimestamp = lastTimestamp;
    }

    public void setTotalTimeInForeground(long totalTimeInForeground) {
        this.totalTimeInForeground = totalTimeInForeground;
    }

    public void setFirstTimestamp(long firstTimestamp) {
        this.firstTimestamp = firstTimestamp;
    }
}

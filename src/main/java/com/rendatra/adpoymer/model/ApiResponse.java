package com.rendatra.adpoymer.model;

import com.rendatra.adpoymer.annotation.FieldKey;

/**
 * 接口返回结果包装类
 */
public class ApiResponse {
    @FieldKey(key = "status")
    public int status;
    @FieldKey(key = "data")
    public String data;
    @FieldKey(key  = "message")
    public String message;
    @FieldKey(key  = "ts")
    public long timestamp;

    public String getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public long getTimestamp() {
        return timestamp;
    }
}

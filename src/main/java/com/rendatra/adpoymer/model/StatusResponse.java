/*
 * Holds one status value as a String, tagged with FieldKey key code.
 */
package com.rendatra.adpoymer.model;

import com.rendatra.adpoymer.annotation.FieldKey;

public class StatusResponse {
    @FieldKey(key = "code")
    public String code;

    public void setCode(String code) {
        this.code = code;
    }
}

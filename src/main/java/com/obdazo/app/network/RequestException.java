/*
 * Carries a message and a numeric code to AppOkCallback.onError; the code is 0 unless the caller
 * passes one, as for expired logins.
 */
package com.obdazo.app.network;

public class RequestException extends Exception {

    public int errorCode;
    public String errorMessage;

    public RequestException() {
        this("");
    }
    public RequestException(String detailMessage) {
        this(detailMessage,0);
    }
    public RequestException(String detailMessage, int errorCode) {
        super(detailMessage);
        this.errorMessage = detailMessage;
        this.errorCode = errorCode;
    }
}

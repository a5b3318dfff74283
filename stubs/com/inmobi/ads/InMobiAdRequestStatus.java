// Stand-in for the InMobi SDK (com.inmobi): why a load failed.
package com.inmobi.ads;

public class InMobiAdRequestStatus {
    private final String message;

    InMobiAdRequestStatus(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

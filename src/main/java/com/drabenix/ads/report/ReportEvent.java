package com.drabenix.ads.report;

/**
 * One step of an ad request as it is reported to the ad service; code says which step
 * (e.g. 200.000 request, 280.300 shown), the last three name the platform when one is involved.
 */
public class ReportEvent {
    public final String appId, requestId, code, adType, sdkVersion, spaceId, budget, time, message;
    public final String platform, buyerAppId, buyerSpaceId;

    public ReportEvent(String appId, String requestId, String code, String adType, String sdkVersion, String spaceId,
                       String budget, String time, String message) {
        this(appId, requestId, code, adType, sdkVersion, spaceId, budget, time, message, null, null, null);
    }

    public ReportEvent(String appId, String requestId, String code, String adType, String sdkVersion, String spaceId,
                       String budget, String time, String message, String platform, String buyerAppId, String buyerSpaceId) {
        this.appId = appId;
        this.requestId = requestId;
        this.code = code;
        this.adType = adType;
        this.sdkVersion = sdkVersion;
        this.spaceId = spaceId;
        this.budget = budget;
        this.time = time;
        this.message = message;
        this.platform = platform;
        this.buyerAppId = buyerAppId;
        this.buyerSpaceId = buyerSpaceId;
    }
}

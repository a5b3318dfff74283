package com.rendatra.adpoymer.model;

import com.rendatra.adpoymer.model.ConfigResponse.AdConfigItem;
import com.rendatra.adpoymer.model.falcon.FalEntry;

import java.util.List;

public class AdEntry {

    public String placementId;

    public String adName;

    public List<FalEntry.DataBean.AdspaceBean.CreativeBean.Tracking> trackings;

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String requestId;

    public AdConfigItem getConfig() {
        return config;
    }

    public AdConfigItem config;

    public String appKey;

    public String getAppKey() {
        return appKey;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public List<FalEntry.DataBean.AdspaceBean.CreativeBean.Tracking> getTrackings() {
        return trackings;
    }

    public AdEntry(String placementUd,String adName,String appKey, AdConfigItem adConfigItem, List<FalEntry.DataBean.AdspaceBean.CreativeBean.Tracking> trackings) {
        this.placementId = placementUd;
        this.adName = adName;
        this.appKey = appKey;
        config = adConfigItem;
        this.trackings = trackings;
    }

    public String getAdName() {
        return adName;
    }
}

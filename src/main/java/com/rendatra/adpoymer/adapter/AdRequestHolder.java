package com.rendatra.adpoymer.adapter;

import android.app.Activity;

import com.rendatra.adpoymer.callback.AdErrorCallback;
import com.rendatra.adpoymer.callback.AdResponseCallback;
import com.rendatra.adpoymer.json.JsonUtils;
import com.rendatra.adpoymer.manager.AdBaseManager;
import com.rendatra.adpoymer.model.AdFormat;
import com.rendatra.adpoymer.model.ConfigResponse;
import com.rendatra.adpoymer.model.EventType;
import com.rendatra.adpoymer.model.falcon.FalEntry;
import com.rendatra.adpoymer.tool.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The own server's answer to an AdSlotAdapter request: its creatives become AdItem models shown by
 * AdSlotShowTask; no ad, or a failed request, moves on to the next configured item, and the
 * scene's listener hears onAdFailed when none is left.
 */
public class AdRequestHolder implements AdResponseCallback, AdErrorCallback {
    public final AdSlotAdapter slot;

    public AdRequestHolder(AdSlotAdapter slot) {
        this.slot = slot;
    }

    @Override
    public void onResponse(String result) {
        List<FalEntry.DataBean.AdspaceBean.CreativeBean> creatives = null;
        try {
            FalEntry response = JsonUtils.fromJson(result, FalEntry.class);
            slot.reportEvent(EventType.ar, slot.adInfo, String.valueOf(response.getStatus()), null);
            if (response.getStatus() == 0 && response.getData() != null) {
                creatives = FmobiAdapter.collectCreatives(response.getData().getAdspace());
            }
        } catch (Exception e) {
            creatives = null;
        }
        if (creatives != null && creatives.size() > 0) {
            ArrayList ads = FmobiAdapter.toAdModels(creatives, slot.adInfo);
            ((Activity) slot.context).runOnUiThread(new AdSlotShowTask(this, ads));
        } else {
            onError("无广告返回");
        }
    }

    @Override
    public void onError(final String message) {
        ((Activity) slot.context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ConfigResponse.AdConfigItem next = slot.findNextAd();
                if (next != null) {
                    slot.loadNextAd(slot.context, next, slot.insertManager, slot.videoManager, slot.bannerManager, slot.adType);
                } else if (slot.sceneType == AdFormat.open) {
                    if (!PreferenceUtil.getBoolean2(slot.context, "is_not_request_spread")) {
                        PreferenceUtil.putBoolean2(slot.context, "is_not_request_spread", true);
                        slot.spreadListener.onAdFailed(message);
                    }
                } else if (slot.sceneType == AdFormat.insert) {
                    AdBaseManager.isNotRequestInsert = true;
                    slot.insertListener.onAdFailed(message);
                } else if (slot.sceneType == AdFormat.banner) {
                    AdBaseManager.isNotRequestBanner = true;
                    slot.bannerListener.onAdFailed(message);
                }
            }
        });
    }
}

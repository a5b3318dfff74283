/*
 * Holds one ad's display fields and the config that governs it, and reports its exposure and
 * click. Callers fill the fields through setters, attach the config with setAdConfig, then call
 * reportExposure once the view is shown and reportClick after that. The impressed flag links the
 * two calls: reportClick does nothing until reportExposure has run for a "fmobi" source. For
 * "fmobi" the adObject is cast to FalEntry's creative bean, so it must hold that type.
 */
package com.rendatra.adpoymer.model;

import android.content.Context;
import android.view.View;

import com.rendatra.adpoymer.callback.AdPopupManager;
import com.rendatra.adpoymer.model.falcon.FalEntry;
import com.rendatra.adpoymer.tool.AdUtils;

public class AdItem {
    public boolean enabled;
    public Object adObject; // 广告数据对象（如 NativeUnifiedADData）
    public String title;
    public String description;
    public String iconUrl;
    public String imgUrl;
    public int actionCode;
    public String source;

    public ConfigResponse.AdConfigItem adConfig;
    /**
     * Set only by reportExposure, and only for source "fmobi". It blocks a second impression
     * report and is the gate for reportClick.
     */
    public boolean impressed = false;

    public AdItem() {
    }

    public void setAdConfig(ConfigResponse.AdConfigItem ad) {
        this.adConfig = ad;
    }


    public String getIconUrl() {
        return iconUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public boolean isEnabled() {
        return enabled;
    }


    public void setActionCode(int actionCode) {
        this.actionCode = actionCode;
    }

    public void setIconUrl(String iconUrl) {

        this.iconUrl = iconUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAdObject(Object adObject) {
        this.adObject = adObject;
    }

    public void reportExposure(Context mContext, View adView) {

        // A null view or an earlier "fmobi" exposure makes the call do nothing. Past this check,
        // adConfig and source must be non-null.
        if (adView != null && !impressed) {
            if (this.isEnabled()) {
                // When the item is enabled and the config turns touch click on, a popup is shown
                // through the shared AdPopupManager, whatever the source.
                if (adConfig.getTouchClickEnabled()) {
                    AdPopupManager.getInstance(mContext).showPopup(adObject, mContext, adConfig, source, adView);
                }
            }
            // impressed is set before the report call, so a report that throws still blocks a
            // repeat. Other sources never set it, so their popup can show again on each call.
            if (source.equals("fmobi")) {
                impressed = true;
                // The creative's impression URLs are passed to AdUtils.reportClickUrls.
                FalEntry.DataBean.AdspaceBean.CreativeBean ad = (FalEntry.DataBean.AdspaceBean.CreativeBean) adObject;
                AdUtils.reportClickUrls(ad.getImpression(), mContext);
            }

        }
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void reportClick(Context mContext, View adView) {
        // Needs a prior "fmobi" exposure, because only that path sets impressed, so only "fmobi"
        // clicks are handled here.
        if (adView != null && impressed) {

            if (source.equals("fmobi")) {
                FalEntry.DataBean.AdspaceBean.CreativeBean ad = (FalEntry.DataBean.AdspaceBean.CreativeBean) adObject;
                AdUtils.handleCreative(mContext, ad, this.adConfig);

            }
        }
    }
}

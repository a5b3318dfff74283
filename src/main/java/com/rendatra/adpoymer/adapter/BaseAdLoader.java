/*
 * Holds the shared state of one ad request for a single network slot. The constructor copies slot
 * settings out of an AdConfigItem, writes the container sizes back into that item, and narrows the
 * untyped listener to the callback interface that matches the scene; subclasses then start loading
 * and implement show and destroy. When a slot fails, findNextAd picks another configured slot from
 * adList by priority, and loadNextAd builds the matching network adapter for it, passing on the
 * same placement, listener, scene and containers. reportEvent sends lifecycle events through the
 * AdCache singleton.
 */
package com.rendatra.adpoymer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.rendatra.adpoymer.callback.AdCache;
import com.rendatra.adpoymer.interfaces.BannerListener;
import com.rendatra.adpoymer.interfaces.InsertListener;
import com.rendatra.adpoymer.interfaces.NativeListener;
import com.rendatra.adpoymer.interfaces.SpreadListener;
import com.rendatra.adpoymer.interfaces.VideoListener;
import com.rendatra.adpoymer.manager.BannerManager;
import com.rendatra.adpoymer.manager.InsertManager;
import com.rendatra.adpoymer.manager.VideoManager;
import com.rendatra.adpoymer.model.AdFormat;
import com.rendatra.adpoymer.model.ConfigResponse;
import com.rendatra.adpoymer.model.EventType;

import java.util.List;

public abstract class BaseAdLoader {
    /**
     * Scene key such as "_open" or "_banner". It selects both sceneType and which typed listener
     * field is set.
     */
    public String scene;
    public ViewGroup bannerContainer;
    public InsertManager insertManager;
    public VideoManager videoManager;
    public BannerManager bannerManager;
    public VideoListener videoListener;
    public Context context;
    public String appId;
    public String posId;
    public ViewGroup containerView;
    /**
     * Uid of the config item this loader serves. findNextAd uses it to look up the current
     * priority.
     */
    public String slotKey;
    public String placementId;
    public AdFormat sceneType;
    /**
     * The caller's callback as passed in. At most one of the typed listener fields below refers to
     * it, chosen by scene, and the others stay null.
     */
    public Object listener;
    public SpreadListener spreadListener;
    public InsertListener insertListener;
    public BannerListener bannerListener;
    public NativeListener nativeListener;
    /**
     * adTime and adTimeLimit both start as the slot's refresh time. Banner views use adTime and
     * insert dialogs use adTimeLimit.
     */
    public int adTime;
    public int adTimeLimit;
    public String platform;
    /**
     * All config items for the placement, kept so that a failed slot can fall through to another
     * one.
     */
    public List<ConfigResponse.AdConfigItem> adList;

    public abstract void show();

    public abstract void destroy();

    /**
     * Lifecycle hooks do nothing by default; subclasses override them when their network needs
     * them.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * adInfo and scene must be non-null, and listener must implement the interface matching scene,
     * or the cast below throws ClassCastException. An unrecognised scene leaves sceneType and
     * every typed listener null.
     */
    public BaseAdLoader(final Context context, final String placementId, String scene, ConfigResponse.AdConfigItem adInfo, final String platform, final Object listener, final List<ConfigResponse.AdConfigItem> adList, ViewGroup listContainer, InsertManager insertManager, VideoManager videoManager, BannerManager bannerManager, ViewGroup banner) {
        this.context = context;
        this.placementId = placementId;
        this.scene = scene;
        this.listener = listener;
        this.adTime = adInfo.getRefreshTime();
        this.adTimeLimit = adInfo.getRefreshTime();
        this.appId = adInfo.getAppId();
        this.posId = adInfo.getAdSpaceId();
        this.platform = platform;
        this.slotKey = adInfo.getUid();
        this.adList = adList;
        this.containerView = listContainer;
        this.bannerContainer = banner;

        this.insertManager = insertManager;
        this.videoManager = videoManager;
        this.bannerManager = bannerManager;

        // The container's current size is written back into adInfo as its minimum size. A view
        // that has not been laid out yet reports 0 here.
        if(listContainer != null) {
            adInfo.setMinHeight(listContainer.getHeight());
            adInfo.setMinWidth(listContainer.getWidth());
        }

        // This runs after the list-container check, so when both containers are given, the
        // banner's size is what stays in adInfo.
        if(banner != null) {
            adInfo.setMinHeight(banner.getHeight());
            adInfo.setMinWidth(banner.getWidth());
        }

        if(scene.equals("_open")) {
            sceneType = AdFormat.open;
            this.spreadListener = (SpreadListener) listener;
        } else if(scene.equals("_insert")) {
            sceneType = AdFormat.insert;
            this.insertListener = (InsertListener) listener;
        } else if(scene.equals("_banner")) {
            sceneType = AdFormat.banner;
            this.bannerListener = (BannerListener) listener;
        } else if(scene.equals("_natives")) {
            sceneType = AdFormat.natives;
            this.nativeListener = (NativeListener) listener;
        } else if(scene.equals("_video")) {
            sceneType = AdFormat.videos;
            this.videoListener = (VideoListener) listener;
        }
    }

    /**
     * Chooses an adapter class from the item's platform id and only constructs it; GdtAdLoader,
     * for one, starts loading inside its constructor, so the instance is not kept. count is handed
     * on as the new adapter's request count. An unknown platform id starts nothing, and a null
     * platform id throws.
     */
    public void loadNextAd(final Context context, ConfigResponse.AdConfigItem adInfo, InsertManager insertAdapter, VideoManager videoAdapter, BannerManager bannerAdapter, int count) {
        String platform = adInfo.getPlatformId();

        if(platform.equals("fmobi")) {
            new FmobiAdapter(context, this.placementId, this.listener, scene, adInfo, this.containerView, adList, insertAdapter, videoAdapter, bannerAdapter, this.bannerContainer, count);
        } else if(platform.equals("gdt")) {
            new GdtAdLoader(context, this.placementId, this.listener, scene, adInfo, this.containerView, adList, insertAdapter, videoAdapter, bannerAdapter, this.bannerContainer, count);
        } else if(platform.equals("baidu")) {
            new BaiduAdapter(context, this.placementId, this.listener, scene, adInfo, this.containerView, adList, insertAdapter, videoAdapter, bannerAdapter, this.bannerContainer, count);
        } else if(platform.equals("bdzxr")) {
            new BaiduAdapter2(context, this.placementId, this.listener, scene, adInfo, this.containerView, adList, insertAdapter, videoAdapter, bannerAdapter, this.bannerContainer, count);
        } else if(platform.equals("zxr")) {
            new NativeAdAdapter(context, this.placementId, this.listener, scene, adInfo, this.containerView, adList, insertAdapter, videoAdapter, bannerAdapter, this.bannerContainer, count);
        } else if(platform.equals("huiliang")) {
            new MintegralRewardAdapter(context, this.placementId, this.listener, scene, adInfo, this.containerView, adList, insertAdapter, videoAdapter, bannerAdapter, this.bannerContainer, count);
        } else if(platform.equals("unity")) {
            new UnityAdapter(context, this.placementId, this.listener, scene, adInfo, this.containerView, adList, insertAdapter, videoAdapter, bannerAdapter, this.bannerContainer, count);
        }
    }

    /**
     * 上报日志
     */
    public void reportEvent(EventType type, final ConfigResponse.AdConfigItem adConfig, String message,
                                   View backForward) {
        int mulEvent;

        // Maps the event type to the numeric code that AdCache.report takes. im, ck, st and end
        // have their own codes, and every other type falls back to 1.
        switch (type) {
            case im:
                mulEvent = 2;
                break;
            case ck:
                mulEvent = 3;
                break;
            case st:
                mulEvent = 11;
                break;
            case end:
                mulEvent = 12;
                break;
            default:
                mulEvent = 1;
                break;
        }

        // All numeric metrics are sent as zero. backForward is passed straight through, and
        // callers in these files pass null.
        AdCache.getInstance(this.context).report(this.context, adConfig, mulEvent, 0, message, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 0.0f, backForward);
    }

    /**
     * Returns the first item in list order whose priority is above the current slot's. It returns
     * null when no item qualifies or when adList has one item or fewer. The list is not sorted
     * here: with priorities [1, 5, 3] and the current slot at 1, the item with 5 is returned, not
     * the one with 3.
     */
    public ConfigResponse.AdConfigItem findNextAd() {
        if(this.adList.size() > 1) {
            int p = -1;

            for(ConfigResponse.AdConfigItem ad : this.adList) {
                // If no uid matches slotKey, p stays -1 and any item with priority 0 or more
                // qualifies. With duplicate uids, the last match wins.
                if(ad.getUid().equals(slotKey)) {
                    p = ad.getPriority();
                }
            }

            for(int i = 0; i < this.adList.size(); i++) {
                ConfigResponse.AdConfigItem ad2 = this.adList.get(i);

                if(ad2.getPriority() > p) {
                    return ad2;
                }
            }
        }

        return null;
    }
}

/*
 * Loads ads from the Falcon source for one slot and shows them. The constructor stores the config
 * and managers and asks AdCache for an ad, wiring in AdResponseListener for results and
 * AcquireErrorListener for errors. Those callbacks read this adapter's public fields to build
 * views, fill creatives and set the managers' adapter pointers. show later uses those pointers to
 * display the interstitial or launch the video activity, and the helpers turn Falcon creatives
 * into AdItem or NativeAdWrapper models.
 */
package com.rendatra.adpoymer.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.rendatra.adpoymer.activity.LyVideoActivity;
import com.rendatra.adpoymer.callback.AdCache;
import com.rendatra.adpoymer.callback.AdErrorCallback;
import com.rendatra.adpoymer.callback.AdResponseCallback;
import com.rendatra.adpoymer.manager.BannerManager;
import com.rendatra.adpoymer.manager.InsertManager;
import com.rendatra.adpoymer.manager.VideoManager;
import com.rendatra.adpoymer.model.AdItem;
import com.rendatra.adpoymer.model.ConfigResponse;
import com.rendatra.adpoymer.model.NativeAdWrapper;
import com.rendatra.adpoymer.model.falcon.FalEntry;
import com.rendatra.adpoymer.tool.Logger;
import com.rendatra.adpoymer.view.AdEventRouter;
import com.rendatra.adpoymer.view.BannerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Falcon自有广告加载器
 */
public class FmobiAdapter extends BaseAdLoader {

    /**
     * Starts as an empty entry and is replaced by the parsed result in
     * AdResponseListener.onResponse.
     */
    public FalEntry response = new FalEntry();
    public BannerView feedView;
    public AdEventRouter interstitialView;
    public ConfigResponse.AdConfigItem adInfo;
    public int adType;
    /**
     * Filled by AdResponseListener for format 6 and handed to LyVideoActivity by show; a non-null
     * value is one of the two conditions for the video path.
     */
    public List<FalEntry.DataBean.AdspaceBean.CreativeBean> creatives;
    public ViewGroup container;
    /**
     * Holds the VideoManager passed to the constructor; the response listener sets its adapter
     * pointer for format 6.
     */
    public VideoManager rewardVideoManager;

    /**
     * Both callbacks are created per adapter and keep a reference to it, so a response or error
     * always acts on the adapter that made the request.
     */
    public AdResponseCallback loadListener = new AdResponseListener(this);
    public AdErrorCallback errorListener = new AcquireErrorListener(this);

    public FmobiAdapter(Context context, String adSpaceId,
                        Object listener, String sceneType,
                        ConfigResponse.AdConfigItem item,
                        ViewGroup container,
                        List<ConfigResponse.AdConfigItem> adConfig,
                        InsertManager insertManager,
                        VideoManager videoManager,
                        BannerManager bannerManager,
                        ViewGroup bannerContainer, int adType) {

        super(context, adSpaceId, sceneType, item, "fmobi", listener, adConfig, container,
                insertManager, videoManager, bannerManager, bannerContainer);
        // These fields are assigned before requestAd, so they are in place whenever the callbacks
        // read them.
        this.adType = adType;
        this.container = container;
        this.adInfo = item;
        this.rewardVideoManager = videoManager;


        // The request carries the slot id, scene, adType and the item's config and ad-space ids,
        // and its results come back through loadListener or errorListener.
        AdCache.getInstance(context).requestAd(adSpaceId, this.sceneType, context, loadListener, errorListener, adType, item.getConfigId(), item.getAdSpaceId());
    }

    /**
     * 显示广告
     */
    @Override
    public void show() {
        // An interstitial takes priority; once it is shown, insertManager.adapter is cleared so
        // the manager no longer points here.
        if (interstitialView != null) {
            interstitialView.show();
            insertManager.adapter = null;
        } else {
            // The video path needs both a manager pointer and cached creatives, which format 6 in
            // AdResponseListener sets together. LyVideoActivity.prepare hands over the listener,
            // creatives and config before the activity starts.
            if (videoManager.adapter != null && creatives != null) {
                Intent intent = new Intent();
                LyVideoActivity.prepare(videoListener, creatives, adInfo);
                intent.setClass(context, LyVideoActivity.class);
                context.startActivity(intent);
            } else {
                Logger.log("FmobiAdapter insertview is null");
            }
        }
    }

    @Override
    public void destroy() {

    }

    /**
     * Each creative becomes one AdItem with a 1-based action code. Its ad_native entries fill
     * fields by index_value: img and image both set the image URL, so a later entry of either
     * overwrites an earlier one, and unknown keys are ignored. For example, entries title, image
     * and icon give a model with title, image URL and icon URL set and no description.
     */
    static ArrayList<AdItem> toAdModels(List<FalEntry.DataBean.AdspaceBean.CreativeBean> creativeList,
                                 ConfigResponse.AdConfigItem item) {
        ArrayList<AdItem> models = new ArrayList<AdItem>();
        if (creativeList != null && creativeList.size() > 0) {
            for (int i = 0; i < creativeList.size(); i++) {
                FalEntry.DataBean.AdspaceBean.CreativeBean creativeBean = creativeList.get(i);
                AdItem model = new AdItem();
                List<FalEntry.DataBean.AdspaceBean.CreativeBean.AdNativeBean> nativeBeans = creativeBean.getAd_native();
                for (int index = 0; index < nativeBeans.size(); index++) {
                    FalEntry.DataBean.AdspaceBean.CreativeBean.AdNativeBean adNativeBean = nativeBeans.get(index);
                    adNativeBean.getIndex();
                    String index_value = adNativeBean.getIndex_value();
                    // The literal is on the left, so a null index_value simply matches nothing.
                    if ("description".equals(index_value)) {
                        model.setDescription(adNativeBean.getRequired_value());
                    } else if ("icon".equals(index_value)) {
                        model.setIconUrl(adNativeBean.getRequired_value());
                    } else if ("img".equals(index_value)) {
                        model.setImgUrl(adNativeBean.getRequired_value());
                    } else if ("image".equals(index_value)) {
                        model.setImgUrl(adNativeBean.getRequired_value());
                    } else if ("title".equals(index_value)) {
                        model.setTitle(adNativeBean.getRequired_value());
                    }
                }
                model.setSource("fmobi");
                model.setAdObject(creativeBean);
                model.setActionCode(i + 1);
                model.setAdConfig(item);
                models.add(model);
            }
        }
        return models;
    }

    /**
     * Uses the same field mapping and 1-based action codes as toAdModels, but the wrappers also
     * start disabled and carry a fixed logo tag.
     */
    ArrayList<NativeAdWrapper> toNativeModels(List<FalEntry.DataBean.AdspaceBean.CreativeBean> creativeList,
                                              ConfigResponse.AdConfigItem item) {
        ArrayList<NativeAdWrapper> models = new ArrayList<NativeAdWrapper>();
        if (creativeList != null && creativeList.size() > 0) {
            for (int i = 0; i < creativeList.size(); i++) {
                FalEntry.DataBean.AdspaceBean.CreativeBean creativeBean = creativeList.get(i);
                NativeAdWrapper model = new NativeAdWrapper();
                List<FalEntry.DataBean.AdspaceBean.CreativeBean.AdNativeBean> nativeBeans = creativeBean.getAd_native();
                for (int index = 0; index < nativeBeans.size(); index++) {
                    FalEntry.DataBean.AdspaceBean.CreativeBean.AdNativeBean adNativeBean = nativeBeans.get(index);
                    adNativeBean.getIndex();
                    String index_value = adNativeBean.getIndex_value();
                    if ("description".equals(index_value)) {
                        model.setDesc(adNativeBean.getRequired_value());
                    } else if ("icon".equals(index_value)) {
                        model.setIconUrl(adNativeBean.getRequired_value());
                    } else if ("img".equals(index_value)) {
                        model.setImgUrl(adNativeBean.getRequired_value());
                    } else if ("image".equals(index_value)) {
                        model.setImgUrl(adNativeBean.getRequired_value());
                    } else if ("title".equals(index_value)) {
                        model.setTitle(adNativeBean.getRequired_value());
                    }
                }
                model.setSource("fmobi");
                model.setAdObject(creativeBean);
                model.setActionCode(i + 1);
                model.setAdConfig(item);
                model.setEnabled(false);
                model.setTag("http://cdn.example/logo.png");

                models.add(model);
            }
        }
        return models;
    }

    /**
     * 取每个广告位的第一个创意，按cid去重
     */
    static List<FalEntry.DataBean.AdspaceBean.CreativeBean> collectCreatives(
            List<FalEntry.DataBean.AdspaceBean> adSpace) {
        // Walks every ad space, takes its first creative and keeps it only if its cid has not been
        // seen. ArrayList.contains compares with equals, so boxed cids match by value and a null
        // cid is kept once. For example, ad spaces whose first cids are 7, none, 7 and 9 give two
        // creatives: cid 7 from the first space and cid 9 from the last.
        List<FalEntry.DataBean.AdspaceBean.CreativeBean> creativeList = new ArrayList<>();
        List<Integer> cids = new ArrayList<Integer>();
        if (adSpace != null && adSpace.size() > 0) {
            for (int i = 0; i < adSpace.size(); i++) {
                // Only index 0 is read, so an ad space without creatives is skipped.
                if (adSpace.get(i).getCreative() == null || adSpace.get(i).getCreative().size() == 0) {
                    continue;
                }
                FalEntry.DataBean.AdspaceBean.CreativeBean creative = adSpace.get(i).getCreative().get(0);
                Integer cid = creative.getCid();
                if (!cids.contains(cid)) {
                    creativeList.add(creative);
                    cids.add(cid);
                }
            }
        }
        return creativeList;
    }
}

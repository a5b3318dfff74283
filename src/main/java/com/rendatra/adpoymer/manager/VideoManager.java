/*
 * Requests rewarded video ads through the lazily created instance from getInstance, which also
 * holds an adapter field for show and lifecycle calls. The seven-argument request records the
 * reward name, user id, video type and amount, both in shared fields and per space id, then queues
 * a "_video" config fetch. handle restores those values, copies them into the chosen config item
 * and builds the matching platform adapter, passing this manager along. The three-argument request
 * runs only while isNotRequestVideo is true and clears it; the failure branches in handle and in
 * both requests' context checks set it back to true.
 */
package com.rendatra.adpoymer.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.rendatra.adpoymer.adapter.BaiduAdapter;
import com.rendatra.adpoymer.adapter.BaseAdLoader;
import com.rendatra.adpoymer.adapter.FmobiAdapter;
import com.rendatra.adpoymer.adapter.GdtAdLoader;
import com.rendatra.adpoymer.adapter.MintegralRewardAdapter;
import com.rendatra.adpoymer.adapter.UnityAdapter;
import com.rendatra.adpoymer.config.AdConfig;
import com.rendatra.adpoymer.interfaces.VideoListener;
import com.rendatra.adpoymer.model.ConfigResponse;
import com.rendatra.adpoymer.tool.ErrorReporter;
import com.rendatra.adpoymer.tool.InitParamUtil;
import com.rendatra.adpoymer.tool.Logger;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class VideoManager extends AdBaseManager {
    public static volatile VideoManager videoManager = null;
    /**
     * The reward fields are shared by all space ids and copied into the chosen config item in
     * handle. Each request also keeps its own values per space id, which handle restores first.
     */
    public String RewardName;
    public String UserId;
    public int Videotype;
    public int RewardAmount;
    /**
     * Read by isReady, showAd and the lifecycle methods, and cleared by onDestory. This class
     * never assigns it a non-null value itself; the adapters receive this manager in handle.
     */
    public BaseAdLoader adapter = null;
    /**
     * Per-space {rewardName, userId, videoType, amount}. An entry is overwritten by the next
     * seven-argument request for the same space id and is never removed.
     */
    private final Map<String, Object[]> rewardParamMap = Collections.synchronizedMap(new HashMap<String, Object[]>());

    /**
     * Double-checked locking on the volatile field; only the first caller's context reaches the
     * constructor.
     */
    public static VideoManager getInstance(Context context) {
        if (videoManager == null) {
            synchronized (VideoManager.class) {
                if (videoManager == null) {
                    videoManager = new VideoManager(context);
                }
            }
        }
        return videoManager;
    }


    public VideoManager(Context context) {
        super(context);
    }


    /**
     * This variant neither checks nor clears isNotRequestVideo, so it queues a fetch even while
     * another request is outstanding.
     */
    public void request(Context context, String spacedId, String randomId, String UserID, int Videotype, int videoCount, VideoListener videoListener) {
        try {
            this.RewardName = randomId;
            this.UserId = UserID;
            this.Videotype = Videotype;
            this.RewardAmount = videoCount;
            // Example: requests for s1 and then s2 leave the shared fields holding s2's values.
            // When s1's config arrives, handle first reloads s1's entry from this map.
            rewardParamMap.put(spacedId, new Object[]{randomId, UserID, Videotype, videoCount});
            if (isContextTrue(context)) {
                if (setAdListener(spacedId, "_video", videoListener)) {
                    httpConnect.getExecutor().execute(new AdConfigTask(context, this, spacedId, "_video", 1));
                }

            } else {
                // Set to true so the three-argument request can run again after this failure.
                isNotRequestVideo = true;
                handler.post(new VideoActivityErrorTask2(this, videoListener));

            }

        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance(context).report(e);

        }

    }

    /**
     * 解析json
     */
    @Override
    public void handle(final Context context, final String spacedId, String result, int loadtype) {

        if (TextUtils.isEmpty(result)) {
            return;
        }
        if (result.startsWith("http")) {
            return;
        }
        // The request's context must be an Activity; the failure branches below deliver through
        // its runOnUiThread.
        Activity activity = (Activity) context;
        final ConfigResponse configBean = parseJson(result);
        if (null != configBean) {
            if (configBean.getStatus() == 0) {
                Object[] rewardParams = rewardParamMap.get(spacedId);
                if (rewardParams != null) {
                    // The casts follow the {String, String, Integer, Integer} order written by
                    // request. A space id requested only through the three-argument request has no
                    // entry, so the shared fields are used as they stand.
                    RewardName = (String) rewardParams[0];
                    UserId = (String) rewardParams[1];
                    Videotype = (Integer) rewardParams[2];
                    RewardAmount = (Integer) rewardParams[3];
                }

                //确定权重
                String platId = getRandomPlatform(configBean);
                // If no platform matches, the final else branch resets isNotRequestVideo and
                // reports a load failure.
                String platIdValue = "";
                if (!platId.equals("")) {
                    for (int i = 0; i < configBean.getConfigList().size(); i++) {
                        if (platId.equals(configBean.getConfigList().get(i).getUid())) {
                            platIdValue = configBean.getConfigList().get(i).getPlatformId();
                        }
                    }
                }


                final ConfigResponse.AdConfigItem configItemBean = getPlatFormBean(configBean, platId);

                // Every supported platform gets the same mapping: reward name into title, user id
                // into subtitle, video type into show limit, and amount into interval.
                if (platIdValue.equals("baidu")) {
                    configItemBean.setTitle(RewardName);
                    configItemBean.setSubtitle(UserId);
                    configItemBean.setShowLimit(Videotype);
                    configItemBean.setInterval(RewardAmount);
                    // The ninth argument is this manager; the native and splash managers pass null
                    // in that position.
                    BaiduAdapter bdzyk = new BaiduAdapter(context, spacedId, videoListenerList.get(spacedId), "_video", configItemBean, null, configBean.getConfigList(), null, this, null, null,loadtype);

                } else if (platIdValue.equals("huiliang")) {

                    configItemBean.setTitle(RewardName);
                    configItemBean.setSubtitle(UserId);
                    configItemBean.setShowLimit(Videotype);
                    configItemBean.setInterval(RewardAmount);
                    MintegralRewardAdapter hl = new MintegralRewardAdapter(context, spacedId, videoListenerList.get(spacedId), "_video", configItemBean, null, configBean.getConfigList(), null, this, null, null,loadtype);

                } else if (platIdValue.equals("unity")) {
                    configItemBean.setTitle(RewardName);
                    configItemBean.setSubtitle(UserId);
                    configItemBean.setShowLimit(Videotype);
                    configItemBean.setInterval(RewardAmount);
                    UnityAdapter unity = new UnityAdapter(context, spacedId, videoListenerList.get(spacedId), "_video", configItemBean, null, configBean.getConfigList(), null, this, null, null,loadtype);

                } else if (platIdValue.equals("gdt")) {
                    configItemBean.setTitle(RewardName);
                    configItemBean.setSubtitle(UserId);
                    configItemBean.setShowLimit(Videotype);
                    configItemBean.setInterval(RewardAmount);
                    GdtAdLoader gdt = new GdtAdLoader(context, spacedId, videoListenerList.get(spacedId), "_video", configItemBean, null, configBean.getConfigList(), null, this, null, null,loadtype);

                } else if (platIdValue.equals("fmobi")) {
                    configItemBean.setTitle(RewardName);
                    configItemBean.setSubtitle(UserId);
                    configItemBean.setShowLimit(Videotype);
                    configItemBean.setInterval(RewardAmount);
                    FmobiAdapter unity = new FmobiAdapter(context, spacedId, videoListenerList.get(spacedId), "_video", configItemBean, null, configBean.getConfigList(), null, this, null, null,loadtype);

                } else {
                    isNotRequestVideo = true;
                    activity.runOnUiThread(new VideoLoadFailTask(this, spacedId));
                }
            } else {
                isNotRequestVideo = true;
                activity.runOnUiThread(new VideoConfigErrorTask(this, spacedId, configBean));

            }
        } else {
            isNotRequestVideo = true;
            activity.runOnUiThread(new VideoLoadFailTask(this, spacedId));

        }
    }

    /**
     * 基类初始化
     */
    public void init(AdConfig adConfig) {
        super.init(adConfig, InitParamUtil.getInitParam(mContext), "_video");
    }

    /**
     * True only when the adapter field is non-null; it does not ask the adapter whether an ad has
     * loaded.
     */
    public boolean isReady() {
        boolean isready = false;
        if (adapter != null) {
            Logger.log("adapter not null , is " + adapter);
            isready = true;
        } else {
            Logger.log("adpter is null");
        }
        return isready;
    }

    public void showAd() {
        if (adapter != null) {
            adapter.show();
        }
    }

    public void onPause() {
        if (adapter != null) {
            adapter.onPause();
        }
    }

    public void onResume() {
        if (adapter != null) {
            adapter.onResume();
        }
    }

    /**
     * Clearing the field after destroy makes a later isReady return false and a later showAd do
     * nothing.
     */
    public void onDestory() {
        if (adapter != null) {
            adapter.destroy();
            adapter = null;
        }
    }


    //广告加载请求
    public void request(Context context, String spacedId, final VideoListener videoListener) {
        // Returns silently while a previous request is still outstanding; the listener gets no
        // callback in that case.
        if (!isNotRequestVideo) {
            Logger.log("is request video ");
            return;
        }

        // Cleared before the fetch is queued. The failure paths in handle set it back, and the
        // context-failure branch below restores it at once.
        isNotRequestVideo = false;

        if (isContextTrue(context)) {
            // If setAdListener returns false, nothing is queued and nothing in this method sets
            // the flag back, so later calls return early.
            if (setAdListener(spacedId, "_video", videoListener)) {
                httpConnect.getExecutor().execute(new AdConfigTask(context, this, spacedId, "_video", 1));
            }
        } else {
            isNotRequestVideo = true;
            handler.post(new VideoActivityErrorTask(this, videoListener));
        }


    }
}

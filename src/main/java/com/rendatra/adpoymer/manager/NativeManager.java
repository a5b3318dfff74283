/*
 * Handles native (feed) ads through the lazily created instance from getInstance. requestAd
 * registers the listener under the space id and queues an AdConfigTask with the "_natives" suffix
 * on the HTTP executor. handle later parses the returned config, picks a platform by weight and
 * constructs the matching adapter with that listener, or posts a failure runnable to the UI
 * thread. The paged requestAd stores paging values per space id, and handle copies them into the
 * config item only for the "gdt" platform. NativeDestory, NativeRender and NativeResume forward to
 * whichever of two known view types the caller passes back.
 */
package com.rendatra.adpoymer.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.rendatra.adpoymer.adapter.BaiduAdapter;
import com.rendatra.adpoymer.adapter.BaiduAdapter2;
import com.rendatra.adpoymer.adapter.FmobiAdapter;
import com.rendatra.adpoymer.adapter.GdtAdLoader;
import com.rendatra.adpoymer.config.AdConfig;
import com.rendatra.adpoymer.interfaces.NativeListener;
import com.rendatra.adpoymer.model.ConfigResponse;
import com.rendatra.adpoymer.tool.ErrorReporter;
import com.rendatra.adpoymer.tool.InitParamUtil;
import com.rendatra.adpoymer.view.FeedAdHost;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NativeManager extends AdBaseManager {
    public static volatile NativeManager manager = null;
    /**
     * pageNumber and channel are shared by all space ids. The last five-argument requestAd call
     * wins; handle copies each space id's own values, else these, only into gdt configs.
     */
    public int pageNumber=0;
    public int channel=0;
    /**
     * Per-space {pageNumber, channel} pairs. An entry is overwritten by the next paged request for
     * the same space id and is never removed.
     */
    private final Map<String, int[]> requestParams = new ConcurrentHashMap<String, int[]>();

    /**
     * Double-checked locking on the volatile field: only the first caller's context reaches the
     * constructor, and later contexts are ignored.
     */
    public static NativeManager getInstance(Context context) {
        if (manager == null) {
            synchronized (NativeManager.class) {
                if (manager == null) {
                    manager = new NativeManager(context);
                }
            }
        }
        return manager;
    }

    public NativeManager(Context context) {
        super(context);
    }


    /**
     * 销毁
     */
    public void NativeDestory(View adView) {
        if (null == adView) {
            return;
        }
        // Views of any other type are ignored without error, as are null views.
        if (adView instanceof NativeExpressADView) {
            ((NativeExpressADView) adView).destroy();
        } else if (adView instanceof FeedAdHost) {
            ((FeedAdHost) adView).destroy();
        }
    }

    /**
     * 渲染广告
     */
    public void NativeRender(View adView) {
        if (null == adView) {

            return;
        }

        if (adView instanceof NativeExpressADView) {
            ((NativeExpressADView) adView).render();
        } else if (adView instanceof FeedAdHost) {
            ((FeedAdHost) adView).render();
        }
    }

    /**
     * 恢复
     */
    public void NativeResume(View adView) {
        if (null == adView) {

            return;
        }

        // Only the feed host view has a resume step; an express view passed here does nothing.
        if (adView instanceof FeedAdHost) {
            ((FeedAdHost) adView).resume();
        }
    }


    /**
     * 解析json
     */
    @Override
    public void handle(final Context context, String spacedId, String result, int loadtype) {

        // An empty result, or one that starts with "http", ends handling here and no listener is
        // notified.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        if (result.startsWith("http")) {
            return;
        }
        // The request's context must be an Activity for this cast. The failure branches below use
        // it to deliver their callbacks on the UI thread.
        Activity activity = (Activity) context;
        final ConfigResponse configBean = parseJson(result);
        if (null != configBean) {
            if (configBean.getStatus() == 0) {

                //确定权重
                String platId = getRandomPlatform(configBean);

                // The loop keeps scanning after a match, so if two items share the chosen uid, the
                // last one's platform id wins. With an empty platId, platIdValue stays empty and
                // the unsupported branch runs.
                String platIdValue = "";
                if (!platId.equals("")) {
                    for (int i = 0; i < configBean.getConfigList().size(); i++) {
                        if (platId.equals(configBean.getConfigList().get(i).getUid())) {
                            platIdValue = configBean.getConfigList().get(i).getPlatformId();
                        }
                    }
                }

                final ConfigResponse.AdConfigItem configItemBean = getPlatFormBean(configBean, platId);
                if (platIdValue.equals("gdt")) {
                    // Example: requestAd(ctx, "s1", 2, 5, l) stores {2, 5}, so the item gets
                    // repeat count 2 and max count 5. A space id requested only through the
                    // four-argument requestAd has no entry and falls back to the shared fields.
                    int[] params = requestParams.get(spacedId);
                    configItemBean.setRepeatCount(params != null ? params[0] : pageNumber);
                    configItemBean.setMaxCount(params != null ? params[1] : channel);
                    // The null view slot and the trailing nulls are positions that the splash and
                    // video managers fill with their view group or with themselves. loadtype is
                    // passed through unchanged.
                    GdtAdLoader gdt = new GdtAdLoader(context, spacedId, nativeListenerList.get(spacedId), "_natives", configItemBean, null, configBean.getConfigList(), null, null, null, null,loadtype);
                } else if (platIdValue.equals("fmobi")) {
                    FmobiAdapter fmobi = new FmobiAdapter(context, spacedId, nativeListenerList.get(spacedId), "_natives", configItemBean, null, configBean.getConfigList(), null, null, null, null,loadtype);
                } else if (platIdValue.equals("bdzxr")) {
                    BaiduAdapter2 bdzxr = new BaiduAdapter2(context, spacedId, nativeListenerList.get(spacedId), "_natives", configItemBean, null, configBean.getConfigList(), null, null, null, null,loadtype);
                } else if (platIdValue.equals("baidu")) {
                    BaiduAdapter bdzyk = new BaiduAdapter(context, spacedId, nativeListenerList.get(spacedId), "_natives", configItemBean, null, configBean.getConfigList(), null, null, null, null,loadtype);
                } else {
                    activity.runOnUiThread(new UnsupportedRunnable(this,spacedId));
                }
            } else {
                // A config with a nonzero status goes to ErrorRunnable with the whole bean; an
                // unparseable result goes to LoadFailRunnable.
                activity.runOnUiThread(new ErrorRunnable(this,spacedId,configBean));
            }
        } else {
            activity.runOnUiThread(new LoadFailRunnable(this,spacedId));
        }
    }

    /**
     * 基类加载初始化
     */
    public void init(AdConfig adConfig) {
        // Registers this manager with the base class under the "_natives" suffix, using init
        // parameters built from the base context mContext.
        super.init(adConfig, InitParamUtil.getInitParam(mContext), "_natives");

    }


    /**
     * 请求广告
     */
    public void requestAd(Context context, String spacedId, int loadtype, NativeListener listener) {
        try {
            setAdListener(spacedId, "_natives", listener);
            // The listener is stored before the task is queued, so it is in place when the result
            // reaches handle through the task.
            httpConnect.getExecutor().execute(new AdConfigTask(context, this, spacedId, "_natives", loadtype));
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from registering or queuing is printed and reported, and the listener
            // receives no callback.
            ErrorReporter.getInstance(context).report(e);
        }

    }

    /**
     * 带页码和频道的请求
     */
    public void requestAd(Context context, String spacedId,int pageNumber,int channel, NativeListener listener) {
        try {
            // These are stored before the task is queued so that handle can read them, also per
            // space id so a concurrent request for another space does not overwrite them. loadtype
            // is fixed to 1 here.
            this.pageNumber=pageNumber;
            this.channel=channel;
            requestParams.put(spacedId, new int[]{pageNumber, channel});
            setAdListener(spacedId, "_natives", listener);
            httpConnect.getExecutor().execute(new AdConfigTask(context, this, spacedId, "_natives", 1));
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance(context).report(e);
        }

    }

}

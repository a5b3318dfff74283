/*
 * Requests splash ads through the lazily created instance from getInstance. request rejects
 * LinearLayout containers, stores the view group, registers the listener, queues the "_open"
 * config fetch and schedules SpreadRequestTask to run after five seconds. handle parses the
 * config, picks a weighted platform and builds the adapter that gets the stored view group, or
 * posts a failure runnable to the UI thread. The is_not_request_spread preference is cleared on
 * each request and set by the first guarded failure, so later status or parse failures for that
 * request stay silent. ConfigFailureCallback uses the same flag.
 */
package com.rendatra.adpoymer.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rendatra.adpoymer.adapter.AdSlotAdapter;
import com.rendatra.adpoymer.adapter.BaiduAdapter;
import com.rendatra.adpoymer.adapter.BaiduAdapter2;
import com.rendatra.adpoymer.adapter.FmobiAdapter;
import com.rendatra.adpoymer.adapter.GdtAdLoader;
import com.rendatra.adpoymer.adapter.NativeAdAdapter;
import com.rendatra.adpoymer.config.AdConfig;
import com.rendatra.adpoymer.interfaces.SpreadListener;
import com.rendatra.adpoymer.model.ConfigResponse;
import com.rendatra.adpoymer.tool.ErrorReporter;
import com.rendatra.adpoymer.tool.InitParamUtil;
import com.rendatra.adpoymer.tool.PreferenceUtil;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 开屏广告请求类
 */
public class SpreadManager extends AdBaseManager {
    public static volatile SpreadManager manager = null;
    /**
     * Shared by every request on this instance. A second request made before the first config
     * arrives replaces the container that handle passes to the first request's adapter.
     */
    public ViewGroup viewGroup;

    /**
     * Double-checked locking on the volatile field; only the first caller's context reaches the
     * constructor.
     */
    public static SpreadManager getInstance(Context context) {
        if (manager == null) {
            synchronized (SpreadManager.class) {
                if (manager == null) {
                    manager = new SpreadManager(context);
                }
            }
        }
        return manager;
    }

    public SpreadManager(Context context) {
        super(context);
    }


    private void startSplashTimer(final Context context, final String spacedId) {
        // Cleared here as well as in request, so the timer starts with failure reporting re-armed.
        PreferenceUtil.putBoolean2(context, "is_not_request_spread", false);
        // A new single-thread executor for each request. The task is scheduled once for 5000 ms
        // later, whatever the config outcome.
        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
        SpreadRequestTask task = new SpreadRequestTask(this, context, spacedId);
        executor.schedule(task, 5000, TimeUnit.MILLISECONDS);
        // 已排定的延时任务仍会执行,执行完后线程随之结束
        executor.shutdown();

    }


    /**
     * 广告加载请求
     */

    public void request(Context context, String spacedId, ViewGroup viewGroup, SpreadListener spreadListener) {
        // Checked before anything else: a LinearLayout fails at once on the caller's thread, with
        // no listener registered and no timer started.
        if (viewGroup instanceof LinearLayout) {

            spreadListener.onAdFailed("不要使用LinearLayout");
            return;
        }
        try {
            if (isContextTrue(context)) {
                this.viewGroup = viewGroup;
                // When setAdListener returns false no fetch is queued, yet the flag is still
                // cleared and the timer still starts.
                if (setAdListener(spacedId, "_open", spreadListener)) {
                    httpConnect.getExecutor().execute(new AdConfigTask(context, this, spacedId, "_open", 0));
                }
                PreferenceUtil.putBoolean2(context, "is_not_request_spread", false);
                //开屏超时计时
                startSplashTimer(context, spacedId);
            } else {
                // With a rejected context only the failure notifier is posted through the handler,
                // and no timer is started.
                handler.post(new SpreadCastFailNotifier(this, spreadListener));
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
    public void handle(final Context context, String spacedId, String result, int loadtype) {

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
                //确定权重
                String platId = getRandomPlatform(configBean);

                // Scans every item; the last one whose uid equals platId supplies the platform id.
                // An empty platId leaves platIdValue empty.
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
                    // The "gdt" adapter gets load type 0 and the others get 1; handle's own
                    // loadtype parameter is not consulted.
                    GdtAdLoader gdt = new GdtAdLoader(context, spacedId, spreadListenerList.get(spacedId), "_open", configItemBean, viewGroup, configBean.getConfigList(), null, null, null, null, 0);
                } else if (platIdValue.equals("fmobi")) {
                    FmobiAdapter fmobi = new FmobiAdapter(context, spacedId, spreadListenerList.get(spacedId), "_open", configItemBean, viewGroup, configBean.getConfigList(), null, null, null, null, 1);
                } else if (platIdValue.equals("fmobizxr")) {
                    AdSlotAdapter fmobizxr = new AdSlotAdapter(context, spacedId, spreadListenerList.get(spacedId), "_open", configItemBean, viewGroup, configBean.getConfigList(), null, null, null, null, 1);
                } else if (platIdValue.equals("zxr")) {
                    NativeAdAdapter ykzxr = new NativeAdAdapter(context, spacedId, spreadListenerList.get(spacedId), "_open", configItemBean, viewGroup, configBean.getConfigList(), null, null, null, null, 1);
                } else if (platIdValue.equals("bdzxr")) {
                    BaiduAdapter2 bdzxr = new BaiduAdapter2(context, spacedId, spreadListenerList.get(spacedId), "_open", configItemBean, viewGroup, configBean.getConfigList(), null, null, null, null, 1);
                } else if (platIdValue.equals("baidu")) {
                    BaiduAdapter bdzyk = new BaiduAdapter(context, spacedId, spreadListenerList.get(spacedId), "_open", configItemBean, viewGroup, configBean.getConfigList(), null, null, null, null, 1);
                } else {
                    // Not guarded by the preference flag, so an unknown or empty platform id is
                    // reported even after an earlier guarded failure.
                    activity.runOnUiThread(new SpreadUnsupportedRunnable(this, spacedId));

                }
            } else {
                // Only the first status failure after a request is reported, with the whole config
                // bean handed to SpreadErrorRunnable.
                if (!PreferenceUtil.getBoolean2(AdBaseManager.mContext, "is_not_request_spread")) {
                    activity.runOnUiThread(new SpreadErrorRunnable(this, spacedId, configBean));
                    PreferenceUtil.putBoolean2(AdBaseManager.mContext, "is_not_request_spread", true);
                }


            }
        } else {

            // A null parse result is reported through SpreadLoadFailRunnable under the same
            // one-shot guard.
            if (!PreferenceUtil.getBoolean2(AdBaseManager.mContext, "is_not_request_spread")) {
                activity.runOnUiThread(new SpreadLoadFailRunnable(this, spacedId));
                PreferenceUtil.putBoolean2(AdBaseManager.mContext, "is_not_request_spread", true);
            }


        }
    }

    /**
     * 基类初始化
     */
    public void init(AdConfig adConfig) {
        // Binds this manager to the "_open" suffix, with init parameters built from mContext.
        super.init(adConfig, InitParamUtil.getInitParam(mContext), "_open");


    }


}

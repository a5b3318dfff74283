/*
 * Loads a splash ad within one object's lifetime. The constructor initialises the base class for
 * the "_open" type, registers the listener and queues the config fetch. handle then dispatches the
 * parsed config to an adapter that receives the stored view group. Unlike SpreadManager, this
 * class has no shared instance and starts no timeout timer. Its status and parse failures share
 * the is_not_request_spread preference with SpreadManager and ConfigFailureCallback, so those
 * guarded reports fire at most once until the flag is cleared.
 */
package com.rendatra.adpoymer.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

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

public class SpreadAd extends AdBaseManager {
    public ViewGroup viewGroup;


    public SpreadAd(Context context, String spacedId, ViewGroup viewGroup, SpreadListener spreadListener) {
        super(context);
        // init is called from the constructor, so every instance repeats base initialisation with
        // a fresh AdConfig before registering anything.
        init(new AdConfig(context));
        try {
            if (isContextTrue(context)) {
                this.viewGroup = viewGroup;
                // setAdListener's result decides whether a fetch is queued. When it returns false
                // nothing is requested, yet the flag below is still cleared.
                if (setAdListener(spacedId, "_open", spreadListener)) {
                    httpConnect.getExecutor().execute(new AdConfigTask(context, this, spacedId, "_open", 0));
                }
                // Clearing the flag re-arms the one-shot failure report for this request.
                PreferenceUtil.putBoolean2(context, "is_not_request_spread", false);


            } else {
                // A context that fails isContextTrue gets a failure posted through the handler
                // instead of a fetch.
                handler.post(new SpreadCastFailRunnable(this, spreadListener));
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

        Activity activity = (Activity) context;
        final ConfigResponse configBean = parseJson(result);
        if (null != configBean) {
            if (configBean.getStatus() == 0) {
                //确定权重
                String platId = getRandomPlatform(configBean);

                // The last item whose uid equals platId supplies the platform id. With no platform
                // chosen, platIdValue stays empty and the final else branch runs.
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
                    // Only the "gdt" branch passes load type 0; the other splash adapters get 1.
                    // handle's own loadtype argument is not used in this class.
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
                    // This report is sent directly, not through runOnUiThread, and is not guarded
                    // by the preference flag.
                    spreadListenerList.get(spacedId).onAdFailed("无相应平台");

                }


            } else {
                // Check-then-set makes the status-error report one-shot. The flag is set before
                // the listener call, so a failure raised again from inside onAdFailed is already
                // suppressed.
                if (!PreferenceUtil.getBoolean2(AdBaseManager.mContext, "is_not_request_spread")) {
                    PreferenceUtil.putBoolean2(AdBaseManager.mContext, "is_not_request_spread", true);
                    // Concatenating with "" turns a null message into the text "null" rather than
                    // passing null.
                    spreadListenerList.get(spacedId).onAdFailed("" + configBean.getMessage());
                }


            }
        } else {

            if (!PreferenceUtil.getBoolean2(AdBaseManager.mContext, "is_not_request_spread")) {
                PreferenceUtil.putBoolean2(AdBaseManager.mContext, "is_not_request_spread", true);
                spreadListenerList.get(spacedId).onAdFailed("加载失败");
            }


        }
    }

    /**
     * 基类初始化
     */
    public void init(AdConfig adConfig) {
        // Binds this instance to the "_open" suffix, with init parameters built from mContext.
        super.init(adConfig, InitParamUtil.getInitParam(mContext), "_open");


    }


}

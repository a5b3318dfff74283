/*
 * Turns a banner request into a banner shown by one of several ad platforms. requestAd stores the
 * caller's container under the request key, registers the listener and queues a config fetch on
 * the shared executor. handle receives config text for a key, parses it, picks a platform and
 * builds the matching loader, passing in the listener, this manager and a container from
 * viewGroupMap. Each failure sets isNotRequestBanner and is reported to the key's listener, either
 * directly or through a task posted to the UI thread.
 */
package com.rendatra.adpoymer.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.rendatra.adpoymer.adapter.AdSlotAdapter;
import com.rendatra.adpoymer.adapter.BaiduAdapter;
import com.rendatra.adpoymer.adapter.BaiduAdapter2;
import com.rendatra.adpoymer.adapter.BaseAdLoader;
import com.rendatra.adpoymer.adapter.FmobiAdapter;
import com.rendatra.adpoymer.adapter.GdtAdLoader;
import com.rendatra.adpoymer.adapter.NativeAdAdapter;
import com.rendatra.adpoymer.config.AdConfig;
import com.rendatra.adpoymer.interfaces.BannerListener;
import com.rendatra.adpoymer.model.ConfigResponse;
import com.rendatra.adpoymer.callback.AdPopupManager;
import com.rendatra.adpoymer.util.AppInfoUtil;
import com.rendatra.adpoymer.tool.ErrorReporter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BannerManager extends AdBaseManager
{
    /**
     * Created lazily in getInstance under the class lock, at the same moment as viewGroupMap.
     */
    public static BannerManager manager;
    /**
     * Stays null until the first getInstance call, so requestAd and handle need getInstance to
     * have run. ConcurrentHashMap rejects null keys and values. A null key makes requestAd's put
     * throw, and its catch block reports the exception.
     */
    public static Map<String, ViewGroup> viewGroupMap;
    /**
     * destoryAd destroys it when it is non-null. It is public, and no method of this class assigns
     * it.
     */
    public BaseAdLoader adapter = null;

    public BannerManager(Context context)
    {
        super(context);
    }

    /**
     * The class lock makes concurrent first calls create exactly one manager and one map. The
     * context passed on later calls is ignored, and the first caller's context is kept.
     */
    public static synchronized BannerManager getInstance(Context context)
    {
        if (manager == null)
        {
            manager = new BannerManager(context);
            viewGroupMap = new ConcurrentHashMap<String, ViewGroup>();
        }
        return manager;
    }

    public void destoryAd()
    {
        if (adapter != null)
        {
            adapter.destroy();
        }
    }

    /**
     * Parses only non-empty content that does not start with "http"; other content goes straight
     * to removing the key's container. A null parse posts the load-fail task. Status 0 goes on to
     * platform selection, and any other status posts the error task with the response. The
     * Activity cast means a non-Activity context throws ClassCastException before parsing.
     */
    @Override
    public void handle(Context context, String key, String contents, int sdkId)
    {
        if ((!TextUtils.isEmpty(contents)) && (!contents.startsWith("http")))
        {
            Activity activity = (Activity) context;
            ConfigResponse adData = parseJson(contents);
            if (adData == null)
            {
                isNotRequestBanner = true;
                activity.runOnUiThread(new BannerLoadFailTask(this, key));
            } else if (adData.getStatus() == 0)
            {
                // An empty platId leaves id as "", which falls through to the no-platform failure
                // below.
                String platId = getRandomPlatform(adData);

                String id = "";
                if (!"".equals(platId))
                {
                    // Scans the whole list and keeps the platformId of the last item whose uid
                    // matches. For example, uids [a, b, a] with platId a take the third item's
                    // platformId. If nothing matches, id stays empty.
                    for (int i = 0; i < adData.getConfigList().size(); i++)
                    {
                        if (platId.equals(adData.getConfigList().get(i).getUid()))
                        {
                            id = adData.getConfigList().get(i).getPlatformId();
                        }
                    }
                }
                // The bean is looked up even when id is empty. Each loader branch calls
                // bean.getSpaceId(), so those branches need a non-null bean.
                ConfigResponse.AdConfigItem bean = getPlatFormBean(adData, platId);
                // Each known platformId maps to one loader class. Each loader gets the key's
                // banner listener, the "_banner" suffix, the full config list, this manager and
                // the container stored under the bean's space id. The new loader is not kept in
                // any field.
                if (id.equals("gdt"))
                {
                    new GdtAdLoader(context, key, bannerListenerList.get(key), "_banner", bean, null, adData.getConfigList(), null, null, this, viewGroupMap.get(bean.getSpaceId()), sdkId);
                } else if (id.equals("fmobi"))
                {
                    new FmobiAdapter(context, key, bannerListenerList.get(key), "_banner", bean, null, adData.getConfigList(), null, null, this, viewGroupMap.get(bean.getSpaceId()), sdkId);
                } else if (id.equals("fmobizxr"))
                {
                    new AdSlotAdapter(context, key, bannerListenerList.get(key), "_banner", bean, null, adData.getConfigList(), null, null, this, viewGroupMap.get(bean.getSpaceId()), sdkId);
                } else if (id.equals("zxr"))
                {
                    new NativeAdAdapter(context, key, bannerListenerList.get(key), "_banner", bean, null, adData.getConfigList(), null, null, this, viewGroupMap.get(bean.getSpaceId()), sdkId);
                } else if (id.equals("bdzxr"))
                {
                    new BaiduAdapter2(context, key, bannerListenerList.get(key), "_banner", bean, null, adData.getConfigList(), null, null, this, viewGroupMap.get(bean.getSpaceId()), sdkId);
                } else if (id.equals("baidu"))
                {
                    new BaiduAdapter(context, key, bannerListenerList.get(key), "_banner", bean, null, adData.getConfigList(), null, null, this, viewGroupMap.get(bean.getSpaceId()), sdkId);
                } else
                {
                    // Reached for any other platformId, including the empty id left when no uid
                    // matched.
                    isNotRequestBanner = true;
                    activity.runOnUiThread(new BannerNoPlatformTask(this, key));
                }
            } else
            {
                isNotRequestBanner = true;
                activity.runOnUiThread(new BannerErrorTask(this, key, adData));
            }
        }
        // Runs on every call, including skipped or error paths, so the entry requestAd stored
        // under this key lasts for one handle only.
        viewGroupMap.remove(key);
    }

    /**
     * FalconAdEntrance.init calls this once at startup with the shared config.
     */
    public void init(AdConfig conf)
    {
        super.init(conf, AppInfoUtil.getAppInfo(mContext), "_banner");
    }

    /**
     * The order matters: the duplicate check runs first, then the context check. The container and
     * listener are stored before the fetch is queued, so both already exist when the config
     * arrives. Exceptions, including those from a null container or listener, are printed and
     * reported instead of being thrown.
     */
    public void requestAd(Context context, String key, BannerListener listener, ViewGroup bannerViewGroup, int sdkId)
    {
        AdPopupManager.getInstance(context).loadConfig(context);
        try
        {
            // A child with view id 627555 already inside the container makes the request fail at
            // once, without any fetch.
            if (bannerViewGroup.findViewById(627555) != null)
            {
                isNotRequestBanner = true;
                listener.onAdFailed("bannerView has been create");
                return;
            }
            // When this returns false, the listener gets the cast-failure message synchronously on
            // the calling thread.
            if (isContextTrue(context))
            {
                viewGroupMap.put(key, bannerViewGroup);
                // The config fetch is queued only when setAdListener returns true.
                if (setAdListener(key, "_banner", listener))
                {
                    httpConnect.getExecutor().execute(new AdBaseManager.AdConfigTask(context, this, key, "_banner", sdkId));
                }
            }
            else
            {
                isNotRequestBanner = true;
                listener.onAdFailed("android.app.Application cannot be cast to android.app.Activity");
            }
        } catch (Exception e)
        {
            e.printStackTrace();
            ErrorReporter.getInstance(context).report(e);
        }
    }
}

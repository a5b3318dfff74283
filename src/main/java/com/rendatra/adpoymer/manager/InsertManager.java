/*
 * Drives interstitial ("insert") ads. requestAd registers a listener per key and queues a config
 * fetch. handle receives the fetched text, picks a platform and builds the matching loader with
 * this manager but no container. isReady and showAd both depend on the adapter field, which
 * destoryAd destroys and clears. Each failure sets isNotRequestInsert and reaches the key's
 * listener through a task posted to the UI thread.
 */
package com.rendatra.adpoymer.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.rendatra.adpoymer.adapter.AdSlotAdapter;
import com.rendatra.adpoymer.adapter.BaiduAdapter;
import com.rendatra.adpoymer.adapter.BaiduAdapter2;
import com.rendatra.adpoymer.adapter.BaseAdLoader;
import com.rendatra.adpoymer.adapter.FmobiAdapter;
import com.rendatra.adpoymer.adapter.GdtAdLoader;
import com.rendatra.adpoymer.adapter.NativeAdAdapter;
import com.rendatra.adpoymer.config.AdConfig;
import com.rendatra.adpoymer.interfaces.InsertListener;
import com.rendatra.adpoymer.model.ConfigResponse;
import com.rendatra.adpoymer.callback.AdPopupManager;
import com.rendatra.adpoymer.util.AppInfoUtil;
import com.rendatra.adpoymer.tool.ErrorReporter;
import com.rendatra.adpoymer.tool.Logger;

public class InsertManager extends AdBaseManager
{
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built manager to other
     * threads.
     */
    public volatile static InsertManager manager;

    public BaseAdLoader adapter = null;

    public InsertManager(Context context)
    {
        super(context);
    }

    /**
     * The unlocked read skips the lock once the manager exists. The second check inside the lock
     * stops two first callers from both constructing one. Contexts passed on later calls are
     * ignored.
     */
    public static InsertManager getInstance(Context context)
    {
        if (manager == null)
        {
            synchronized (InsertManager.class)
            {
                if (manager == null)
                {
                    manager = new InsertManager(context);
                }
            }
        }
        return manager;
    }

    /**
     * Clears adapter after destroying it, so isReady returns false afterwards.
     */
    public void destoryAd()
    {
        if (adapter != null)
        {
            adapter.destroy();
            adapter = null;
        }
    }

    /**
     * Follows the banner flow, but uses the "_insert" listener list and passes no container. It
     * keeps no per-key state to remove afterwards.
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
                isNotRequestInsert = true;
                activity.runOnUiThread(new InsertLoadFailTask(this, key));
            } else if (adData.getStatus() == 0)
            {
                String platId = getRandomPlatform(adData);

                String id = "";
                // Calls equals on platId itself, so getRandomPlatform must not return null here.
                if(!platId.equals(""))
                {
                    // The last item whose uid matches wins, and no match leaves id empty.
                    for(int i=0;i<adData.getConfigList().size();i++)
                    {
                        if(platId.equals(adData.getConfigList().get(i).getUid()))
                        {
                            id = adData.getConfigList().get(i).getPlatformId();
                        }
                    }
                }

                ConfigResponse.AdConfigItem nowPlatformBean = getPlatFormBean(adData, platId);
                // Each loader gets this manager followed by three null arguments, and the key's
                // insert listener from insertListenerList.
                if (id.equals("gdt"))
                {
                    new GdtAdLoader(context, key, insertListenerList.get(key), "_insert", nowPlatformBean, null, adData.getConfigList(), this, null, null, null, sdkId);
                } else if (id.equals("fmobi"))
                {
                    new FmobiAdapter(context, key, insertListenerList.get(key), "_insert", nowPlatformBean, null, adData.getConfigList(), this, null, null, null, sdkId);
                } else if (id.equals("fmobizxr"))
                {
                    new AdSlotAdapter(context, key, insertListenerList.get(key), "_insert", nowPlatformBean, null, adData.getConfigList(), this, null, null, null, sdkId);
                } else if (id.equals("zxr"))
                {
                	new NativeAdAdapter(context, key, insertListenerList.get(key), "_insert", nowPlatformBean, null, adData.getConfigList(), this, null, null, null, sdkId);
                } else if (id.equals("bdzxr"))
                {
                    new BaiduAdapter2(context, key, insertListenerList.get(key), "_insert", nowPlatformBean, null, adData.getConfigList(), this, null, null, null, sdkId);
                } else if (id.equals("baidu"))
                {
                    new BaiduAdapter(context, key, insertListenerList.get(key), "_insert", nowPlatformBean, null, adData.getConfigList(), this, null, null, null, sdkId);
                } else
                {
                    // Also covers the empty id and the platform ids this method does not list.
                    isNotRequestInsert = true;
                    activity.runOnUiThread(new InsertNoPlatformTask(this, key));
                }
            } else
            {
                isNotRequestInsert = true;
                activity.runOnUiThread(new InsertErrorTask(this, key, adData));
            }
        }
    }

    public void init(AdConfig conf)
    {
        super.init(conf, AppInfoUtil.getAppInfo(mContext), "_insert");
    }

    /**
     * True exactly when adapter is non-null, and it logs the adapter in both cases. After
     * destoryAd it returns false.
     */
    public boolean isReady()
    {
        if (adapter != null)
        {
            Logger.log("adapter not null , is " + adapter);
            return true;
        }
        Logger.log("adpter is null");
        return false;
    }

    /**
     * Unlike the banner path, a rejected context posts its failure through handler, and there is
     * no check for an existing ad. Exceptions are printed and reported rather than thrown.
     */
    public void requestAd(Context context, String key, InsertListener listener, int sdkId)
    {
        AdPopupManager.getInstance(context).loadConfig(context);
        try
        {
            if (isContextTrue(context))
            {
                if (setAdListener(key, "_insert", listener))
                {
                    httpConnect.getExecutor().execute(new AdBaseManager.AdConfigTask(context, this, key, "_insert", sdkId));
                }
            } else
            {
                isNotRequestInsert = true;
                handler.post(new InsertCastFailTask(this, listener));
            }
        } catch (Exception e)
        {
            e.printStackTrace();
            ErrorReporter.getInstance(context).report(e);
        }
    }

    /**
     * Does nothing while adapter is null. The adapter is kept after show, so isReady keeps
     * returning true until destoryAd is called.
     */
    public void showAd()
    {
        if (adapter != null)
        {
            isNotRequestInsert = true;
            this.adapter.show();
        }
    }
}

/*
 * Serves native content ads per key. requestAd calls NativeManager when the view pool returns no
 * views. It then records the key's pageNumber and channel, registers the listener and queues a
 * config fetch. handle picks a platform from the fetched config and builds a loader with no
 * manager or container attached. NativeRender and NativeDestory forward to the two supported ad
 * view types.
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
import com.rendatra.adpoymer.util.AppInfoUtil;
import com.rendatra.adpoymer.tool.ErrorReporter;
import com.rendatra.adpoymer.util.pool.ViewPool;
import com.rendatra.adpoymer.view.FeedAdHost;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NativeContentManager extends AdBaseManager
{
	public volatile static NativeContentManager manager;
	/**
	 * pageNumber and channel hold the values from the latest requestAd call. Each key's own values
	 * are copied into the config item only for gdt.
	 */
	public int pageNumber = 0;
	public int channel = 0;
	/**
	 * Maps each key to {pageNumber, channel}. Each request for the same key replaces its entry,
	 * and this class never removes entries.
	 */
	private final Map<String, int[]> requestParams = new ConcurrentHashMap<String, int[]>();

	public NativeContentManager(Context context)
	{
		super(context);
	}

	
	/**
	 * Double-checked lock over the volatile field, so first callers on different threads share one
	 * instance.
	 */
	public static NativeContentManager getInstance(Context context)
	{
		if (manager == null)
		{
			synchronized (NativeContentManager.class)
            {
                if (manager == null)
                {
                    manager = new NativeContentManager(context);
                }
            }
		}
		return manager;
	}
	
	/**
	 * Passes num as the third argument of NativeManager.requestAd. requestAd fills num with its
	 * own sdkId argument.
	 */
	private void reqAd(Context context, String slotId, int num){
		NativeManager.getInstance(context).requestAd(context, slotId, num, new ContentListenerAdapter(this));
	}
    
    /**
     * Null and views of any other type are ignored.
     */
    public void NativeDestory(View nativeView){
    	if(nativeView == null) return;
    	if(nativeView instanceof NativeExpressADView){
    		NativeExpressADView nadv = (NativeExpressADView)nativeView;
    		nadv.destroy();
    	}else if(nativeView instanceof FeedAdHost){
    		FeedAdHost nadv = (FeedAdHost)nativeView;
    		nadv.destroy();
    	}
	}
    
	public void NativeRender(View nativeView){
    	if(nativeView == null) return;
    	if(nativeView instanceof NativeExpressADView){
    		NativeExpressADView nadv = (NativeExpressADView)nativeView;
    		nadv.render();
    	}else if(nativeView instanceof FeedAdHost){
    		FeedAdHost nadv = (FeedAdHost)nativeView;
    		nadv.render();
    	}
	}

	/**
	 * Unlike the banner and insert paths, failures here set no request flag. Only gdt, fmobi,
	 * bdzxr and baidu get loaders, and every other id, fmobizxr and zxr included, gets the
	 * unsupported task.
	 */
	@Override
	public void handle(Context context, String key, String contents,int sdkId)
	{
		if ((!TextUtils.isEmpty(contents)) && (!contents.startsWith("http")))
		{
			Activity activity = (Activity) context;
			ConfigResponse adData = parseJson(contents);
			if (adData == null)
	            {
				activity.runOnUiThread(new ContentLoadFailRunnable(this, key));
			} else if (adData.getStatus() == 0)
			{
				String platId = getRandomPlatform(adData);

				String id = "";
				if(!platId.equals(""))
				{
					for(int i=0;i<adData.getConfigList().size();i++)
					{
						if(platId.equals(adData.getConfigList().get(i).getUid()))
						{
							id = adData.getConfigList().get(i).getPlatformId();
						}
					}
				}
				ConfigResponse.AdConfigItem nowPlatformBean = getPlatFormBean(adData, platId);
	
				if (id.equals("gdt"))
				{
				    // The repeat and max counts take the values from the requestAd for this key,
				    // not from the server config.
				    int[] params = requestParams.get(key);
				    // For example, requestAd(key, 3, 10, ...) gives repeat count 3 and max count
				    // 10 for that key. If the key has no entry, the fields from the latest request
				    // are used.
				    nowPlatformBean.setRepeatCount(params != null ? params[0] : this.pageNumber);
				    nowPlatformBean.setMaxCount(params != null ? params[1] : this.channel);
					new GdtAdLoader(context, key, nativeListenerList.get(key), "_natives", nowPlatformBean, null, adData.getConfigList(), null, null, null, null, sdkId);
				} else if (id.equals("fmobi"))
				{//fmobi
					// fmobi, bdzxr and baidu loaders receive the server's config item unchanged.
					new FmobiAdapter(context, key,nativeListenerList.get(key), "_natives", nowPlatformBean, null, adData.getConfigList(), null, null, null, null, sdkId);
				} else if (id.equals("bdzxr"))
				{
					new BaiduAdapter2(context, key, nativeListenerList.get(key), "_natives", nowPlatformBean, null, adData.getConfigList(), null, null, null, null, sdkId);
				} else if (id.equals("baidu"))
				{//百度
					new BaiduAdapter(context, key,nativeListenerList.get(key), "_natives", nowPlatformBean, null, adData.getConfigList(), null, null, null, null, sdkId);
				} else
				{
					activity.runOnUiThread(new ContentUnsupportedRunnable(this, key));
				}
			} else
			{
				activity.runOnUiThread(new ContentErrorRunnable(this, key, adData));
			}
		}
	}

	public void init(AdConfig conf)
	{
		super.init(conf, AppInfoUtil.getAppInfo(mContext),"_natives");
	}

	/**
	 * The fetch always runs with sdkId 1, and the caller's sdkId reaches only reqAd. Exceptions
	 * are printed and reported.
	 */
	public void requestAd(Context context, String key, int pageNumber, int channel, String adSlotId, int sdkId, NativeListener nativeListener)
	{
		try
		{
			// Only the size of the returned list is checked, and no view from it is used here.
			List<View> viewList = ViewPool.getInstance().takeViews(2);
			if (viewList.size() <= 0)
			{
				reqAd(context, adSlotId, sdkId);
			}
			// These values are recorded before the fetch is queued, so handle can read them for
			// this key.
			this.pageNumber = pageNumber;
			this.channel = channel;
			requestParams.put(key, new int[]{pageNumber, channel});
			// The result is ignored, so the fetch is queued even when setAdListener returns false.
			setAdListener(key, "_natives", nativeListener);
			httpConnect.getExecutor().execute(new AdBaseManager.AdConfigTask(context, this, key, "_natives", 1));
		} catch (Exception e)
		{
			e.printStackTrace();
			ErrorReporter.getInstance(context).report(e);
		}
	}
}

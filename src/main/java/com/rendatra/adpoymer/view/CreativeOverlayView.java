/*
 * Builds and drives an image ad overlay for one creative. The constructor creates a clickable
 * image, a corner logo image and a rounded text label, then loads the creative's banner image into
 * a callback. Touches record press and release coordinates and times; onClick uses them for the
 * click report and for filling URL macros. onClick also queues the click tracking URLs and then
 * acts on the creative's events. A one-second countdown runs on its own executor until
 * stopCountdown shuts it down. The static accessors let the helper runnables and callbacks reach
 * this state.
 */
package com.rendatra.adpoymer.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rendatra.adpoymer.callback.AdCache;
import com.rendatra.adpoymer.callback.DownloadManager;
import com.rendatra.adpoymer.interfaces.SpreadListener;
import com.rendatra.adpoymer.model.AdEntry;
import com.rendatra.adpoymer.model.ConfigResponse;
import com.rendatra.adpoymer.model.falcon.FalEntry;
import com.rendatra.adpoymer.tool.AdUtils;
import com.rendatra.adpoymer.tool.ImageLoader;
import com.rendatra.adpoymer.tool.Logger;

import java.net.URLDecoder;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class CreativeOverlayView implements View.OnClickListener,
		View.OnTouchListener {
	/**
	 * Starts at 5. decrementCountdown returns the value before lowering it.
	 */
	public int countdown = 5;
	public Context context;
	public ConfigResponse.AdConfigItem adInfo;
	public ImageView imageView;
	public ViewGroup container;
	public TextView titleView;
	public SpreadListener spreadListener;
	/**
	 * Plain names hold view-relative coordinates, raw names hold screen coordinates; onTouch sets
	 * them and onClick and replaceMacros read them.
	 */
	public float rawDownX, rawDownY, downX, downY, rawUpX, rawUpY, upX, upY;
	public ImageView closeButton;
	public long downTime, upTime;
	public FalEntry.DataBean.AdspaceBean.CreativeBean creative;
	public int position;
	/**
	 * Null while no countdown runs. startCountdown creates it only when null, and stopCountdown
	 * shuts it down and sets it back to null.
	 */
	public ScheduledExecutorService countdownExecutor = null;

	public CreativeOverlayView(Context context,
			ConfigResponse.AdConfigItem adInfo, ViewGroup container, int position, FalEntry.DataBean.AdspaceBean.CreativeBean creative,
			SpreadListener spreadListener) {
		this.context = context;
		this.position = position;
		this.container = container;
		this.spreadListener = spreadListener;
		this.creative = creative;
		this.adInfo = adInfo;
		imageView = new ImageView(context);
		// The touch listener must see the press and release before the click fires, so onClick has
		// coordinates to report.
		imageView.setOnTouchListener(this);
		imageView.setOnClickListener(this);
		// These views are built here so that they exist even without a banner. When a banner
		// exists, loadCreative builds both again, and those new instances replace these.
		initCloseButton(context);
		initTitleView(context);
		FalEntry.DataBean.AdspaceBean.CreativeBean.Banner banner = creative.getBanner();
		// A creative with no banner gets no image load.
		if(banner!=null)
		loadCreative(banner.getCreative_url());

	}

	public static void stopCountdownOf(CreativeOverlayView overlay) {
		overlay.stopCountdown();
	}

	public static Context getContext(CreativeOverlayView overlay) {
		return overlay.context;
	}

	public static float getUpX(CreativeOverlayView overlay) {
		return overlay.upX;
	}

	public static float getUpY(CreativeOverlayView overlay) {
		return overlay.upY;
	}

	public static float getRawDownX(CreativeOverlayView overlay) {
		return overlay.rawDownX;
	}

	public static float getRawDownY(CreativeOverlayView overlay) {
		return overlay.rawDownY;
	}

	public static float getRawUpX(CreativeOverlayView overlay) {
		return overlay.rawUpX;
	}

	public static float getRawUpY(CreativeOverlayView overlay) {
		return overlay.rawUpY;
	}

	public static FalEntry.DataBean.AdspaceBean.CreativeBean getCreative(CreativeOverlayView overlay) {
		return overlay.creative;
	}

	public static int getCountdown(CreativeOverlayView overlay) {
		return overlay.countdown;
	}

	/**
	 * 倒计时减一，返回减之前的值
	 */
	public static int decrementCountdown(CreativeOverlayView overlay) {
		// Post-decrement: with countdown 5 this returns 5 and leaves 4.
		return overlay.countdown--;
	}

	public static ImageView getImageView(CreativeOverlayView overlay) {
		return overlay.imageView;
	}

	public static ViewGroup getContainer(CreativeOverlayView overlay) {
		return overlay.container;
	}

	public static SpreadListener getSpreadListener(CreativeOverlayView overlay) {
		return overlay.spreadListener;
	}

	public static TextView getTitleView(CreativeOverlayView overlay) {
		return overlay.titleView;
	}

	public static ImageView getCloseButton(CreativeOverlayView overlay) {
		return overlay.closeButton;
	}

	public static ConfigResponse.AdConfigItem getAdInfo(CreativeOverlayView overlay) {
		return overlay.adInfo;
	}

	public static float getDownX(CreativeOverlayView overlay) {
		return overlay.downX;
	}

	public static float getDownY(CreativeOverlayView overlay) {
		return overlay.downY;
	}

	public static void reportUrlsOf(CreativeOverlayView overlay, List list) {
		overlay.reportUrls(list);
	}

	public static String resolveTargetOf(CreativeOverlayView overlay, String url) {
		return overlay.resolveTarget(url);
	}

	@Override
	public void onClick(View v) {
		try {
			((Activity) context).runOnUiThread(new OverlayClickRunnable(this));

			// The report takes view-relative then raw coordinates. The duration is upTime -
			// downTime, for example 900 - 780 = 120 ms, and is 0 if no touch was recorded.
			AdReporter.report(context, adInfo, 3, 0, downX, downY, upX, upY,
					rawDownX, rawDownY, rawUpX, rawUpY, upTime - downTime, null);

			List event = this.creative.getEvent();
			//click
			reportUrls(creative.getClick());
			if(event!=null && event.size()>0){
				//event
				//执行跳转
				if(event.size()==1){
					int event_key = ((FalEntry.DataBean.AdspaceBean.CreativeBean.EventBean)event.get(0)).getEvent_key();
					String event_url = ((FalEntry.DataBean.AdspaceBean.CreativeBean.EventBean)event.get(0)).getEvent_value();
					Logger.log("fmobi click url " + event_url);
					if (event_key == 1) {
						stopCountdown();
						AdUtils.openUrl(context, event_url, new OverlayUrlCallback(CreativeOverlayView.this));
					} else if (event_key == 2) {// 下载
						// The event value is unwrapped from a target= parameter and has its macros
						// filled before use.
						final String url = resolveTarget(event_url);
						FalEntry.DataBean.AdspaceBean.CreativeBean.AppBean app = creative.getApp();
						// With app info, an installed package is launched and a missing one is
						// downloaded. Without app info, the URL is opened with an ACTION_VIEW
						// intent.
						if(app!=null){
							if (AdUtils.isPackageInstalled(context,
									app.getApp_package())) {
								// 直接打开app
								AdUtils.launchApp(context, app.getApp_package());

							} else {
								// 开始下载
								AdEntry ae = new AdEntry(app.getApp_package(),
										app.getApp_name(), url, adInfo, creative.getTracking());
								DownloadManager.download(context, ae);
								Toast.makeText(context, "正在下载，请耐心等待",
										Toast.LENGTH_SHORT).show();
							}
						}else{
							Uri uri = Uri.parse(url);
							Intent intent = new Intent(Intent.ACTION_VIEW, uri);
							context.startActivity(intent);
						}
						stopCountdown();
					}
				}else{
					//执行事件
					for(int i=0;i<event.size();i++){
						int event_key = ((FalEntry.DataBean.AdspaceBean.CreativeBean.EventBean)event.get(i)).getEvent_key();
						if(event_key==3){
							stopCountdown();
							AdUtils.openUrl(context, ((FalEntry.DataBean.AdspaceBean.CreativeBean.EventBean)event.get(i)).getEvent_value(), new EventClickCallback(CreativeOverlayView.this, event));

						}
					}
				}
			}else{
				// A creative with no events only stops the countdown.
				stopCountdown();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public boolean onTouch(View arg0, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = event.getX();
				rawDownX = event.getRawX();
				downY = event.getY();
				rawDownY = event.getRawY();
				downTime = System.currentTimeMillis();
				break;
			case MotionEvent.ACTION_UP:
				upX = event.getX();
				rawUpX = event.getRawX();
				upY = event.getY();
				rawUpY = event.getRawY();
				upTime = System.currentTimeMillis();
				break;
		}
		Logger.log(downX + "  " + downY + "  " + upX + "  " + upY);
		// Returning false lets the click listener still receive the tap.
		return false;
	}

	@SuppressLint("NewApi")
	private void initTitleView(Context context) {
		titleView = new TextView(context);
		titleView.setTextColor(Color.WHITE);
		titleView.setTextSize(18);
		// The container's type decides which layout params are used; either way the label sits at
		// the top right with 30 px top and 20 px right margins.
		if (container instanceof FrameLayout) {
			final FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			titleParams.gravity = Gravity.END | Gravity.TOP;
			titleParams.topMargin = 30;
			titleParams.rightMargin = 20;
			titleView.setLayoutParams(titleParams);

		} else {
			final RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			titleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			titleParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			titleParams.topMargin = 30;
			titleParams.rightMargin = 20;
			titleView.setLayoutParams(titleParams);
		}
		titleView.setPadding(30, 10, 30, 10);
		int strokeColor = Color.parseColor("#2E3135");
		// The fill is black with alpha e0. Together with setAlpha(0.5f) below, this gives a
		// half-transparent dark pill with a 60 px corner radius.
		int fillColor = Color.parseColor("#e0000000");
		GradientDrawable gd = new GradientDrawable();
		gd.setColor(fillColor);
		gd.setCornerRadius(60);
		gd.setStroke(2, strokeColor);
		titleView.setBackgroundDrawable(gd);
		titleView.setAlpha(0.5f);
		// Tapping the label is handled by CloseClickListener.
		titleView.setOnClickListener(new CloseClickListener(this));

	}

	/**
	 * 右下角的小图标
	 */
	private void initCloseButton(Context context) {
		closeButton = new ImageView(context);
		// The image is 25x20 dp, pinned to the bottom right in either container type, and gets its
		// image from AdReporter.loadLogo.
		if (container instanceof FrameLayout) {
			final FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(
					AdUtils.dpToPx(context, 25), AdUtils.dpToPx(context, 20));
			titleParams.gravity = Gravity.END | Gravity.BOTTOM;
			closeButton.setLayoutParams(titleParams);
		} else {
			final RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
					AdUtils.dpToPx(context, 25), AdUtils.dpToPx(context, 20));
			titleParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			titleParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			closeButton.setLayoutParams(titleParams);
		}
		AdReporter.loadLogo("fmobizxr", closeButton);
	}

	private void stopCountdown() {
		// The field is read into a local, then cleared after shutdown, so a later startCountdown
		// can create a fresh executor.
		ScheduledExecutorService executor = this.countdownExecutor;
		if (executor != null) {
			executor.shutdown();
			this.countdownExecutor = null;
		}
		((Activity) context).runOnUiThread(new OverlayStopRunnable(this));
	}

	/**
	 * Fills location and touch macros in a tracking URL. __LAT__ is replaced only when __LON__ is
	 * also present, and the four touch macros only when __DOWN_X__ is present. For example, downX
	 * 12.5 turns __DOWN_X__ into "12.5".
	 */
	private String replaceMacros(String url) {
		if (url.contains("__LON__")) {
			url = url.replace("__LON__", "0.0");
			url = url.replace("__LAT__", "0.0");
		}
		if (url.contains("__DOWN_X__")) {
			url = url.replace("__DOWN_X__", downX + "");
			url = url.replace("__DOWN_Y__", downY + "");
			url = url.replace("__UP_X__", upX + "");
			url = url.replace("__UP_Y__", upY + "");
		}
		return url;

	}

	private String resolveTarget(String url) {
		if (!url.contains("__")) {
			try {
				String[] temp = url.split("target=");
				if (temp.length > 1) {
					// The one-argument URLDecoder.decode uses the platform's default charset.
					url = URLDecoder.decode(temp[1]);
					if (!url.contains("__")) {
						temp = url.split("target=");
						if (temp.length > 1) {
							url = URLDecoder.decode(temp[1]);
						}
					}
					url = replaceMacros(url);
				}
			} catch (Exception e) {
				return url;
			}
		} else {
			url = replaceMacros(url);
		}
		return url;
	}

	/**
	 * @description 启动倒计时
	 */

	public void startCountdown() {
		// The null check stops repeated calls from starting a second timer. The first tick runs at
		// once (delay 0), then once a second.
		if (countdownExecutor == null) {
			countdownExecutor = new ScheduledThreadPoolExecutor(1);
			countdownExecutor.scheduleAtFixedRate(
					new CountdownTask(this), 0, 1, TimeUnit.SECONDS);
		}
	}

	private void loadCreative(String url) {
		initCloseButton(context);
		initTitleView(context);
		// The image loads asynchronously; CreativeImageCallback receives the result.
		ImageLoader.getInstance().load(url, new CreativeImageCallback(this));

	}

	private void reportUrls(List<String> urls) {
		// A null or empty list does nothing.
		if (urls != null && urls.size() > 0) {
			AdCache mAdCache = AdCache.getInstance(context);
			for (int i = 0; i < urls.size(); i++) {
				mAdCache.add(resolveTarget(urls.get(i)));
			}
		}
	}
}

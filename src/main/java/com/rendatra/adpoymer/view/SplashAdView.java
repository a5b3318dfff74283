/*
 * Builds a splash ad layout, loads the image of one of four ad types into it, and records touch
 * positions on the image. Static accessors expose its state to other classes in the package, for
 * example CountdownTask, which receives this view. startTimer runs CountdownTask once a second on
 * a one-thread timer; closeAd stops that timer and tells the listener the ad closed. handleClick
 * passes a click to the ad object for three types and otherwise closes the ad.
 */
package com.rendatra.adpoymer.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobad.feeds.NativeResponse;
import com.rendatra.adpoymer.R;
import com.rendatra.adpoymer.interfaces.SpreadListener;
import com.rendatra.adpoymer.model.AdItem;
import com.rendatra.adpoymer.model.ConfigResponse;
import com.rendatra.adpoymer.tool.AdUtils;
import com.rendatra.adpoymer.tool.ImageLoader;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 开屏广告自定义布局
 */

public class SplashAdView implements View.OnTouchListener{

	public Context context;
	public ViewGroup container;
	public View rootView;

	public ImageView splashImage, logoView;
	public TextView closeView;
	public NativeAdContainer adContainer;
	public String adType;
	public SpreadListener listener;
	/**
	 * Seconds left on the countdown, starting at 5; countDown lowers it by one.
	 */
	public int countdown = 5;
	/**
	 * Null until startTimer runs and again after closeAd, so a later startTimer call can build a
	 * new timer.
	 */
	public ScheduledExecutorService timer = null;
	public Object adData;
	public ConfigResponse.AdConfigItem adModel;
	/**
	 * Last down and up touch positions on the splash image, view-local and raw screen, written by
	 * onTouch.
	 */
	public float downX, upX, downY, upY, downRawX, upRawX, downRawY, upRawY;
	public long upTime, downTime;
	
	/**
	 * Every field is set before initViews runs, because initViews reads adType and adData; the
	 * layout is built during construction.
	 */
	public SplashAdView(Context context,
			ConfigResponse.AdConfigItem adModel,
			ViewGroup container,
			String adType,
			Object adData,
			SpreadListener listener) {
		this.context = context;
		this.adType = adType;
		this.container = container;
		this.listener = listener;
		this.adData = adData;
		this.adModel = adModel;
		
		initViews();
	}

	public static Context getContext(SplashAdView view) {
		return view.context;
	}

	public static ConfigResponse.AdConfigItem getAdModel(SplashAdView view) {
		return view.adModel;
	}

	public static NativeAdContainer getAdContainer(SplashAdView view) {
		return view.adContainer;
	}

	public static float getDownX(SplashAdView view) {
		return view.downX;
	}

	public static float getDownY(SplashAdView view) {
		return view.downY;
	}

	public static float getUpX(SplashAdView view) {
		return view.upX;
	}

	public static float getUpY(SplashAdView view) {
		return view.upY;
	}

	public static float getDownRawX(SplashAdView view) {
		return view.downRawX;
	}

	public static float getDownRawY(SplashAdView view) {
		return view.downRawY;
	}

	public static float getUpRawX(SplashAdView view) {
		return view.upRawX;
	}

	public static float getUpRawY(SplashAdView view) {
		return view.upRawY;
	}

	public static long getUpTime(SplashAdView view) {
		return view.upTime;
	}

	public static Object getAdData(SplashAdView view) {
		return view.adData;
	}

	public static long getDownTime(SplashAdView view) {
		return view.downTime;
	}

	public static int getCountdown(SplashAdView view) {
		return view.countdown;
	}

	/**
	 * 倒计时减一，返回减之前的值
	 */
	public static int countDown(SplashAdView view) {
		// Post-decrement: with countdown 5 the caller gets 5 and the field becomes 4.
		return view.countdown--;
	}

	public static TextView getCloseView(SplashAdView view) {
		return view.closeView;
	}

	public static void closeAd(SplashAdView view) {
		view.closeAd();
	}

	public static ImageView getSplashImage(SplashAdView view) {
		return view.splashImage;
	}

	public static SpreadListener getListener(SplashAdView view) {
		return view.listener;
	}

	public static View getRootView(SplashAdView view) {
		return view.rootView;
	}

	public static ViewGroup getContainer(SplashAdView view) {
		return view.container;
	}

	public static String getAdType(SplashAdView view) {
		return view.adType;
	}

	public static void handleClick(SplashAdView splashView, Object adData, View view) {
		splashView.handleClick3(adData, view);
	}

	/**
	 * 关闭广告
	 */
	private void closeAd() {
		// Any exception, including one thrown by the listener, is caught and dropped, so callers
		// never see one.
		try {
			if (timer != null) {
				// shutdown stops further CountdownTask runs, and clearing the field lets
				// startTimer build a fresh timer.
				timer.shutdown();
				timer = null;
			}
			listener.onAdClose("");
		} catch (Exception e) {

		}
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		rootView = LayoutInflater.from(context).inflate(
				R.layout.ly_splash_image, null);
		splashImage = (ImageView) rootView.findViewById(R.id.ly_img_splash);
		closeView = (TextView) rootView.findViewById(R.id.ly_txt_close);
		logoView = (ImageView) rootView.findViewById(R.id.ly_img_logo);
		adContainer = (NativeAdContainer) rootView.findViewById(R.id.ly_native_ad_container);
		
		// onTouch only records positions and returns false, so clicks on the image still reach
		// other handlers.
		splashImage.setOnTouchListener(this);
		AdReporter.loadLogo(adType, logoView);

		closeView.setOnTouchListener(new SlideTouchListener(this));

		// A null adData or an unknown adType leaves the image unloaded; each type reads its URL
		// from its own SDK object, and a mismatched object makes the cast throw.
		if (adData != null) {
			if (adType.equals("bdzxr")) {
				NativeResponse data = (NativeResponse) adData;
				loadImage(data.getImageUrl());
			} else if (adType.equals("zxr")) {
				NativeUnifiedADData data = (NativeUnifiedADData) adData;
				loadImage(data.getImgUrl());
			} else if (adType.equals("fmobizxr")) {
				AdItem data = (AdItem) adData;
				loadImage(data.getImgUrl());
			} else if (adType.equals("zxrold")) {
				NativeADDataRef data = (NativeADDataRef) adData;
				loadImage(data.getImgUrl());
			}
		}
	}

	/**
	 * 加载填充图像
	 *
	 * @param url
	 */
	private void loadImage(String url) {
		// The loaded result goes to a SpreadImageCallback bound to this view.
		ImageLoader.getInstance().load(url, new SpreadImageCallback(this));
	}

	/**
	 * 开启每秒一次的倒计时任务
	 */
	public void startTimer() {
		// Repeated calls while a timer exists do nothing; the first tick runs at once, then one
		// follows every second.
		if (timer == null) {
			timer = new ScheduledThreadPoolExecutor(1);
			timer.scheduleAtFixedRate(new CountdownTask(this), 0, 1, TimeUnit.SECONDS);
		}
	}

	/**
	 * 图片点击事件
	 *
	 * @param adData 广告数据
	 * @param view   广告视图
	 */
	private void handleClick3(Object adData, View view) {
		// zxr has no branch here, so a zxr click, like any other type or a click judged too rapid,
		// closes the ad instead.
		if (adType.equals("bdzxr") && !AdUtils.isRapidClick()) {
			((NativeResponse) adData).handleClick(view);
		} else if (adType.equals("fmobizxr") && !AdUtils.isRapidClick()) {
			((AdItem) adData).reportClick(context, view);
		} else if (adType.equals("zxrold") && !AdUtils.isRapidClick()) {
			((NativeADDataRef) adData).onClicked(view);
		} else {
			closeAd();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Other actions such as ACTION_MOVE are ignored, and the event is never consumed.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = event.getX();
				downRawX = event.getRawX();
				downY = event.getY();
				downRawY = event.getRawY();
				// Wall-clock millis; upTime - downTime gives the press length, so 1000 to 1150 is
				// 150 ms.
				downTime = System.currentTimeMillis();
				break;
			case MotionEvent.ACTION_UP:
				upX = event.getX();
				upRawX = event.getRawX();
				upY = event.getY();
				upRawY = event.getRawY();
				upTime = System.currentTimeMillis();
				break;
		}
		return false;
	}


}

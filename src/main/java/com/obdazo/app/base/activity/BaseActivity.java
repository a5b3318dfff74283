/*
 * Abstract base for the app's screens that fixes the setup order in onCreate. It styles the window
 * and status bar, checks for a non-zero layout, and inflates the shared activity_base shell with
 * the subclass layout placed inside a StatusLayoutManager. It then binds views and calls the
 * initTitleBar, initView, initListener and initData hooks, and finally registers with AppManager.
 * Subclasses switch between content, loading, empty and error states through the show methods,
 * which all go through statusLayoutManager, and show a modal LoadingDialog through
 * showLoadingDialog. Clicks are debounced before handleClick, and EventBus delivery is opt-in
 * through isRegisterEventBus.
 */
package com.obdazo.app.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.obdazo.app.R;
import com.obdazo.app.base.AppManager;
import com.obdazo.app.base.model.EventMsg;
import com.obdazo.app.ui.dialog.LoadingDialog;
import com.obdazo.app.utils.EventBusUtil;
import com.obdazo.app.utils.NetworkUtils;
import com.obdazo.app.utils.NoDoubleClickUitl;
import com.obdazo.app.utils.view.StatusBarUtil;
import com.obdazo.app.view.statuslayout.OnRetryListener;
import com.obdazo.app.view.statuslayout.OnSetNetworkListener;
import com.obdazo.app.view.statuslayout.OnShowHideViewListener;
import com.obdazo.app.view.statuslayout.StatusLayoutManager;

import com.blankj.utilcode.util.ToastUtils;

import org.greenrobot.eventbus.Subscribe;

import java.net.ConnectException;
import java.net.UnknownHostException;

import org.greenrobot.eventbus.ThreadMode;

public  abstract class BaseActivity extends AppCompatActivity  implements View.OnClickListener {

	/**
	 * 状态栏文字颜色
	 */
	public static final int COLOR_DARK = 0x0011;
	/**
	 * Passed to setStatusBarTextColor; only these two values change anything there, and any other
	 * int is ignored.
	 */
	public static final int COLOR_LIGHT = 0x0012;

	public String locakstatue;
	public Activity mContext;
	public View rootView;
	public LoadingDialog loadingDialog;
	public static long lastClickTime;
	public static int lastButtonId = -1;

	public String loaingText;
	public String TAG;
	public int pagerSize = 10;
	public static boolean isOpen = true;

	/**
	 * Interval handed to NoDoubleClickUitl.isFastDoubleClick by onClick, together with the clicked
	 * view's hash code.
	 */
	public final static int MIN_CLICK_DELAY_TIME = 1500;
	/**
	 * 状态栏
	 */
	public StatusLayoutManager statusLayoutManager;
	public TextView tvSetNetwork;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the soft keyboard hidden when the window first appears, even if a text field takes
		// focus.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		mContext = this;
		TAG=this.getClass().getName().toString();
		loaingText=getResources().getString(R.string.text_loading);
		// Built once per activity and reused by every showLoadingDialog call; onDestroy dismisses
		// it if it is still showing.
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setContent(loaingText);
		// Registration happens before any layout is set, and EventBus can deliver a waiting sticky
		// event during register, so receiveStickyEvent may run before initView.
		if (isRegisterEventBus()) {
			EventBusUtil.register(this);
		}
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Runs before setContentView and reads translucentStatusBar, so a subclass override of
		// that method takes effect here.
		initSystemBarTint();
		// A subclass returning 0 from getLayoutId fails here, with its class name in the message,
		// before anything is inflated.
		if(getLayoutId() == 0){
			throw new RuntimeException("layoutResID is null!>>>>"+TAG);
		}
		/**
		 * 1.注入各种View
		 *
		 */
		setContentView(getLayoutId());
		// Binding must follow setContentView because the annotated views are looked up in the
		// inflated hierarchy, which by now includes the subclass layout.
		ButterKnife.bind(this);
		// Runs before initView so a subclass can already use the title views, as BaseTitleActivity
		// sets them up in this hook.
		initTitleBar();
		/**
		 * 2.注入各种Presenter
		 */
		initView(savedInstanceState);
		initListener();
		/**
		 * 3.处理公共逻辑
		 */
		initData();
		/** 将每一个打开的Activity放在一个管理类中 */
		AppManager.getAppManager().addActivity(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Must return a non-zero layout resource, or onCreate throws; the layout is not the window
	 * content itself but is placed inside the status layout.
	 */
	public abstract int getLayoutId();

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only a dialog that is still showing is dismissed, so a destroyed activity does not leave
		// the dialog's window attached.
		if (loadingDialog != null) {
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
				loadingDialog.cancel();
			}
		}
		/** 将要销毁的Activity在Stack中清除 */
		AppManager.getAppManager().removeActivity(this);
		// Mirrors the check in onCreate; isRegisterEventBus must return the same value at both
		// points or the registration is left unmatched.
		if (isRegisterEventBus()) {
			EventBusUtil.unregister(this);
		}
	}
	/**
	 * 初始化顶部栏
	 */
	public void initTitleBar() {
	}
	/**
	 * Inflates the activity_base shell as the real content view and hands the resource to
	 * initDefaultView, which wraps it in the status layout inside the shell's child container.
	 * Calling super with a View reaches the AppCompat method, not the override below, so
	 * fitsSystemWindows is applied here separately.
	 */
	@Override
	public void setContentView(@LayoutRes int layoutResID) {
		rootView = getLayoutInflater().inflate(R.layout.activity_base, null);
		super.setContentView(rootView);
		if(! translucentStatusBar()) {
			rootView.setFitsSystemWindows(true);
		}
		/**初始化各种状态视图**/
		initDefaultView(layoutResID);
	}

	/**
	 * A View passed here becomes the whole content without the activity_base shell or status
	 * layout; only the fitsSystemWindows rule is shared with the resource version.
	 */
	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		if(!translucentStatusBar()) {
			view.setFitsSystemWindows(true);
		}
	}

	/**
	 * Builds the state switcher around the subclass layout with the app's empty, error, loading
	 * and network-error layouts, and sends both the retry button and the network-settings view to
	 * onRetryCallback.
	 */
	private void initDefaultView(int layoutResID) {
		statusLayoutManager = StatusLayoutManager.newBuilder(this)
				.contentView(layoutResID)
				.emptyDataView(R.layout.layout_status_empty)
				.errorView(R.layout.layout_status_error)
				.loadingView(R.layout.layout_status_loading)
				.netWorkErrorView(R.layout.layout_status_networkerror)
				.retryViewId(R.id.bt_status_retry)
				.netWorkErrorRetryViewId(R.id.tv_set_network)
				.emptyDataIconImageId(R.id.iv_status_empty_img)
				.emptyDataTextTipId(R.id.tv_status_empty_content)
				.errorIconImageId(R.id.iv_status_error_image)
				.errorTextTipId(R.id.tv_status_error_content)
				.onShowHideViewListener(new OnShowHideViewListener() {
					@Override
					public void onShowView(View view, int id) {

					}

					@Override
					public void onHideView(View view, int id) {

					}
				})
				.onRetryListener(new OnRetryListener() {
					@Override
					public void onRetry() {
						onRetryCallback();
					}
				})
				.setNetworkListener(new OnSetNetworkListener() {
					@Override
					public void oNSetNetwork() {
						onRetryCallback();
					}
				})
				.build();
		FrameLayout fl_activity_child_container= findViewById(R.id.fl_activity_child_container);
		// Index 0 places the status root beneath any other children of the shell's container, so
		// those draw on top of it.
		fl_activity_child_container.addView(statusLayoutManager.getRootLayout(), 0);
		// The screen starts in its normal content until a subclass calls showLoading,
		// showEmptyData or showError.
		if (statusLayoutManager != null) {
			statusLayoutManager.showContent();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Every finger-down on the window hides the soft keyboard when a view holds focus, and the
	 * touch is still delivered normally.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			// Without a focused view attached to a window there is no token to hide the keyboard
			// from, so the event is only passed on.
			if (v == null || v.getWindowToken() == null)
				return super.dispatchTouchEvent(ev);
			InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}

		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Returning true lets content draw under the status bar; this choice steers initSystemBarTint
	 * and whether the root view fits system windows.
	 */
	public boolean translucentStatusBar(){
		/**设置全局狀態欄
		 * true 全局
		 * false 除titleView外**/
		return false;
	}

	/**
	 * Colour used for the status bar only when translucentStatusBar is false; subclasses override
	 * it to change the bar.
	 */
	public int setStatusBarColor(){
		int color =getResources().getColor(R.color.colorPrimary);
		return color;
	}

	/**
	 * In translucent mode, API 21 and up lays content out under a transparent bar, while API 19
	 * and 20 use the translucent-status flag. Below API 19 neither mode changes the window.
	 */
	private void initSystemBarTint() {
		Window window = this.getWindow();
		if (translucentStatusBar()) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//21
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.setStatusBarColor(0);
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//19
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			}
		}else {
			// On API 23 and up the window colours the bar itself. On 19–22 the colour goes through
			// the Jaeger StatusBarUtil instead.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//23
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.setStatusBarColor(setStatusBarColor() );
				setStatusBarTextColor(COLOR_LIGHT);
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				com.jaeger.library.StatusBarUtil.setColor(this,setStatusBarColor());
			}
		}
	}

	/**
	 * 设置顶部栏文字颜色
	 *
	 * @param type 颜色 @see {@value #COLOR_LIGHT} or {@value #COLOR_DARK}
	 */
	public void setStatusBarTextColor(int type) {
		// Both branches first call StatusBarUtil.StatusBarLightMode(this) and pass its result as
		// the second argument to the chosen mode call.
		if (COLOR_DARK == type) {//颜色黑色
			StatusBarUtil.StatusBarLightMode(this, StatusBarUtil.StatusBarLightMode(this));
		} else if (COLOR_LIGHT == type) {//颜色白色
			StatusBarUtil.StatusBarDarkMode(this, StatusBarUtil.StatusBarLightMode(this));
		}
	}

	/************************************
	 eventBus/start
	 ********************************************/
	/**
	 * 是否注册事件分发
	 *
	 * @return true绑定EventBus事件分发，默认不绑定，子类需要绑定的话复写此方法返回true.
	 */
	public boolean isRegisterEventBus() {
		return false;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventBusCome(EventMsg event) {
		if (event != null) {
			receiveEvent(event);
		}
	}

	/**
	 * EventBus also sends normal posts of EventMsg to sticky subscribers, so while registered each
	 * event reaches both receiveEvent and receiveStickyEvent; this one additionally gets the last
	 * sticky event at registration.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onStickyEventBusCome(EventMsg event) {
		if (event != null) {
			receiveStickyEvent(event);
		}
	}

	/**
	 * 接收到分发到事件
	 *
	 * @param event 事件
	 *              <p>
	 *              可使用EventBusUtil分发事件
	 */
	public void receiveEvent(EventMsg event) {

	}

	/**
	 * 接收到分发的粘性事件
	 *
	 * @param event 粘性事件
	 *              <p>
	 *              可使用EventBusUtil分发事件
	 */
	public void receiveStickyEvent(EventMsg event) {

	}

	/***********************************
	 eventBus/end
	 ********************************************/
	//---inti/start
	public abstract void initData();

	/**
	 * Called with the bundle onCreate received, after setContentView, binding and initTitleBar;
	 * initListener and initData follow it.
	 */
	public abstract void initView(Bundle savedInstanceState);

	public void initListener() {
	}

	//---inti/en
	/***********************************
	 common start
	 ********************************************/

	@Override
	public void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);
	}


	// 跳转
	public void gotoActivity(Class<?> clz) {
		gotoActivity(clz, false);
	}

	public String getStr(int res) {
		String result = getResources().getString(res);
		return result;
	}

	// 跳转，可选择是否关闭当前Activity
	public void gotoActivity(Class<?> clz, boolean isCloseCurrentActivity) {
		gotoActivity(clz,isCloseCurrentActivity,null);
	}

	// 跳转，可选择是否关闭当前Activity
	public void gotoActivity(Class<?> clz, boolean isCloseCurrentActivity, Bundle extras) {
		Intent intent = new Intent(this, clz);
		if (extras != null) {
			intent.putExtras(extras);
		}
		startActivity(intent);
		if (isCloseCurrentActivity) {
			this.finish();
		}
	}

	// 跳转
	public void gotoActivity(Intent intent){
		gotoActivity(intent,false);
	}

	// 跳转，可选择是否关闭当前Activity
	public void gotoActivity(Intent intent, boolean isCloseCurrentActivity) {
		startActivity(intent);
		if (isCloseCurrentActivity) {
			this.finish();
		}
	}
	//提示文本
	public void showToast(CharSequence msg) {
		ToastUtils.showShort(msg);
	}

	/***********************************
	 common end
	 ********************************************/

	/************************
	 * start OnClick 设置防暴击
	 */

	public void handleClick(View v) {
	}

	/**
	 * handleClick runs only when isFastDoubleClick returns false for this view's hash code, so
	 * subclasses override handleClick rather than onClick to keep the filtering.
	 */
	@Override
	public void onClick(View v) {
		if (!NoDoubleClickUitl.isFastDoubleClick(v.hashCode(), MIN_CLICK_DELAY_TIME)) {
			handleClick(v);
		}
	}

	/************************
	 * end OnClick 设置防暴击
	 */



	public void setLoaingText(String loaingText) {
		this.loaingText = loaingText;
	}

	/**
	 * Clears the dialog text without hiding the dialog.
	 */
	public void hideLoaingText(){
		if (loadingDialog != null) {
			loadingDialog.setContent("");
		}
	}
	/**
	 * The no-text overloads pass an empty string, which replaces the default loading text set in
	 * onCreate.
	 */
	public void showLoadingDialog() {
		showLoadingDialog("",false);
	}

	public void showLoadingDialog(String loaingText){
		showLoadingDialog(loaingText,false);
	}


	public void showLoadingDialog(boolean isTouchOutside){
		showLoadingDialog("",isTouchOutside);
	}

	/**
	 * Does nothing while the dialog is already showing, so the text and touch-outside setting of
	 * an open dialog stay unchanged; showing is also skipped once the activity is finishing.
	 */
	public void showLoadingDialog(String loaingText,boolean isTouchOutside) {
		if (loadingDialog != null) {
			if (!loadingDialog.isShowing() && !isFinishing()) {
				loadingDialog.setIsTouchOutsideDismiss(isTouchOutside);
				loadingDialog.setContent(loaingText);
				loadingDialog.show();
			}
		}
	}

	/**
	 * Returns early once the activity is finishing or destroyed, leaving dismissal during teardown
	 * to onDestroy.
	 */
	public void dismissLoadingDialog() {
		if (isDestroyed() || isFinishing()) {
			return;
		}

		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * Called from both the retry button and the network-settings view of the status layouts; empty
	 * by default.
	 */
	public void onRetryCallback() {

	}

	public View getRootView(){
		return rootView;
	}
	/**
	 * 显示加载中
	 */
	public void showLoading() {
		if (statusLayoutManager != null) {
			statusLayoutManager.showLoading();
		}
	}

	/**
	 * 显示加载中
	 */
	public void showLoading(String loaingText) {
		if (statusLayoutManager != null) {
			statusLayoutManager.showLoading();
		}
	}

	/**
	 * 显示成功布局
	 */
	public void showContent() {
		if (statusLayoutManager != null) {
			statusLayoutManager.showContent();
		}
	}

	/**
	 * 显示data empty布局
	 */
	public void showEmptyData() {
		if (statusLayoutManager != null) {
			statusLayoutManager.showEmptyData();
		}
	}

	public void showEmptyData(String textTip) {
		// Uses the launcher icon as the empty-state image.
		showEmptyData(R.mipmap.ic_launcher, textTip);
	}

	/**
	 * 显示data empty布局
	 */
	public void showEmptyData(int iconImage, String textTip) {
		statusLayoutManager.showEmptyData(iconImage, textTip);
	}

	/**
	 * 显示error布局，无网络时显示网络错误布局
	 */
	public void showError() {
		if (statusLayoutManager != null) {
			if (!NetworkUtils.isConnected()) {
				statusLayoutManager.showNetWorkError();
			} else {
				statusLayoutManager.showError();
			}
		}

	}

	public void showError(int iconImage, String textTip) {
		statusLayoutManager.showError(iconImage, textTip);
	}

	/**
	 * 显示网络错误布局
	 */
	public void showNetWorkError() {
		if (statusLayoutManager != null) {
			statusLayoutManager.showNetWorkError();
		}
	}

	/**
	 * Shows a toast only for connection failures and unknown hosts; any other exception is
	 * ignored.
	 */
	public void showNetWorkErrorToast(Exception e) {
		if (e instanceof ConnectException || e instanceof UnknownHostException) {
			showToast(getStr(R.string.text_no_network_toast));
		}
	}


	public int getCurrentlayoutId() {
		return statusLayoutManager.getCurrentlayoutId();
	}



	/**
	 * 设置粗体字体
	 *
	 * @param tv
	 */
	public void setBoldText(TextView tv) {
		// The typeface is loaded from assets again on each call.
		Typeface typeFace = Typeface.createFromAsset(BaseActivity.this.mContext.getAssets(), "fonts/DIN_Alternate_Bold.ttf");
		tv.setTypeface(typeFace);
	}


}

/*
 * Turns fragment lifecycle and visibility callbacks into three hooks. lazyLoad runs the first time
 * the fragment is visible after onActivityCreated. visibleReLoad runs when it becomes visible
 * again or resumes after a release. inVisibleRelease runs when it stops being visible or pauses
 * while visible. The shared flags isLayoutInitialized, isLazyLoadFinished, isVisibleToUser and
 * isInVisibleRelease carry this state between callbacks and are reset in onDestroy. The content
 * layout is wrapped in a StatusLayoutManager so subclasses can switch between content, loading,
 * empty, error and network-error views, and optional EventBus registration, click filtering and
 * BaseActivity navigation are provided.
 */
package com.obdazo.app.base.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.obdazo.app.R;
import com.obdazo.app.base.activity.BaseActivity;
import com.obdazo.app.base.model.EventMsg;
import com.obdazo.app.utils.EventBusUtil;
import com.obdazo.app.utils.NetworkUtils;
import com.obdazo.app.utils.NoDoubleClickUitl;
import com.obdazo.app.view.statuslayout.OnRetryListener;
import com.obdazo.app.view.statuslayout.OnSetNetworkListener;
import com.obdazo.app.view.statuslayout.OnShowHideViewListener;
import com.obdazo.app.view.statuslayout.StatusLayoutManager;

import org.greenrobot.eventbus.Subscribe;

import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    /**
     * Set to the runtime subclass's simple name in onCreateView, so it is null before that.
     */
    public String TAG;
    //标志位，标志已经初始化完成
    public boolean isLayoutInitialized = false;
    //判断是否是第一次加载
    public boolean isLazyLoadFinished = false;
    //标志当前Fragment是否对用户可见
    public boolean isVisibleToUser = false;

    /**
     * Set to the attach context in onAttach and replaced by the activity in onCreateView; getStr
     * and setBoldText read it.
     */
    public Context mContext;

    public View rootView;

    public StatusLayoutManager statusLayoutManager;

    /**
     * Marks that onPause released resources, so the next onResume calls visibleReLoad once and
     * clears it.
     */
    public boolean isInVisibleRelease = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        getContext();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isRegisterEventBus()) {
            // Registration here and unregistration in onDestroy are both gated by
            // isRegisterEventBus, so an override must return the same value for the whole
            // lifetime.
            EventBusUtil.register(this);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // From here the view exists, so a fragment whose visibility hint is already true, the
        // Fragment default outside a pager, runs lazyLoad right away.
        isLayoutInitialized = true;
        dispatchVisibleEvent();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Changes the soft input mode of the whole host activity window, not only this fragment's
        // area.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mContext = getActivity();
        TAG = getClass().getSimpleName();
        // With a layout id of 0 the plain Fragment result (no view) is returned, so onViewCreated
        // does not run and both binding and handleView are skipped.
        if (getContentViewLayoutID() != 0) {
            rootView = initDefaultView(getContentViewLayoutID());
            return rootView;
        } else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding runs on the status wrapper returned by onCreateView, so fields are looked up
        // inside the whole wrapper view.
        ButterKnife.bind(this, view);
        handleView(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only undoes a release made by onPause; a fragment that was not visible when paused gets
        // no reload here.
        if (isLazyLoadFinished && isLayoutInitialized && isInVisibleRelease) {
            visibleReLoad();
            isInVisibleRelease = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Requires isVisibleToUser, so pausing a hidden page releases nothing and sets no flag.
        if (isLazyLoadFinished && isVisibleToUser) {
            inVisibleRelease();
            isInVisibleRelease = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
        // All four flags return to their initial values, so the next dispatch would treat the
        // fragment as never loaded.
        rootView = null;
        isLayoutInitialized = false;
        isLazyLoadFinished = false;
        isVisibleToUser = false;
        isInVisibleRelease = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Pager adapters call this when the current page changes, possibly before the view exists;
        // dispatchVisibleEvent then only records the hint.
        super.setUserVisibleHint(isVisibleToUser);
        dispatchVisibleEvent();
    }

    public abstract void lazyLoad();

    public abstract void visibleReLoad();

    public abstract void inVisibleRelease();

    /**
     * Example in a pager: hint false during attach does nothing. Hint true after onActivityCreated
     * calls lazyLoad and sets isLazyLoadFinished. Hint false later calls inVisibleRelease because
     * isVisibleToUser still holds true. Hint true again calls visibleReLoad, and so does any
     * repeated true hint.
     */
    private void dispatchVisibleEvent() {
        if (getUserVisibleHint() && isLayoutInitialized) {
            if (!isLazyLoadFinished) {//第一次初始化
                lazyLoad();
                isLazyLoadFinished = true;
            } else {//再次可见
                visibleReLoad();
            }
        } else {
            if (isLazyLoadFinished && isVisibleToUser) {//用户可见的时候，不可见了。
                inVisibleRelease();
            }
        }
        // Stored last so the checks above compare against the previous hint rather than the
        // current one.
        isVisibleToUser = getUserVisibleHint();
    }

    /**
     * ===================================================================
     * ===============================状态层================================
     * ===================================================================
     */


    private View initDefaultView(@LayoutRes int resContentViewId) {
        // The error view's retry button and the network-error view's settings view both end up in
        // onRetryCallback.
        statusLayoutManager = StatusLayoutManager.newBuilder(getActivity())
                .contentView(resContentViewId)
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
        // The content view is shown first, so a subclass that wants a loading state at start must
        // call showLoading itself.
        if (statusLayoutManager != null)
            statusLayoutManager.showContent();
        return statusLayoutManager.getRootLayout();
    }


    public void onRetryCallback() {
        //点击重试的回调，由子类实现
    }

    public void showLoading() {
        if (statusLayoutManager != null) statusLayoutManager.showLoading();
    }

    public void showContent() {
        if (statusLayoutManager != null) statusLayoutManager.showContent();
    }

    public void showEmptyData() {
        if (statusLayoutManager != null) statusLayoutManager.showEmptyData();

    }

    public void showError() {
            if (statusLayoutManager != null) {
                // Picks the network-error view when NetworkUtils reports no connection, otherwise
                // the generic error view.
                if (!NetworkUtils.isConnected()) {
                    statusLayoutManager.showNetWorkError();
                } else {
                    statusLayoutManager.showError();
                }
        }
    }

    public void showNetWorkError() {
        if (statusLayoutManager != null) statusLayoutManager.showNetWorkError();

    }

    /**
     * Shows the empty view with icon id 0 and makes its retry button visible. This method and the
     * two overloads below need statusLayoutManager, which exists only after onCreateView ran with
     * a nonzero layout id.
     */
    public void showEmptyDataBtn(String tip) {
        statusLayoutManager.showEmptyData(0, tip);
        statusLayoutManager.getEmptyView().findViewById(R.id.bt_status_retry).setVisibility(View.VISIBLE);
    }

    /**
     * 显示自定义数据为空时的界面
     *
     * @param iconImageId 占位图id
     * @param tipStr      提示文案
     */
    public void showEmptyData(@DrawableRes int iconImageId, String tipStr) {
        statusLayoutManager.showEmptyData(iconImageId, tipStr);

    }

    /**
     * 显示自定义错误时的界面
     *
     * @param iconImageId 占位图id
     * @param tipStr      提示文案
     */
    public void showError(@DrawableRes int iconImageId, String tipStr) {
        statusLayoutManager.showError(iconImageId, tipStr);
    }


    /**
     * ===========================================================================================
     * ****************************************EventBus*****************************************
     * ===========================================================================================
     */
    public boolean isRegisterEventBus() {
        return false;
    }

    /**
     * Gets each EventMsg posted while registered and passes non-null ones to receiveEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(EventMsg msg) {
        if (msg != null) {
            receiveEvent(msg);
        }
    }

    /**
     * As a sticky subscriber it also gets the latest sticky EventMsg at registration in onCreate.
     * Ordinary posts reach it too, so one post can arrive in both receiveEvent and
     * receiveStickyEvent.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyEventBusCome(EventMsg msg) {
        if (msg != null) {
            receiveStickyEvent(msg);
        }
    }

    /**
     * 接受到分发到事件
     *
     * @param event 事件
     */
    public void receiveEvent(EventMsg event) {

    }

    /**
     * 处理粘性事件
     *
     * @param event 事件
     */
    public void receiveStickyEvent(EventMsg event) {

    }

    /**
     * fragment隐藏与显示
     *
     * @param hidden true 隐藏，false 显示
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    public void onVisible() {

    }

    public void onInvisible() {

    }


    /**
     * 得到根布局的view
     *
     * @return 根布局的view
     */

    public View getRootView() {
        return rootView;
    }

    public abstract int getContentViewLayoutID();

    public abstract void handleView(View rootView, @Nullable Bundle savedInstanceState);

    /**
     * ===========================================================================================
     * ****************************************防抖*****************************************
     * ===========================================================================================
     */

    /**
     * 避免重复点击
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        //防止重复点击
        if (!NoDoubleClickUitl.isFastDoubleClick(view.getId(), BaseActivity.MIN_CLICK_DELAY_TIME)) {
            // Reached only when isFastDoubleClick, given the view id and
            // BaseActivity.MIN_CLICK_DELAY_TIME, returns false.
            handleClick(view);
        }
    }

    public void handleClick(View view) {
        //子类处理点击
    }

    /**
     * 跳转Activity
     * @param intent
     */
    public void gotoActivity(Intent intent) {
        gotoActivity(intent, false);
    }

    public void gotoActivity(Intent intent, boolean isCloseCurrentActivity) {
        // The new activity is started from the still-running host before it is optionally
        // finished.
        startActivity(intent);

        if (isCloseCurrentActivity) {
            getActivity().finish();
        }
    }

    public void gotoActivity(Class<?> clz) {
        gotoActivity(clz, false, null);
    }

    public void gotoActivity(Class<?> clz, boolean isCloseCurrentActivity) {
        gotoActivity(clz, isCloseCurrentActivity, null);
    }

    /**
     * Requires the host to be a BaseActivity; any other host throws ClassCastException.
     */
    public void gotoActivity(Class<?> clz, boolean isCloseCurrentActivity,
                             Bundle bundleEx) {
        ((BaseActivity) getActivity()).gotoActivity(clz, isCloseCurrentActivity, bundleEx);
    }

    /**
     * Throws NullPointerException when detached, because getActivity is null then; also requires a
     * BaseActivity host.
     */
    public void showToast(CharSequence charSequence) {
        ((BaseActivity) Objects.requireNonNull(getActivity())).showToast(charSequence);
    }

    /**
     * ===========================================================================================
     * ****************************************app*****************************************
     * ===========================================================================================
     */
    public void initData() {

    }

    public String getStr(int id) {
        // Reads mContext, so it works only after onAttach.
        return mContext.getResources().getString(id);
    }

    /**
     * 为文本设置粗体字体
     *
     * @param textView
     */
    public void setBoldText(TextView textView) {
        // The font asset is loaded again on every call.
        Typeface typeFace = Typeface.createFromAsset(mContext.getAssets(), "fonts/DIN_Alternate_Bold.ttf");

        textView.setTypeface(typeFace);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the view flag is reset. isLazyLoadFinished stays true, so when the view is
        // recreated, onActivityCreated leads to visibleReLoad instead of a second lazyLoad.
        isLayoutInitialized = false;
        rootView = null;
    }


}

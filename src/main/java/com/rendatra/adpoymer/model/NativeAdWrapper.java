/*
 * Wraps one native ad of any source behind the LyNativeAdData interface, holding its display
 * fields, config and listener. It drives binding, lifecycle and entrance animations. For source
 * "zxrold" the adObject is the SDK's NativeUnifiedADData, and bind, resume, destroy and listener
 * calls go straight to it. Every other source goes to a NativeAdPresenter built anew on each bind.
 * bindAdToView must run before any animation, because it stores the container they all target;
 * source and adConfig must be set before it.
 */
package com.rendatra.adpoymer.model;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.rendatra.adpoymer.interfaces.NativeInfoListener;
import com.rendatra.adpoymer.manager.NativeAdPresenter;
import com.rendatra.adpoymer.tool.Logger;
import com.rendatra.adpoymer.view.AdReporter;
import com.rendatra.adpoymer.view.anim.AnimationInterpolator;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

public class NativeAdWrapper implements LyNativeAdData {
    public boolean enabled;
    public String desc;
    public boolean visible;
    public int actionCode;
    public String source;
    public NativeInfoListener listener;
    public String imgUrl;
    public String iconUrl;
    public String title;
    public NativeAdPresenter adManager; // 自定义广告管理器
    public Context context;
    public String tag;
    public boolean appAd;
    public Object adObject; // 广告数据对象（如 NativeUnifiedADData）
    public ConfigResponse.AdConfigItem adConfig;
    public List<String> imgList;
    public NativeAdContainer container;
    public List<View> views;

    public NativeAdWrapper() {
    }

    /**
     * These three static accessors read fields directly. They throw NullPointerException on a null
     * wrapper and return null for fields not yet set.
     */
    public static Context getContext(NativeAdWrapper nativeAdWrapper) {
        return nativeAdWrapper.context;
    }

    public static ConfigResponse.AdConfigItem getAdConfig(NativeAdWrapper nativeAdWrapper) {
        return nativeAdWrapper.adConfig;
    }

    public static NativeInfoListener getListener(NativeAdWrapper nativeAdWrapper) {
        return nativeAdWrapper.listener;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * 绑定广告到指定View（统一接口）
     */
    @Override
    public void bindAdToView(Context context, NativeAdContainer container, List<View> clickableViews) {
        // Each bind overwrites the previous context, container and views. The animation methods
        // later read container from here.
        this.context = context;
        this.container = container;
        this.views = clickableViews;
        // Every bind builds a new presenter, which gets the listener set so far.
        this.adManager = new NativeAdPresenter(); // 初始化自定义管理器
        this.adManager.setListener(this.listener);

        // 根据广告来源分发绑定逻辑
        if (source.equals("zxrold")) {
            // The "zxrold" path still builds the presenter above but binds through the SDK object.
            // These 0 by 0 bottom-end params go to the SDK's bind call.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(0, 0);
            layoutParams.gravity = Gravity.BOTTOM | Gravity.END;
            NativeUnifiedADData nativeAdData = (NativeUnifiedADData) adObject;
            nativeAdData.bindAdToView(context, container, layoutParams, clickableViews);
        } else {
            // Other sources hand the raw adObject, source string and config to the presenter. This
            // wrapper is passed too, with the visible flag read at this moment.
            adManager.initialize(context, container, clickableViews, source, adObject, isVisible(), this, adConfig);
        }

        // Runs on both branches. It casts the first clickable view to ViewGroup, so when auto
        // close is on the list must be non-empty and its first entry a ViewGroup.
        if (adConfig.getAutoClose()) {
            ViewGroup viewGroup = (ViewGroup) clickableViews.get(0);
            viewGroup.addView(AdReporter.createView(context, viewGroup));
        }
    }

    /**
     * 释放广告资源
     */
    @Override
    public void destroy() {
        // Only the SDK-backed source releases anything here. The presenter, container and views
        // stay referenced.
        if (source.equals("zxrold")) {
            NativeUnifiedADData nativeAdData = (NativeUnifiedADData) adObject;
            nativeAdData.destroy();
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * 获取广告描述文本
     */
    @Override
    public String getDesc() {
        return desc;
    }

    /**
     * 获取广告图标URL
     */
    @Override
    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * 获取广告图片URL列表（用于多图广告）
     */
    @Override
    public List<String> getImgList() {
        return imgList;
    }

    /**
     * 获取广告主图URL
     */
    @Override
    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * 获取广告标题
     */
    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public boolean isAppAd() {
        return this.appAd;
    }

    @Override
    public void resume() {
        // As with destroy, only "zxrold" forwards resume; other sources do nothing here.
        if (source.equals("zxrold")) {
            NativeUnifiedADData nativeAdData = (NativeUnifiedADData) adObject;
            nativeAdData.resume();
        }
    }

    /**
     * 设置广告事件监听器
     */
    @Override
    public void setNativeInfoListener(NativeInfoListener listener) {
        this.listener = listener;
        // For "zxrold" the SDK gets a NativeAdListener2 built on this wrapper, not the raw
        // listener, and the listener field is assigned first. For other sources before
        // bindAdToView, adManager is still null, so only the field is stored and the next bind
        // passes it on.
        if (source.equals("zxrold")) {
            NativeUnifiedADData nativeAdData = (NativeUnifiedADData) adObject;
            Logger.debug("" + nativeAdData.getAdPatternType());
            nativeAdData.setNativeAdEventListener(new NativeAdListener2(this));
        } else {
            if (adManager != null) {
                adManager.setListener(this.listener);
            }
        }
    }


    /**
     * Static entry to the private performAction. For example, 2 runs pulse and 9 runs
     * flyInLeftRotate; values outside 1 to 14 do nothing.
     */
    public static void runAction(NativeAdWrapper nativeAdWrapper, int i) {
        nativeAdWrapper.performAction(i);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * bindAdToView reads this flag through isVisible when it starts the presenter, so it needs to
     * be set before binding.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setActionCode(int actionCode) {
        this.actionCode = actionCode;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Cases 3 to 5 only attach a view Animation with setAnimation instead of startAnimation. The
     * other cases start property animators at once. Every case uses container, which is null
     * before bindAdToView.
     */
    private void performAction(int i) {
        switch (i) {
            case 1:
                createSlideDown().start();
                break;
            case 2:
                this.pulse();
                break;
            case 3:
                container.setAnimation(createShakeTranslate(3));
                break;
            case 4:
                container.setAnimation(createRotateShakeLeft(3));
                break;
            case 5:
                container.setAnimation(createRotateShakeRight(3));
                break;
            case 6:
                this.bounceScale();
                break;
            case 7:
                this.fadeInFromLeft();
                break;
            case 8:
                this.fadeInFromRight();
                break;
            case 9:
                this.flyInLeftRotate();
                break;
            case 10:
                this.flyInRightRotate();
                break;
            case 11:
                this.slideInFromTop();
                break;
            case 12:
                this.slideInFromRight();
                break;
            case 13:
                this.slideInFromBottom();
                break;
            case 14:
                this.slideInFromLeft();
                break;
            default:
                break;
        }
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * All three holders share one 13-value keyframe list. Alpha and both scales drop to 0.9
     * together, then climb back to 1 in steps of 0.01. Over 1500 ms the evenly spread keyframes
     * fall about 125 ms apart.
     */
    public void pulse() {

        // 设置多步动画
        PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat("alpha", 1f, 0.9f, 0.9f, 0.91f, 0.92f, 0.93f, 0.94f, 0.95f, 0.96f, 0.97f, 0.98f, 0.99f, 1f);
        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.9f, 0.9f, 0.91f, 0.92f, 0.93f, 0.94f, 0.95f, 0.96f, 0.97f, 0.98f, 0.99f, 1f);
        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.9f, 0.9f, 0.91f, 0.92f, 0.93f, 0.94f, 0.95f, 0.96f, 0.97f, 0.98f, 0.99f, 1f);

        // 创建动画
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(container, alphaHolder, scaleXHolder, scaleYHolder);
        animator.setDuration(1500); // 动画总时长1.5秒
        animator.start();
    }

    /**
     * Rotates toward 10 degrees about a pivot at half width and one view height above the top
     * edge. CycleInterpolator(cycles) makes the angle follow a sine, so with 3 it swings to +10
     * and -10 three times in 2000 ms. A repeat count of 1 plays that twice.
     */
    public static Animation createRotateShakeLeft(int cycles) {
        Animation rotateAnimation = new RotateAnimation(
                0f, 10f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, -1.0f);
        rotateAnimation.setInterpolator(new CycleInterpolator(cycles)); // 周期摆动
        rotateAnimation.setRepeatCount(1);
        rotateAnimation.setDuration(2000);
        return rotateAnimation;
    }

    /**
     * Moves 10 px along a sine, so it reaches both +10 and -10 px. With 3 cycles in 1000 ms and
     * one repeat, the shake lasts 2 s in all.
     */
    public static Animation createShakeTranslate(int cycles) {
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(cycles));
        translateAnimation.setRepeatCount(1);
        translateAnimation.setDuration(1000);
        return translateAnimation;

    }

    public void setAdObject(Object adObject) {
        this.adObject = adObject;
    }

    public void setAdConfig(ConfigResponse.AdConfigItem ad) {
        this.adConfig = ad;
    }

    public void setAppAd(boolean appAd) {
        this.appAd = appAd;
    }

    /**
     * Same as createRotateShakeLeft except the pivot sits at the bottom edge, one view height
     * below the top. The swing therefore hangs from below instead of above.
     */
    public static Animation createRotateShakeRight(int cycles) {
        Animation rotateAnimation = new RotateAnimation(
                0f, 10f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        rotateAnimation.setInterpolator(new CycleInterpolator(cycles)); // 周期摆动
        rotateAnimation.setRepeatCount(1);
        rotateAnimation.setDuration(2000);
        return rotateAnimation;
    }

    /**
     * 淡入动画（从左侧飞入）
     */
    public void fadeInFromLeft() {
        // Alpha 0 to 1 and translationX -1000 to 0 px run together for 500 ms. Each repeats once
        // in the default RESTART mode, so the fly-in plays twice over 1000 ms.
        AnimatorSet animatorSet = new AnimatorSet();

        // 透明度渐变（0 -> 1）
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(container, "alpha", 0f, 1f);
        alphaAnimator.setDuration(500);
        alphaAnimator.setRepeatCount(1);

        // 横向位移（-1000 -> 0）
        ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(container, "translationX", -1000, 0);
        translateAnimator.setDuration(500);
        translateAnimator.setRepeatCount(1);

        animatorSet.playTogether(alphaAnimator, translateAnimator);
        animatorSet.start();
    }

    /**
     * 弹性缩放效果
     */
    public void bounceScale() {
        // 设置多步动画
        PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat("alpha", 0.8f, 0.9f, 1f, 0.8f, 0.9f, 1f, 0.9f, 1f);
        // Scale follows the alpha keyframes except the seventh, 0.95 instead of 0.9. Both dip to
        // 0.8 twice and settle at 1. With 8 keyframes over 1000 ms they fall about 143 ms apart.
        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 0.8f, 0.9f, 1f, 0.8f, 0.9f, 1f, 0.95f, 1f);
        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 0.8f, 0.9f, 1f, 0.8f, 0.9f, 1f, 0.95f, 1f);

// 创建动画
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(container, alphaHolder, scaleXHolder, scaleYHolder);
        animator.setDuration(1000); // 动画总时长1秒
        animator.start();
    }

    /**
     * 淡入动画（从右侧飞入）
     */
    public void fadeInFromRight() {
        // Mirror of fadeInFromLeft: the view enters from +1000 px, with the same 500 ms duration
        // and single repeat.
        AnimatorSet animatorSet = new AnimatorSet();

        // 透明度渐变（0 -> 1）
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(container, "alpha", 0f, 1f);
        alphaAnimator.setDuration(500);
        alphaAnimator.setRepeatCount(1);

        // 横向位移（1000 -> 0）
        ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(container, "translationX", 1000, 0);
        translateAnimator.setDuration(500);
        translateAnimator.setRepeatCount(1);

        animatorSet.playTogether(alphaAnimator, translateAnimator);
        animatorSet.start();
    }

    /**
     * translationY runs from -200 to 0 over 2000 ms with the project's AnimationInterpolator.
     * Unlike the other effects it is returned unstarted; case 1 starts it.
     */
    private ObjectAnimator createSlideDown() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(container, "translationY", -200f, 0f);
        animator.setInterpolator(new AnimationInterpolator());
        animator.setDuration(2000); // 动画持续时间
        return animator;
    }


    /**
     * 从左上角向中间移动并旋转
     */
    private void flyInLeftRotate() {
        // Two effects run together. An AnimatorSet moves translationX from -800 and translationY
        // from -100 to 0; its setDuration(1000) overrides each child's duration. A view
        // RotateAnimation from -90 to 0 degrees, pivoting 100 px left of the view and 1.2 view
        // heights down, is attached with setAnimation and drawn on top of the translation.
        AnimatorSet animatorSet = new AnimatorSet();

        // 平移动画
        ObjectAnimator translateX = ObjectAnimator.ofFloat(container, "translationX", -800f, 0f);
        ObjectAnimator translateY = ObjectAnimator.ofFloat(container, "translationY", -100f, 0f);
        translateX.setDuration(1000);
        translateY.setDuration(1000);

        // 横纵平移同时播放
        animatorSet.play(translateX).with(translateY);
        animatorSet.setDuration(1000).start();


        RotateAnimation rotateAnimation2 = new RotateAnimation(
                -90f, 0f,
                Animation.ABSOLUTE, -100f,
                Animation.RELATIVE_TO_SELF, 1.2f);
        rotateAnimation2.setDuration(1000);
        container.setAnimation(rotateAnimation2);
    }


    /**
     * 从右上角向中间移动并旋转
     */
    private void flyInRightRotate() {
        // Same pattern from the right: translationX from 500 and translationY from -100 go to 0.
        // The view rotates from 90 degrees about a pivot at 1.2 times its width and height.
        AnimatorSet animatorSet = new AnimatorSet();

        // 平移动画
        ObjectAnimator translateX = ObjectAnimator.ofFloat(container, "translationX", 500f, 0f);
        ObjectAnimator translateY = ObjectAnimator.ofFloat(container, "translationY", -100f, 0f);
        translateX.setDuration(1000);
        translateY.setDuration(1000);

        // 横纵平移同时播放

        animatorSet.play(translateX).with(translateY);
        animatorSet.setDuration(1000).start();
// 设置旋转动画
        RotateAnimation rotateAnimation = new RotateAnimation(
                90f, 0f,
                Animation.RELATIVE_TO_SELF, 1.2f,
                Animation.RELATIVE_TO_SELF, 1.2f);
        rotateAnimation.setDuration(1000);
        container.setAnimation(rotateAnimation);

    }

    /**
     * 从顶部滑动入场
     */
    private void slideInFromTop() {
        // Each slide-in animates one translation property to 0 over 1000 ms with the default
        // interpolator. Only the start offset differs: -300 here, 1000 from the right, 200 from
        // the bottom, -1000 from the left.
        ObjectAnimator animator = ObjectAnimator.ofFloat(container, "translationY", -300f, 0f);
        animator.setDuration(1000);
        animator.start();
    }

    /**
     * 从右侧滑动入场
     */
    private void slideInFromRight() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(container, "translationX", 1000f, 0f);
        animator.setDuration(1000);
        animator.start();
    }

    /**
     * 从底部滑动入场
     */
    private void slideInFromBottom() {
        // Starts only 200 px below, a shorter run than the 300 px used from the top.
        ObjectAnimator animator = ObjectAnimator.ofFloat(container, "translationY", 200f, 0f);
        animator.setDuration(1000);
        animator.start();
    }

    /**
     * 从左侧滑动入场
     */
    private void slideInFromLeft() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(container, "translationX", -1000f, 0f);
        animator.setDuration(1000);
        animator.start();
    }
}

/*
 * Shows one or more native ads in a centred PopupWindow whose LazyViewPager rotates through them.
 * The constructor trims the ad list and inflates the content view; setup then builds NativeAdView
 * pages, attaches InsertPagerAdapter and starts rotation, and show creates and displays the popup
 * at a size derived from the screen. Rotation is a chain of delayed AutoRotateTask posts on the
 * pager, stopped through the rotating flag and resumed by AttachCheckTask, which polls every 500
 * ms until the activity's content view is visible again. The static handleClick forwards a page
 * click to the source's ad object, then dismisses the popup and stops rotation.
 */
package com.rendatra.adpoymer.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.viewpager.widget.PagerAdapter;

import com.baidu.mobad.feeds.NativeResponse;
import com.rendatra.adpoymer.R;
import com.rendatra.adpoymer.interfaces.InsertListener;
import com.rendatra.adpoymer.manager.AdBaseManager;
import com.rendatra.adpoymer.model.AdItem;
import com.rendatra.adpoymer.model.ConfigResponse;
import com.rendatra.adpoymer.tool.ImageLoader;
import com.rendatra.adpoymer.tool.ScreenUtil;
import com.qq.e.ads.nativ.NativeADDataRef;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InsertAdDialog {

    public Context context;
    public Activity activity;
    public String adType;
    public ConfigResponse.AdConfigItem adConfig;
    public InsertListener listener;
    /**
     * Absolute pager position, not an ad index; the adapter maps it to an ad with position modulo
     * the page count.
     */
    public int currentPage = 0;
    public View contentView;
    public PopupWindow popupWindow;
    public LazyViewPager viewPager;
    public ImageView closeButton,logoView;
    public InsertPagerAdapter adapter;
    /**
     * Keyed by ad index; true means the page has not been bound yet. setup always puts index 0,
     * which the adapter relies on when it unboxes that entry.
     */
    public Map<Integer,Boolean> exposedPages = new HashMap<>();
    public List<NativeAdView> items = new ArrayList<>();
    public List<Object> ads;
    public int adStyle;
    /**
     * Starts true, so the first resumeRotation also runs pauseRotation and clears any pending
     * task.
     */
    public boolean rotating = true;     //是否允许轮播
    /**
     * Delay in milliseconds between page changes, passed to postDelayed; a value of 0 also limits
     * the dialog to one ad.
     */
    public long interval;               //轮播时间间隔
    public AutoRotateTask rotateTask;
    public AttachCheckTask checkTask;

    public InsertAdDialog(Context context, ConfigResponse.AdConfigItem adConfigItem, String adType, List ads, InsertListener listener,int interval, int adStyle) {
        this.interval = interval;
        this.context = context;
        this.adType = adType;
        this.adConfig = adConfigItem;
        this.listener = listener;
        this.adStyle = adStyle;

        // The context must be an Activity or this cast throws ClassCastException; ads must be
        // non-null, since its size is read next.
        activity = (Activity) context;
        rotateTask = new AutoRotateTask();
        checkTask = new AttachCheckTask();

        //广告间隔为0：只取一条广告（即便拿到多条）
        if(interval==0 && ads.size()>1){
            // Example: three ads with interval 0 become a one-element list, and startRotation then
            // returns without posting anything.
            List<Object> tempObj = new ArrayList<Object>();
            tempObj.add(ads.get(0));
            this.ads = tempObj;
        }else{
            this.ads = ads;
        }

        // initViews must run before setup or show, which use viewPager, closeButton and logoView.
        initViews();
    }

    /**
     * Static accessors for code outside this class; each returns the field as it is.
     */
    public static InsertListener getListener(InsertAdDialog dialog) {
        return dialog.listener;
    }

    public static int getCurrentPage(InsertAdDialog dialog) {
        return dialog.currentPage;
    }

    public static PopupWindow getPopupWindow(InsertAdDialog dialog) {
        return dialog.popupWindow;
    }

    public static boolean isRotating(InsertAdDialog dialog) {
        return dialog.rotating;
    }

    public static AutoRotateTask getRotateTask(InsertAdDialog dialog) {
        return dialog.rotateTask;
    }

    public static long getInterval(InsertAdDialog dialog) {
        return dialog.interval;
    }

    public static AttachCheckTask getCheckTask(InsertAdDialog dialog) {
        return dialog.checkTask;
    }

    public static List getAds(InsertAdDialog dialog) {
        return dialog.ads;
    }

    public static Map getExposedPages(InsertAdDialog dialog) {
        return dialog.exposedPages;
    }

    public static List getItems(InsertAdDialog dialog) {
        return dialog.items;
    }

    public static Context getContext(InsertAdDialog dialog) {
        return dialog.context;
    }

    public static ConfigResponse.AdConfigItem getAdConfig(InsertAdDialog dialog) {
        return dialog.adConfig;
    }

    public static LazyViewPager getViewPager(InsertAdDialog dialog) {
        return dialog.viewPager;
    }

    public static Activity getActivity(InsertAdDialog dialog) {
        return dialog.activity;
    }

    /**
     * Stores the position and returns it, so a caller can assign and use it in one expression.
     */
    public static int setCurrentPage(InsertAdDialog dialog, int currentPage) {
        dialog.currentPage = currentPage;
        return currentPage;
    }


    private void initViews(){
        // Inflated without a parent; the PopupWindow created in show becomes its host.
        contentView = LayoutInflater.from(context).inflate(R.layout.ly_insert_image,null);
        viewPager = contentView.findViewById(R.id.ly_vp_banner);
        closeButton = contentView.findViewById(R.id.ly_btn_banner_close);
        logoView =  contentView.findViewById(R.id.ly_btn_banner_logo);
    }

    public void show(){
        AdReporter.loadLogoAndClose(adType, logoView, closeButton);

        //窗口展示
        int[] wh = ScreenUtil.getScreenSize(context);
        int oriented =ScreenUtil.getOrientation(context);
        // Example: if getScreenSize returns {1080, 1920} and getOrientation returns 1, the popup
        // is 864 by 972; otherwise with wh[1] = 1080 it is 1296 by 864, width 1.5 times height.
        // The final true makes the popup focusable.
        if(oriented == 1){
            popupWindow = new PopupWindow(contentView,(int)((wh[0]*0.8)),(int)((wh[0]*0.9)),true);
        }else{
            popupWindow = new PopupWindow(contentView,(int)((wh[1]*0.8*1.5)),(int)((wh[1]*0.8)),true);
        }

        //展示
        if(activity.getWindow() != null){
            // Without an activity window the popup is created but not shown.
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER,0,0);
        }
    }

    /**
     * Does nothing if show has not created the popup yet.
     */
    public void dismiss2(){
        if(popupWindow!=null){
            popupWindow.dismiss();
            pauseRotation();
        }
    }

    /** Closes the interstitial after a click on its ad. */
    public void handle() {
        // Unlike dismiss2, this assumes show has already created popupWindow; currentPage goes
        // back to 0 and rotation stops.
        popupWindow.dismiss();
        currentPage = 0;
        pauseRotation();
    }

    /**
     * Rotation starts only for two or more ads; with one ad the pager count is 1 and nothing is
     * posted.
     */
    public void startRotation(){
        //广告轮播：多条才有必要开启轮播
        if(ads.size() == 1) return;
        resumeRotation();
    }

    //开启自动轮播
    public void resumeRotation() {
        // Pausing first removes any pending rotateTask, so at most one rotation chain is queued on
        // the pager.
        if (rotating) {
            pauseRotation();
        }
        rotating = true;
        viewPager.postDelayed(rotateTask,interval);
    }
    //停止自动轮播
    public void pauseRotation() {
        // Clearing the flag also stops an AutoRotateTask that is already running from posting
        // itself again.
        rotating = false;
        viewPager.removeCallbacks(rotateTask);
    }

    /**
     * Static entry point that gives other classes access to the private handleClick.
     */
    public static void handleClick(InsertAdDialog dialog, Object obj, View view) {
        dialog.handleClick(obj, view);
    }

    public void setup(){
        //初始化广告位展示
        if(ads!=null && ads.size()>0){
            // Styles 1 and 2 give one page per ad; any other style shows only the first ad.
            if(adStyle==1 || adStyle==2){
                for (int i=0;i<ads.size();i++){
                    items.add(new NativeAdView(context,adConfig,adType,ads.get(i),listener,adStyle, InsertAdDialog.this));
                    //预置曝光标记
                    exposedPages.put(i, true);

                }
            }else{
                items.add(new NativeAdView(context,adConfig,adType,ads.get(0),listener,adStyle, InsertAdDialog.this));
                exposedPages.put(0,true);
            }

            // The static flag is set on both the filled and the empty path before the notifier
            // runs; runOnUiThread runs it at once on the UI thread, otherwise queues it there.
            AdBaseManager.isNotRequestInsert = true;
            activity.runOnUiThread(new AdReceivedNotifierB(InsertAdDialog.this));

            adapter = new InsertPagerAdapter(items);
            viewPager.setAdapter(adapter);

            // Example: currentPage 0 with 3 items becomes 60, and 60 % 3 = 0, so the pager opens
            // on the first ad with 60 positions to swipe back into.
            if(items.size()>1){
                //定位初始页面
                currentPage = currentPage+ items.size()*20;
                viewPager.setCurrentItem(currentPage);
            }
            startRotation();


            viewPager.setOnPageChangeListener(new BannerPageChangeListener(InsertAdDialog.this));

            closeButton.setOnTouchListener(new BannerTouchListener3(InsertAdDialog.this));

        }else{
            AdBaseManager.isNotRequestInsert = true;
            activity.runOnUiThread(new BannerNullFailTask(InsertAdDialog.this));
        }


    }

    //item广告点击事件
    private void handleClick(Object obj, View view){
        // Each source's click call is skipped when AdUtils.isRapidClick returns true; for "zxr" or
        // any other type no click call is made here, but the popup is still dismissed.
        if (adType.equals("zxrold")) {
            if((!com.rendatra.adpoymer.tool.AdUtils.isRapidClick())){
                ((NativeADDataRef)obj).onClicked(view);
            }
        }else if(adType.equals("bdzxr")){
            if((!com.rendatra.adpoymer.tool.AdUtils.isRapidClick())) {
                ((NativeResponse)obj).handleClick(view);
            }
        }else if(adType.equals("fmobizxr")){
            if((!com.rendatra.adpoymer.tool.AdUtils.isRapidClick())) {
                ((AdItem)obj).reportClick(context,view);
            }
        }

        //先消失，再关闭
        popupWindow.dismiss();

        // currentPage goes back to 0 and rotation stops, as in handle.
        currentPage = 0;
        //停止轮播
        pauseRotation();

    }


    //轮播自动监听
    public class AutoRotateTask implements Runnable {
        /**
         * Each run advances one page and posts itself again after interval while rotating stays
         * true, forming the rotation chain.
         */
        @Override
        public void run() {
            // The first child of the activity's content frame is used to judge whether the
            // activity is on screen.
            ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
            ViewGroup decorView = (ViewGroup)root.getChildAt(0);

            // isAttachedToWindow needs API 19 (KITKAT), so older versions check only isShown and
            // never dismiss here.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
                // Once the content view is detached the popup is dismissed and no task is posted
                // again.
                if(decorView.isAttachedToWindow()) {
                    if(decorView.isShown()) {
                        if (InsertAdDialog.this.rotating) {
                            // currentPage grows without wrapping and the adapter's modulo maps it
                            // back; with 3 items, positions 60, 61, 62 and 63 show ads 0, 1, 2 and
                            // 0.
                            InsertAdDialog.this.currentPage++;
                            viewPager.setCurrentItem(InsertAdDialog.this.currentPage);
                            //循环执行
                            viewPager.postDelayed(InsertAdDialog.this.rotateTask, InsertAdDialog.this.interval);
                        }
                    }else{
                        // While hidden, rotation stops and checkTask polls every 500 ms to restart
                        // it.
                        InsertAdDialog.this.pauseRotation();
                        //循环检测是否需要重新激发
                        viewPager.postDelayed(checkTask, 500);
                    }
                }else{
                    //detached状态结束
                    popupWindow.dismiss();
                }
            }else{
                if(decorView.isShown()) {
                    if (InsertAdDialog.this.rotating) {
                        InsertAdDialog.this.currentPage++;
                        viewPager.setCurrentItem(InsertAdDialog.this.currentPage);
                        //循环执行
                        viewPager.postDelayed(InsertAdDialog.this.rotateTask, InsertAdDialog.this.interval);
                    }
                }else{
                    InsertAdDialog.this.pauseRotation();
                    //循环检测是否需要重新激发
                    viewPager.postDelayed(checkTask, 500);
                }
            }




        }

    }

    //暂停轮播后的view可见性检测
    public class AttachCheckTask implements Runnable{
        /**
         * Polls every 500 ms until the content view is shown, and on API 19 and above also
         * attached, then hands back to resumeRotation.
         */
        @Override
        public void run() {
            ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
            ViewGroup decorView = (ViewGroup)root.getChildAt(0);
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
                if(decorView.isAttachedToWindow() && decorView.isShown()) {
                    // Removing pending checkTask posts before resuming leaves only the rotation
                    // chain running.
                    viewPager.removeCallbacks(checkTask);
                    InsertAdDialog.this.resumeRotation();
                    return;
                }
            }else{
                if(decorView.isShown()) {
                    viewPager.removeCallbacks(checkTask);
                    InsertAdDialog.this.resumeRotation();
                    return;
                }
            }
            //循环执行
            viewPager.postDelayed(checkTask, 500);
        }
    }



    public class InsertPagerAdapter extends PagerAdapter {
        public List<NativeAdView> items;
        public ImageLoader imageLoader;

        public InsertPagerAdapter(List<NativeAdView> items) {
            this.items = items;
            this.imageLoader = ImageLoader.getInstance();
        }

        /**
         * With more than one item the count is Integer.MAX_VALUE, so the pager can keep moving
         * forward; a single item gives one page that does not rotate.
         */
        @Override
        public int getCount() {
            //处理轮播
            if(items.size()==1){
                return 1;
            }else{
                return Integer.MAX_VALUE;
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object, so identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            //取数据取模
            int dataIndex = position % items.size();
            // Corrects a negative remainder, which Java's % gives for negative positions: -1 % 3 =
            // -1 becomes 2.
            if(dataIndex<0){
                dataIndex = items.size() + dataIndex;
            }


            //item就是视图容器
            View item =  items.get(dataIndex);
            // The same NativeAdView instances are reused for every position, and a view can have
            // only one parent, so the container is emptied first and holds just the current page.
            if(container.getChildCount()>0){
                container.removeAllViews();
            }
            container.addView(item);

            //首个页面首次展示时绑定数据
            if(dataIndex == 0 && exposedPages.get(dataIndex) ){
                // Only the first ad is bound here, and once: setup preset exposedPages.get(0) to
                // true and it is cleared after binding. The && short-circuit keeps other indexes
                // from unboxing their entry.
                items.get(dataIndex).bindData();
                exposedPages.put(dataIndex,false);
            }

            return item;
        }

        /**
         * Views are not removed here; instantiateItem empties the container instead.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }





}

/*
 * Renders one or two native ads from several ad sources into this RelativeLayout and reports their
 * exposure. The constructor stores the ad objects and calls initLayout, which inflates the layout
 * chosen by layoutType (1, 2 or 3) into this view and sets click and touch listeners. bindData
 * must then be called: it copies title, description and image URLs out of the source-specific ad
 * objects into shared fields, fills the views, binds "zxr" ads to their containers and reports
 * exposure, guarded by the exposed flag. The public static getters and setters give other classes
 * access to the fields, including the touch coordinates that every AdReporter.report call here
 * passes along.
 */
package com.rendatra.adpoymer.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobad.feeds.NativeResponse;
import com.rendatra.adpoymer.R;
import com.rendatra.adpoymer.interfaces.BannerListener;
import com.rendatra.adpoymer.model.AdItem;
import com.rendatra.adpoymer.model.ConfigResponse;
import com.rendatra.adpoymer.tool.ImageLoader;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends RelativeLayout so the inflated layouts attach directly under this view and it can be
 * added to a host layout as is.
 */
public class BannerAdView extends RelativeLayout {

    /**
     * Set by initLayout to what inflate returns when this view is the root, which is this view
     * itself, so the tag and listeners set on view land on the BannerAdView.
     */
    public View view;
    /**
     * Source key compared against "zxr", "bdzxr", "fmobizxr" and "zxrold"; any other value leaves
     * the text fields unset and reports no exposure.
     */
    public String adType;
    /**
     * Shared with the caller and not copied; bindData rewrites its data type before each exposure
     * report, so the change is visible to whoever else holds it.
     */
    public ConfigResponse.AdConfigItem adConfig;
    /**
     * Snapshot of adConfig's data type taken at construction, written back before single-ad
     * reporting so a 1 or 2 left by the two-ad branch does not carry into that report.
     */
    public int adStyle;
    /**
     * Single ad object for layout types 1 and 2, and the first ad's text source for "fmobizxr" in
     * layout 3; its class depends on adType and is cast in bindData.
     */
    public Object adData;
    public int layoutType;   //广告布局样式类型：1-单图 2-左图右文 3-双图
    /**
     * Ad list for layout type 3; bindData reads indexes 0 and 1, so it must hold at least two
     * entries there.
     */
    public List<Object> ads;
    public BannerListener displayListener;  //广告展示回调监听
    public BannerListener clickListener;

    /**
     * Touch positions relative to the touched view (x, y) and to the screen (raw); zero until a
     * setter writes them, and passed unchanged to every AdReporter.report call in bindData.
     */
    public float downX, downY, upX, upY;
    public float downRawX, downRawY, upRawX, upRawY;
    /**
     * Touch timestamps, written only through setDownTime and setUpTime; the exposure reports in
     * bindData do not read them.
     */
    public long  downTime, upTime;

    public Context hostContext;
    /**
     * Volatile so a write from another thread is seen at once; set true before the first exposure
     * report so a later bindData skips it. For "zxr" this file only reads it, leaving the write to
     * setExposed.
     */
    public volatile boolean exposed = false;   //保证只曝光一次

    //广告内容
    public String title,desc,iconUrl,imageUrl;      //第一条广告标题/描述/icon图/大图
    public String title2,desc2,iconUrl2,imageUrl2;  //第二条广告标题/描述/icon图/大图

    //构造方法
    public BannerAdView(Context context, ConfigResponse.AdConfigItem adConfigItem, String adType, Object adData,List list, final BannerListener listener, int layoutType, BannerListener clickListener) {
        super(context);
        this.hostContext = context;
        this.adType = adType;
        this.adConfig = adConfigItem;
        this.adData = adData;
        this.displayListener = listener;
        // Captured here, before bindData can overwrite adConfig's data type with 1 or 2.
        this.adStyle = adConfigItem.getDataType();
        this.layoutType = layoutType;
        this.clickListener = clickListener;
        this.ads = list;
        // Runs last so layoutType, adType and hostContext are already set when it reads them.
        initLayout();
    }

    /**
     * Static accessors for code outside this class; each getter returns the field as it is, with
     * no copy or check.
     */
    public static ConfigResponse.AdConfigItem getAdConfig(BannerAdView adView) {
        return adView.adConfig;
    }

    public static String getAdType(BannerAdView adView) {
        return adView.adType;
    }

    public static float getDownRawY(BannerAdView adView) {
        return adView.downRawY;
    }

    public static float getUpRawX(BannerAdView adView) {
        return adView.upRawX;
    }

    public static float getUpRawY(BannerAdView adView) {
        return adView.upRawY;
    }

    public static long getUpTime(BannerAdView adView) {
        return adView.upTime;
    }

    public static long getDownTime(BannerAdView adView) {
        return adView.downTime;
    }

    public static View getContainerView(BannerAdView adView) {
        return adView.view;
    }

    public static Object getAdData(BannerAdView adView) {
        return adView.adData;
    }

    public static BannerListener getListener(BannerAdView adView) {
        return adView.displayListener;
    }

    public static List getAds(BannerAdView adView) {
        return adView.ads;
    }

    public static Context getHostContext(BannerAdView adView) {
        return adView.hostContext;
    }

    public static float getDownX(BannerAdView adView) {
        return adView.downX;
    }

    public static float getDownY(BannerAdView adView) {
        return adView.downY;
    }

    public static float getUpX(BannerAdView adView) {
        return adView.upX;
    }

    public static float getUpY(BannerAdView adView) {
        return adView.upY;
    }

    public static float getDownRawX(BannerAdView adView) {
        return adView.downRawX;
    }

    /**
     * Each setter stores the value and returns it, so a caller can assign and use the value in one
     * expression.
     */
    public static float setDownRawY(BannerAdView adView, float value) {
        adView.downRawY = value;
        return value;
    }

    public static float setUpRawX(BannerAdView adView, float value) {
        adView.upRawX = value;
        return value;
    }

    public static float setUpRawY(BannerAdView adView, float value) {
        adView.upRawY = value;
        return value;
    }

    public static float setDownX(BannerAdView adView, float value) {
        adView.downX = value;
        return value;
    }

    public static float setDownY(BannerAdView adView, float value) {
        adView.downY = value;
        return value;
    }

    public static float setUpX(BannerAdView adView, float value) {
        adView.upX = value;
        return value;
    }

    public static float setUpY(BannerAdView adView, float value) {
        adView.upY = value;
        return value;
    }

    public static float setDownRawX(BannerAdView adView, float value) {
        adView.downRawX = value;
        return value;
    }

    public static long setUpTime(BannerAdView adView, long value) {
        adView.upTime = value;
        return value;
    }

    public static long setDownTime(BannerAdView adView, long value) {
        adView.downTime = value;
        return value;
    }

    /**
     * Once true, bindData skips bindAdToView and every exposure branch that tests !exposed.
     */
    public static boolean setExposed(BannerAdView adView, boolean value) {
        adView.exposed = value;
        return value;
    }

    //初始化界面
    private void initLayout() {
        //区分信息流布局，实例化显示布局,保存ViewHolder
        switch (layoutType) {
            // Each case builds only its own holder; the holders of the other two layouts stay
            // null, so bindData must take the branch for the same layoutType.
            case 1:
                //单图布局初始化
                if (view == null) {
                    // Inflating with this as root attaches the layout and returns this, so the
                    // holder is stored as the tag of the BannerAdView itself.
                    view = LayoutInflater.from(hostContext).inflate(R.layout.ly_banner_one_pic, this);
                    onePicHolder = new OnePicHolder();
                    onePicHolder.picture = (ImageView) view.findViewById(R.id.img_one_t);
                    onePicHolder.icon = view.findViewById(R.id.img_icon);
                    onePicHolder.container = (NativeAdContainer) view.findViewById(R.id.ly_native_ad_container);
                    view.setTag(onePicHolder);
                } else {
                    // Reached only if view is already set when initLayout runs; the holder saved
                    // as the tag is reused instead of looking the views up again.
                    onePicHolder = (OnePicHolder) view.getTag();
                }
                break;
            case 2:
                //左图右文布局初始化
                if (view == null) {
                    view = LayoutInflater.from(hostContext).inflate(R.layout.ly_banner_pic_text, this);
                    picTextHolder = new PicTextHolder();
                    picTextHolder.picture = (ImageView) view.findViewById(R.id.ly_img_banner_pic);
                    picTextHolder.title = (TextView) view.findViewById(R.id.ly_txt_banner_title);
                    picTextHolder.desc = (TextView) view.findViewById(R.id.ly_txt_banner_desc);
                    picTextHolder.bannerLayout = (RelativeLayout) view.findViewById(R.id.ly_rel_banner);
                    picTextHolder.container = (NativeAdContainer) view.findViewById(R.id.ly_native_ad_container);
                    view.setTag(picTextHolder);
                } else {
                    picTextHolder = (PicTextHolder) view.getTag();
                }
                break;
            case 3:
                //双图布局初始化
                if (view == null) {
                    view = LayoutInflater.from(hostContext).inflate(R.layout.ly_banner_two_pic_text, this);
                    twoPicHolder = new TwoPicHolder();
                    twoPicHolder.picture = (ImageView) view.findViewById(R.id.ly_img_banner_pic);
                    twoPicHolder.title = (TextView) view.findViewById(R.id.ly_txt_banner_title);
                    twoPicHolder.desc = (TextView) view.findViewById(R.id.ly_txt_banner_desc);
                    twoPicHolder.bannerLayout = (RelativeLayout) view.findViewById(R.id.ly_rel_banner);
                    // Each of the two ads gets its own NativeAdContainer, because bindData binds
                    // ads.get(0) and ads.get(1) to separate containers.
                    twoPicHolder.container1 = (NativeAdContainer) view.findViewById(R.id.ly_native_ad_container);
                    twoPicHolder.picture2 = (ImageView) view.findViewById(R.id.ly_img_banner_pic2);
                    twoPicHolder.title2 = (TextView) view.findViewById(R.id.ly_txt_banner_title2);
                    twoPicHolder.desc2 = (TextView) view.findViewById(R.id.ly_txt_banner_desc2);
                    twoPicHolder.bannerLayout2 = (RelativeLayout) view.findViewById(R.id.ly_rel_banner2);
                    twoPicHolder.container2 = (NativeAdContainer) view.findViewById(R.id.ly_native_ad_container2);
                    view.setTag(twoPicHolder);
                } else {
                    twoPicHolder = (TwoPicHolder) view.getTag();
                }
                break;
        }

        // Non-"zxr" sources get click listeners here; "zxr" gets none, its clickable views being
        // handed to bindAdToView in bindData instead.
        if(this.layoutType == 3){
            //非zxr类型：两条广告分别设置点击事件
            if(!adType.equals("zxr")) {
                // Layout 3 needs separate listeners for the two halves so a click on each row can
                // be told apart; both are constructed with this view.
                twoPicHolder.bannerLayout.setOnClickListener(new FirstItemClickListener(this));
                twoPicHolder.bannerLayout2.setOnClickListener(new SecondItemClickListener(this));
            }
        }else{
            //非zxr类型：整体设置点击事件
            if(!adType.equals("zxr"))
                view.setOnClickListener(new SingleItemClickListener(this));
        }
        // Set for every source and layout on the whole view, in addition to any click listener
        // above.
        view.setOnTouchListener(new AdTouchListener3(this));

    }


    //绑定广告数据
    public void bindData() {

        //各平台取值不同，统一变量取值
        if(this.layoutType==3){
            //双图广告取值
            if(adType.equals("zxr")){
                //第一条广告数据
                NativeUnifiedADData gdtAdData = (NativeUnifiedADData) ads.get(0);
                // Must run after initLayout, since the holders filled below are created there. For
                // layout type 3 every branch reads index 1 of ads, so a list of fewer than two ads
                // throws IndexOutOfBoundsException.
                title = gdtAdData.getTitle();
                desc = gdtAdData.getDesc();
                imageUrl = gdtAdData.getImgUrl();
                iconUrl = gdtAdData.getIconUrl();
                //第二条广告数据
                NativeUnifiedADData gdtAdData2 = (NativeUnifiedADData) ads.get(1);
                title2 = gdtAdData2.getTitle();
                desc2 = gdtAdData2.getDesc();
                imageUrl2 = gdtAdData2.getImgUrl();
                iconUrl2 = gdtAdData2.getIconUrl();
            }else if(adType.equals("bdzxr")){
                //第一条广告数据
                NativeResponse bdNativeResponse = (NativeResponse) ads.get(0);
                title = bdNativeResponse.getTitle();
                desc = bdNativeResponse.getDesc();
                imageUrl = bdNativeResponse.getImageUrl();
                iconUrl = bdNativeResponse.getIconUrl();
                //第二条广告数据
                NativeResponse bdNativeResponse2 = (NativeResponse) ads.get(1);
                title2 = bdNativeResponse2.getTitle();
                desc2 = bdNativeResponse2.getDesc();
                imageUrl2 = bdNativeResponse2.getImageUrl();
                iconUrl2 = bdNativeResponse2.getIconUrl();
            }else if(adType.equals("fmobizxr")){
                // The first ad's fields come from adData and the second ad's from ads.
                // The exposure block below casts ads.get(0) and ads.get(1) to AdItem.
                AdItem dBAdItem = (AdItem) adData;
                title = dBAdItem.getTitle();
                desc = dBAdItem.getDescription();
                imageUrl = dBAdItem.getImgUrl();
                iconUrl = dBAdItem.getIconUrl();
                //第二条广告数据
                AdItem dBAdItem2 = (AdItem) ads.get(1);
                title2 = dBAdItem2.getTitle();
                desc2 = dBAdItem2.getDescription();
                imageUrl2 = dBAdItem2.getImgUrl();
                iconUrl2 = dBAdItem2.getIconUrl();
            }else if(adType.equals("zxrold")){
                NativeADDataRef gdtAdData = (NativeADDataRef) ads.get(0);
                title = gdtAdData.getTitle();
                desc = gdtAdData.getDesc();
                imageUrl = gdtAdData.getImgUrl();
                iconUrl = gdtAdData.getIconUrl();
                //第二条广告数据
                NativeADDataRef gdtAdData2 = (NativeADDataRef) ads.get(1);
                title2 = gdtAdData2.getTitle();
                desc2 = gdtAdData2.getDesc();
                imageUrl2 = gdtAdData2.getImgUrl();
                iconUrl2 = gdtAdData2.getIconUrl();
            }
        }else{
            //单图广告取值
            if (adType.equals("zxr")) {
                // Layout types 1 and 2 read only adData; an adType matching none of the four keys
                // leaves title, desc and both URLs at their previous values, null on the first
                // call.
                NativeUnifiedADData gdtAdData = (NativeUnifiedADData) adData;
                title = gdtAdData.getTitle();
                desc = gdtAdData.getDesc();
                imageUrl = gdtAdData.getImgUrl();
                iconUrl = gdtAdData.getIconUrl();
            } else if (adType.equals("bdzxr")) {
                NativeResponse bdNativeResponse = (NativeResponse) adData;
                title = bdNativeResponse.getTitle();
                desc = bdNativeResponse.getDesc();
                imageUrl = bdNativeResponse.getImageUrl();
                iconUrl = bdNativeResponse.getIconUrl();
            } else if (adType.equals("fmobizxr")) {
                AdItem dBAdItem = (AdItem) adData;
                title = dBAdItem.getTitle();
                desc = dBAdItem.getDescription();
                imageUrl = dBAdItem.getImgUrl();
                iconUrl = dBAdItem.getIconUrl();
            }else if(adType.equals("zxrold")){
                NativeADDataRef gdtAdData = (NativeADDataRef) adData;
                title = gdtAdData.getTitle();
                desc = gdtAdData.getDesc();
                imageUrl = gdtAdData.getImgUrl();
                iconUrl = gdtAdData.getIconUrl();
            }

        }


        //加载信息流数据和事件交互处理

        //1. 单图样式
        //加载数据
        if (this.layoutType == 1) {
           // Layout 1 displays only the large image; title, description and icon URL are copied
           // above but not shown.
           loadImage(imageUrl, onePicHolder.picture);
        }

        //事件监听
        if (this.layoutType == 1) {
            if (adType.equals("zxr")) {
                // bindAdToView runs only while not exposed, so a bindData call after exposure does
                // not bind again; the picture is both the only clickable view and the target of a
                // second touch listener.
                if(!exposed) {
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(onePicHolder.picture);
                    ((NativeUnifiedADData) adData).bindAdToView(hostContext, onePicHolder.container, null, clickableViews);
                    onePicHolder.picture.setOnTouchListener(new AdTouchListener3(this));
                }
            }
        }

        //2.左图右文
        //加载数据
        if (this.layoutType == 2) {
            // Layouts 2 and 3 load the icon URL, not the large image URL, into their picture view.
            loadImage(iconUrl, picTextHolder.picture);
            picTextHolder.title.setText(title);
            picTextHolder.desc.setText(desc);
        }
        //事件监听
        if (this.layoutType == 2) {
            if (adType.equals("zxr")) {
                if(!exposed) {
                    List<View> clickableViews = new ArrayList<>();
                    // In this layout the whole banner row is the clickable view for "zxr", whereas
                    // layout 1 registers only the picture.
                    clickableViews.add(picTextHolder.bannerLayout);
                    ((NativeUnifiedADData) adData).bindAdToView(hostContext, picTextHolder.container, null, clickableViews);
                    picTextHolder.bannerLayout.setOnTouchListener(new AdTouchListener3(this));
                }
            }
        }
        //3.双图样式
        //加载数据
        if (this.layoutType == 3) {
            loadImage(iconUrl, twoPicHolder.picture);
            twoPicHolder.title.setText(title);
            twoPicHolder.desc.setText(desc);
            loadImage(iconUrl2, twoPicHolder.picture2);
            twoPicHolder.title2.setText(title2);
            twoPicHolder.desc2.setText(desc2);

            //事件监听
            if(this.layoutType==3){
                if (adType.equals("zxr")) {
                    if(!exposed) {
                        List<View> clickableViews = new ArrayList<>();
                        clickableViews.add(twoPicHolder.bannerLayout);
                        // Zero-size layout params are passed for the first ad only; the second ad
                        // gets null, as in layouts 1 and 2.
                        FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(0,0);
                        ((NativeUnifiedADData) ads.get(0)).bindAdToView(hostContext, twoPicHolder.container1, logoParams, clickableViews);
                        twoPicHolder.bannerLayout.setOnTouchListener(new AdTouchListener3(this));

                        // The second ad gets its own clickable list and container, so a click on
                        // the second row is bound to ads.get(1) rather than to the first ad.
                        List<View> clickableViews2 = new ArrayList<>();
                        clickableViews2.add(twoPicHolder.bannerLayout2);
                        ((NativeUnifiedADData) ads.get(1)).bindAdToView(hostContext, twoPicHolder.container2, null, clickableViews2);
                        twoPicHolder.bannerLayout2.setOnTouchListener(new AdTouchListener3(this));
                    }
                }
            }
        }

        //上报曝光
        if(this.layoutType==3){
            // No exposure is reported here for "zxr": event listeners are set on both ads instead,
            // and this branch does not test exposed, so each bindData call sets them again.
            if (adType.equals("zxr")) {
                ((NativeUnifiedADData) ads.get(0)).setNativeAdEventListener(new NativeAdEventListener(this));
                ((NativeUnifiedADData) ads.get(1)).setNativeAdEventListener(new NativeAdEventHandler2(this));
            } else if (adType.equals("bdzxr") && !exposed) {
                // Set before reporting so a later bindData call skips this branch and the pair is
                // reported once.
                exposed = true;
                // The two reports differ only in adConfig's data type, 1 for the first ad and 2
                // for the second; adConfig is left at 2 afterwards.
                adConfig.setDataType(1);
                ((NativeResponse) ads.get(0)).recordImpression(view);
                AdReporter.report(hostContext, adConfig, 2, 0, downX, downY, upX, upY,
                        downRawX, downRawY, upRawX, upRawY, 0L, null);
                adConfig.setDataType(2);
                ((NativeResponse) ads.get(1)).recordImpression(view);
                AdReporter.report(hostContext, adConfig, 2, 0, downX, downY, upX, upY,
                        downRawX, downRawY, upRawX, upRawY, 0L, null);

                // The display callback fires once for the pair, after both ads have been reported.
                displayListener.onAdDisplay("");
            } else if (adType.equals("fmobizxr") && !exposed) {
                exposed = true;
                adConfig.setDataType(1);
                ((AdItem) ads.get(0)).reportExposure(hostContext, view);
                AdReporter.report(hostContext, adConfig, 2, 0, downX, downY, upX, upY,
                        downRawX, downRawY, upRawX, upRawY, 0L, null);
                adConfig.setDataType(2);
                ((AdItem) ads.get(1)).reportExposure(hostContext, view);
                AdReporter.report(hostContext, adConfig, 2, 0, downX, downY, upX, upY,
                        downRawX, downRawY, upRawX, upRawY, 0L, null);

                displayListener.onAdDisplay("");
            } else if (adType.equals("zxrold") && !exposed) {
                exposed = true;
                adConfig.setDataType(1);
                ((NativeADDataRef) ads.get(0)).onExposured(view);
                AdReporter.report(hostContext, adConfig, 2, 0, downX, downY, upX, upY,
                        downRawX, downRawY, upRawX, upRawY, 0L, null);
                adConfig.setDataType(2);
                ((NativeADDataRef) ads.get(1)).onExposured(view);
                AdReporter.report(hostContext, adConfig, 2, 0, downX, downY, upX, upY,
                        downRawX, downRawY, upRawX, upRawY, 0L, null);

                displayListener.onAdDisplay("");
            }
        }else{
            //单图/左图右文
            adConfig.setDataType(adStyle);
            // The line above restores adConfig's data type to the constructor snapshot adStyle, so
            // the single-ad report below carries that value rather than one set by the two-ad
            // path.
            if (adType.equals("zxr") && !exposed) {
                ((NativeUnifiedADData) adData).setNativeAdEventListener(new NativeAdEventListener2(this));
            } else if (adType.equals("bdzxr") && !exposed) {
                // As in the two-ad path, the flag is set before the SDK call and the report so
                // this branch runs once per view.
                exposed = true;
                ((NativeResponse) adData).recordImpression(view);
                AdReporter.report(hostContext, adConfig, 2, 0, downX, downY, upX, upY,
                        downRawX, downRawY, upRawX, upRawY, 0L, null);
                // A single ad fires the display callback right after its one report.
                displayListener.onAdDisplay("");
            } else if (adType.equals("fmobizxr") && !exposed) {
                exposed = true;
                ((AdItem) adData).reportExposure(hostContext, view);
                AdReporter.report(hostContext, adConfig, 2, 0, downX, downY, upX, upY,
                        downRawX, downRawY, upRawX, upRawY, 0L, null);
                displayListener.onAdDisplay("");
            } else if (adType.equals("zxrold") && !exposed) {
                exposed = true;
                ((NativeADDataRef) adData).onExposured(view);
                AdReporter.report(hostContext, adConfig, 2, 0, downX, downY, upX, upY,
                        downRawX, downRawY, upRawX, upRawY, 0L, null);
                displayListener.onAdDisplay("");
            }
        }



    }


    /**
     * Delegates to the shared ImageLoader instance; the result goes to an ImageSetCallback built
     * with this view and the target ImageView, so the image appears after the load finishes, not
     * on return.
     */
    public void loadImage(String imageUrl, ImageView imageView) {
        ImageLoader.getInstance().load(imageUrl, new ImageSetCallback(this,imageView));
    }

    public OnePicHolder onePicHolder;
    /**
     * Non-static inner holders cached as the view's tag; only the one matching layoutType is ever
     * created.
     */
    public class OnePicHolder {
        public ImageView picture;
        public ImageView icon;
        public NativeAdContainer container;
    }

    public PicTextHolder picTextHolder;
    public class PicTextHolder {
        public ImageView picture;
        public TextView title;
        public TextView desc;
        public RelativeLayout bannerLayout;
        public NativeAdContainer container;
    }

    public TwoPicHolder twoPicHolder;
    public class TwoPicHolder {
        //每条广告对应各自的容器
        public NativeAdContainer container1;
        public NativeAdContainer container2;

        /**
         * Views of the first ad; the fields ending in 2 hold the matching views of the second ad.
         */
        public ImageView picture;
        public TextView title;
        public TextView desc;
        public RelativeLayout bannerLayout;

        public ImageView picture2;
        public TextView title2;
        public TextView desc2;
        public RelativeLayout bannerLayout2;
    }

}

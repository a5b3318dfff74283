/*
 * Builds a native ad banner in one of five layout styles, fills it from an ad object whose class
 * depends on the ad type string, and records its impression. The constructor inflates the layout
 * and attaches click and touch listeners. bindData must be called afterwards to copy the title,
 * description and image URLs out of the ad, load the images and, for "zxr", bind the ad to its
 * views. Touch listeners store press positions and times in this view's fields, which the click
 * and impression reports read back. The config item's data type is read at construction and
 * written back when binding ends or fails.
 */
package com.rendatra.adpoymer.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.baidu.mobad.feeds.NativeResponse;
import com.rendatra.adpoymer.R;
import com.rendatra.adpoymer.interfaces.InsertListener;
import com.rendatra.adpoymer.model.AdItem;
import com.rendatra.adpoymer.model.ConfigResponse;
import com.rendatra.adpoymer.tool.ImageLoader;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;

public class NativeAdView extends RelativeLayout {
   public String adType;
   public Context context;
   /**
    * Ad object from the network; bindData and the listeners cast it to NativeUnifiedADData,
    * NativeResponse, AdItem or NativeADDataRef according to adType, so a mismatch throws
    * ClassCastException.
    */
   public Object adData;
   /**
    * Root of the inflated layout; inflateLayout inflates only while it is null and otherwise
    * reuses the holder stored in its tag.
    */
   public View view;
   /**
    * Layout style from 1 to 5; any other value matches no case in inflateLayout or bindData.
    */
   public int layoutStyle;
   public ConfigResponse.AdConfigItem adSpace;
   public String title, desc, imgUrl, iconUrl;
   /**
    * Carousel image URLs; bindData replaces this list from the ad except for "fmobizxr", where the
    * empty initial list stays.
    */
   public List<String> imgList = new ArrayList<>();
   /**
    * Once set, bindData skips binding and reporting. It is volatile so a write through
    * setImpressed made on another thread is seen by the next bindData.
    */
   public volatile boolean impressed = false;
   public InstallHolder instalHolder;
   public OnePicHolder onePicHolder;
   public OneTransHolder oneTransHolder;
   public ThreePicHolder threePicHolder;
   public InsertListener listener;
   /**
    * Dialog closed through dismiss2 when layout 4 has too few images.
    */
   public InsertAdDialog failureHandler;
   /**
    * adSpaceType keeps the config item's data type from construction so bindData can write it
    * back; pageOffset shifts the carousel's starting page.
    */
   public int adSpaceType, pageOffset = 0;
   public float downX,   // 按下X坐标
         downY,   // 按下Y坐标
         upX,     // 弹起X坐标
         upY,     // 弹起Y坐标
         downRawX,   // 绝对坐标系
         downRawY,
         upRawX,
         upRawY;
   /**
    * Press times from System.currentTimeMillis, in milliseconds; their difference is the press
    * duration that click reports send.
    */
   public long downTime, upTime;

   public NativeAdView(Context context,
                       ConfigResponse.AdConfigItem adSpace,
                       String type,
                       Object adData,
                       InsertListener listener,
                       int style,
                       InsertAdDialog handler) {
      // adSpace.getDataType() is read here, so a null config item throws.
      super(context);
      this.context = context;
      this.adType = type;
      this.adSpace = adSpace;
      this.adData = adData;
      this.listener = listener;
      this.adSpaceType = adSpace.getDataType();
      this.layoutStyle = style;
      this.failureHandler = handler;
      // Inflation runs in the constructor, so the holders and listeners exist before bindData is
      // called.
      this.inflateLayout();
   }

   /**
    * Static accessors let the listener classes in this package read and write these fields; each
    * setter returns the value it stored.
    */
   public static String getAdType(NativeAdView banner) {
      return banner.adType;
   }

   public static InsertListener getListener(NativeAdView banner) {
      return banner.listener;
   }

   public static float getDownRawY(NativeAdView banner) {
      return banner.downRawY;
   }

   public static float getUpRawX(NativeAdView banner) {
      return banner.upRawX;
   }

   public static float getUpRawY(NativeAdView banner) {
      return banner.upRawY;
   }

   public static long getUpTime(NativeAdView banner) {
      return banner.upTime;
   }

   public static long getDownTime(NativeAdView banner) {
      return banner.downTime;
   }

   public static View getView(NativeAdView banner) {
      return banner.view;
   }

   public static InsertAdDialog getFailureHandler(NativeAdView banner) {
      return banner.failureHandler;
   }

   public static ThreePicHolder getThreePicHolder(NativeAdView banner) {
      return banner.threePicHolder;
   }

   public static Object getAdData(NativeAdView banner) {
      return banner.adData;
   }

   public static Context getContext(NativeAdView banner) {
      return banner.context;
   }

   public static ConfigResponse.AdConfigItem getAdSpace(NativeAdView banner) {
      return banner.adSpace;
   }

   public static float getDownX(NativeAdView banner) {
      return banner.downX;
   }

   public static float getDownY(NativeAdView banner) {
      return banner.downY;
   }

   public static float getUpX(NativeAdView banner) {
      return banner.upX;
   }

   public static float getUpY(NativeAdView banner) {
      return banner.upY;
   }

   public static float getDownRawX(NativeAdView banner) {
      return banner.downRawX;
   }

   public static float setDownRawY(NativeAdView banner, float value) {
      banner.downRawY = value;
      return value;
   }

   public static float setUpRawX(NativeAdView banner, float value) {
      banner.upRawX = value;
      return value;
   }

   public static float setUpRawY(NativeAdView banner, float value) {
      banner.upRawY = value;
      return value;
   }

   public static float setDownX(NativeAdView banner, float value) {
      banner.downX = value;
      return value;
   }

   public static float setDownY(NativeAdView banner, float value) {
      banner.downY = value;
      return value;
   }

   public static float setUpX(NativeAdView banner, float value) {
      banner.upX = value;
      return value;
   }

   public static float setUpY(NativeAdView banner, float value) {
      banner.upY = value;
      return value;
   }

   public static float setDownRawX(NativeAdView banner, float value) {
      banner.downRawX = value;
      return value;
   }

   public static long setUpTime(NativeAdView banner, long value) {
      banner.upTime = value;
      return value;
   }

   public static long setDownTime(NativeAdView banner, long value) {
      banner.downTime = value;
      return value;
   }

   /**
    * Lets code outside bindData mark the ad as already shown.
    */
   public static boolean setImpressed(NativeAdView banner, boolean value) {
      banner.impressed = value;
      return value;
   }

   /**
    * Inflates the layout for layoutStyle into this view, collects its children into a holder kept
    * as the view's tag, then attaches the click and touch listeners.
    */
   private void inflateLayout() {

      switch (this.layoutStyle) {
         case 1:
            if (this.view == null) {
               // Inflating with this view as the root attaches the layout to it and returns the
               // root, so view is this NativeAdView itself.
               this.view = LayoutInflater.from(this.context).inflate(R.layout.ly_banner_one_pic, this);
               this.onePicHolder = new OnePicHolder();
               this.onePicHolder.image = this.view.findViewById(R.id.img_one_t);
               this.onePicHolder.adContainer = this.view.findViewById(R.id.ly_native_ad_container);
               this.view.setTag(this.onePicHolder);
            } else {
               this.onePicHolder = (OnePicHolder) this.view.getTag();
            }
            break;
         case 2:
            if (this.view == null) {
               this.view = LayoutInflater.from(this.context).inflate(R.layout.ly_instal_pic_text, this);
               this.instalHolder = new InstallHolder();
               this.instalHolder.instalRel = this.view.findViewById(R.id.ly_rel_instal);
               this.instalHolder.iconImage = this.view.findViewById(R.id.ly_img_instal_icon_pic);
               this.instalHolder.titleText = this.view.findViewById(R.id.ly_txt_instal_title);
               this.instalHolder.descText = this.view.findViewById(R.id.ly_txt_instal_desc);
               this.instalHolder.picImage = this.view.findViewById(R.id.ly_img_instal_pic);
               this.instalHolder.adContainer = this.view.findViewById(R.id.ly_native_ad_container);
               this.view.setTag(this.instalHolder);
            } else {
               this.instalHolder = (InstallHolder) this.view.getTag();
            }
            break;
         case 3:
            if (this.view == null) {
               this.view = LayoutInflater.from(this.context).inflate(R.layout.ly_banner_three_pic, this);
               this.threePicHolder = new ThreePicHolder();
               this.threePicHolder.adContainer = this.view.findViewById(R.id.ly_native_ad_container);
               this.threePicHolder.viewPager = this.view.findViewById(R.id.banner_three_viewpager);
               this.threePicHolder.imageOne = this.view.findViewById(R.id.banner_three_img_one);
               this.threePicHolder.imageTwo = this.view.findViewById(R.id.banner_three_img_two);
               this.threePicHolder.imageThree = this.view.findViewById(R.id.banner_three_img_three);
               this.threePicHolder.transRel = this.view.findViewById(R.id.rel_trans);
               this.threePicHolder.clickRel = this.view.findViewById(R.id.ly_rel_click);
               this.threePicHolder.bottomLayout = this.view.findViewById(R.id.rel_bottom);
               this.view.setTag(this.threePicHolder);
            } else {
               this.threePicHolder = (ThreePicHolder) this.view.getTag();
            }
         // Case 3 has no break and continues into case 4; view is already set by then, so case 4
         // only reads the same holder back from the tag.
         case 4:
            // Layout 4 never looks up bottomLayout or the three thumbnail images, so they stay
            // null for this style.
            if (this.view == null) {
               this.view = LayoutInflater.from(this.context).inflate(R.layout.ly_banner_three_one_pic, this);
               this.threePicHolder = new ThreePicHolder();
               this.threePicHolder.adContainer = this.view.findViewById(R.id.ly_native_ad_container);
               this.threePicHolder.viewPager = this.view.findViewById(R.id.banner_three_viewpager);
               this.threePicHolder.transRel = this.view.findViewById(R.id.rel_trans);
               this.threePicHolder.clickRel = this.view.findViewById(R.id.ly_rel_click);
               this.view.setTag(this.threePicHolder);
            } else {
               this.threePicHolder = (ThreePicHolder) this.view.getTag();
            }
            break;
         case 5:
            if (this.view == null) {
               this.view = LayoutInflater.from(this.context).inflate(R.layout.ly_banner_one_pic_transparent_, this);
               this.oneTransHolder = new OneTransHolder();
               this.oneTransHolder.imageOne = this.view.findViewById(R.id.img_one_t);
               this.oneTransHolder.titleText = this.view.findViewById(R.id.txt_tran_title);
               this.oneTransHolder.descText = this.view.findViewById(R.id.txt_tran_desc);
               this.oneTransHolder.transRel = this.view.findViewById(R.id.rel_trans);
               this.oneTransHolder.adContainer = this.view.findViewById(R.id.ly_native_ad_container);
               this.view.setTag(this.oneTransHolder);
            } else {
               this.oneTransHolder = (OneTransHolder) this.view.getTag();
            }
            break;
      }

      //非 zxr 广告才设置点击监听
      if (!this.adType.equals("zxr")) {
         // Styles 3 and 4 take clicks on the clickRel overlay rather than on the whole view.
         if (this.layoutStyle == 3 || this.layoutStyle == 4) {
            this.threePicHolder.clickRel.setOnClickListener(new NativeAdClickListener(this));
         } else {
            this.view.setOnClickListener((new FeedAdClickListener(this)));
         }
      }


      // The root view records touch positions through TouchPositionListener for every style.
      this.view.setOnTouchListener(new TouchPositionListener(this));

      if (this.layoutStyle == 3 || this.layoutStyle == 4) {
         // Styles 3 and 4 also record on clickRel, the view that carries their click listener.
         this.threePicHolder.clickRel.setOnTouchListener(new TouchPositionRecorder(this));
      }
   }

   /**
    * Copies the ad's text and image URLs into fields according to adType, fills the holder for
    * layoutStyle, then handles the impression once. An unknown adType leaves the fields unset and
    * reports nothing, though the layout step still runs.
    */
   public void bindData() {
      if (this.adType.equals("zxr")) {
         NativeUnifiedADData ad = (NativeUnifiedADData) this.adData;
         this.title = ad.getTitle();
         this.desc = ad.getDesc();
         this.imgUrl = ad.getImgUrl();
         this.iconUrl = ad.getIconUrl();
         this.imgList = ad.getImgList();
      } else if (this.adType.equals("bdzxr")) {
         NativeResponse ad = (NativeResponse) this.adData;
         this.title = ad.getTitle();
         this.desc = ad.getDesc();
         this.imgUrl = ad.getImageUrl();
         this.iconUrl = ad.getIconUrl();
         this.imgList = ad.getMultiPicUrls();
      } else if (this.adType.equals("fmobizxr")) {
         AdItem item = (AdItem) this.adData;
         this.title = item.getTitle();
         this.desc = item.getDescription();
         this.imgUrl = item.getImgUrl();
         this.iconUrl = item.getIconUrl();
      } else if (this.adType.equals("zxrold")) {
         NativeADDataRef ad = (NativeADDataRef) this.adData;
         this.title = ad.getTitle();
         this.desc = ad.getDesc();
         this.imgUrl = ad.getImgUrl();
         this.iconUrl = ad.getIconUrl();
         this.imgList = ad.getImgList();
      }

      //填充图片和标题等
      switch (this.layoutStyle) {
         case 1:
            this.loadImage(this.imgUrl, this.onePicHolder.image);  //加载一图模式的图片

            //如果是 zxr 广告需要绑定广告数据
            if (this.adType.equals("zxr") && !impressed) {
               // The ad is bound to adContainer with the image as the only entry in the view list;
               // this runs only while impressed is false.
               List<View> views = new ArrayList<>();
               views.add(this.onePicHolder.image);
               ((NativeUnifiedADData) this.adData).bindAdToView(this.context, this.onePicHolder.adContainer, null, views);
               this.onePicHolder.image.setOnTouchListener(new PrimaryTouchListener(this));
            }
            break;
         case 2:
            this.loadImage(this.iconUrl, this.instalHolder.iconImage);  //加载小图标
            this.loadImage(this.imgUrl, this.instalHolder.picImage);    //加载展示图
            this.instalHolder.titleText.setText(this.title);            //标题
            this.instalHolder.descText.setText(this.desc);              //描述

            //如果是 zxr 广告需要绑定广告数据
            if (this.adType.equals("zxr") && !impressed) {
               List<View> views = new ArrayList<>();
               views.add(this.instalHolder.instalRel);
               ((NativeUnifiedADData) this.adData).bindAdToView(this.context, this.instalHolder.adContainer, null, views);
               this.instalHolder.instalRel.setOnTouchListener(new SecondaryTouchListener(this));
            }
            break;
         case 3:
            if (this.imgList != null && this.imgList.size() > 2) { //如果轮播的图片数量足够
               CarouselAdapter adapter = new CarouselAdapter(this.imgList);
               this.threePicHolder.viewPager.setAdapter(adapter);
               // Starting at size*20 leaves room to swipe backwards on the Integer.MAX_VALUE-page
               // adapter. With three images and pageOffset 0 the start is page 60, and 60 % 3 = 0
               // shows the first image.
               this.threePicHolder.viewPager.setCurrentItem(this.pageOffset + this.imgList.size() * 20);
               this.threePicHolder.viewPager.setOnPageChangeListener(new AutoPlayPageListener(this));
               this.threePicHolder.viewPager.start();

               // The three thumbnails take the first three URLs; the size > 2 check above
               // guarantees they exist.
               this.loadImage(this.imgList.get(0), this.threePicHolder.imageOne);
               this.loadImage(this.imgList.get(1), this.threePicHolder.imageTwo);
               this.loadImage(this.imgList.get(2), this.threePicHolder.imageThree);

               //如果是 zxr 广告需要绑定广告数据
               if (this.adType.equals("zxr") && !impressed) {
                  List<View> views = new ArrayList<View>();
                  views.add(this.threePicHolder.clickRel);
                  ((NativeUnifiedADData) this.adData).bindAdToView(this.context, this.threePicHolder.adContainer, null, views);
                  this.threePicHolder.clickRel.setOnTouchListener(new BannerTouchListener2(this));
               }
            } else {  //如果图片数量不足三张，则直接使用一图banner模式(这种情况下只会有一张图)
               // The list is replaced by imgUrl alone, so the adapter reports a count of 1 and the
               // carousel does not loop.
               this.imgList = new ArrayList<>();
               this.imgList.add(this.imgUrl);
               CarouselAdapter adapter = new CarouselAdapter(this.imgList);
               this.threePicHolder.viewPager.setAdapter(adapter);
               this.threePicHolder.viewPager.setCurrentItem(this.pageOffset + this.imgList.size() * 20);
               this.threePicHolder.viewPager.setOnPageChangeListener(new SingleImagePageListener(this));
               this.threePicHolder.viewPager.start();
               this.threePicHolder.bottomLayout.setVisibility(View.GONE);

               //如果是 zxr 广告需要绑定广告数据
               if (this.adType.equals("zxr") && !impressed) {
                  List<View> views = new ArrayList<View>();
                  views.add(this.threePicHolder.clickRel);
                  ((NativeUnifiedADData) this.adData).bindAdToView(this.context, this.threePicHolder.adContainer, null, views);
                  this.threePicHolder.clickRel.setOnTouchListener(new BannerTouchListener(this));
               }
            }

            break;
         case 4:
            // Layout 4 has no single-image fallback; fewer than three images ends binding as a
            // failure.
            if (this.imgList != null && this.imgList.size() > 2) {
               CarouselAdapter adapter = new CarouselAdapter(this.imgList);
               this.threePicHolder.viewPager.setAdapter(adapter);
               this.threePicHolder.viewPager.setCurrentItem(this.pageOffset + this.imgList.size() * 20);
               this.threePicHolder.viewPager.setOnPageChangeListener(new SingleImagePageListener(this));
               this.threePicHolder.viewPager.start();

               //如果是 zxr 广告需要绑定广告数据
               if (this.adType.equals("zxr") && !impressed) {
                  List<View> views = new ArrayList<View>();
                  views.add(this.threePicHolder.clickRel);
                  ((NativeUnifiedADData) this.adData).bindAdToView(this.context, this.threePicHolder.adContainer, null, views);
                  this.threePicHolder.clickRel.setOnTouchListener(new TouchPositionListener(this));
               }
            } else {  //如果图片数量不足
               // The dialog is dismissed and the listener gets onAdFailed before the data type is
               // restored. The return skips the impression handling below, so no display is
               // reported.
               this.failureHandler.dismiss2();
               this.listener.onAdFailed("");
               this.adSpace.setDataType(this.adSpaceType);
               return;
            }

            break;
         case 5:
            this.loadImage(this.imgUrl, this.oneTransHolder.imageOne);  //加载图片
            this.oneTransHolder.titleText.setText(this.title);
            this.oneTransHolder.descText.setText(this.desc);

            //如果是 zxr 广告需要绑定广告数据
            if (this.adType.equals("zxr") && !impressed) {
               List<View> views = new ArrayList<>();
               views.add(this.oneTransHolder.transRel);
               ((NativeUnifiedADData) this.adData).bindAdToView(this.context, this.oneTransHolder.adContainer, null, views);
               this.oneTransHolder.transRel.setOnTouchListener(new TouchPositionRecorder(this));
            }
            break;
      }

      // Restores the data type read in the constructor, as the failure branch does. For "zxr" the
      // next branch sets no flag and sends no report; it only installs SplashAdEventListener on
      // the ad data.
      this.adSpace.setDataType(this.adSpaceType);
      //注意曝光的记录
      if (this.adType.equals("zxr") && !impressed) {
         ((NativeUnifiedADData) this.adData).setNativeAdEventListener(new SplashAdEventListener(this));
      } else if (this.adType.equals("bdzxr") && !impressed) {
         // impressed is set before reporting, so a repeated bindData does not count a second
         // display. The report carries a zero duration, a null view and whatever press coordinates
         // the touch listeners stored, all 0 if no press has happened yet.
         impressed = true;
         ((NativeResponse) this.adData).recordImpression(this.view);

         //主动上报
         AdReporter.report(
               this.context,
               this.adSpace,
               2,
               0,
               this.downX,
               this.downY,
               this.upX,
               this.upY,
               this.downRawX,
               this.downRawY,
               this.upRawX,
               this.upRawY,
               0L,
               null
         );

         this.listener.onAdDisplay("");
      } else if (this.adType.equals("fmobizxr") && !impressed) {
         // Same sequence for an AdItem: flag, exposure through reportExposure, AdReporter report,
         // then onAdDisplay.
         impressed = true;
         ((AdItem) this.adData).reportExposure(this.context, this.view);

         //主动上报
         AdReporter.report(
               this.context,
               this.adSpace,
               2,
               0,
               this.downX,
               this.downY,
               this.upX,
               this.upY,
               this.downRawX,
               this.downRawY,
               this.upRawX,
               this.upRawY,
               0L,
               null
         );

         this.listener.onAdDisplay("");
      } else if (this.adType.equals("zxrold") && !impressed) {
         // Same sequence for a NativeADDataRef, whose exposure goes through onExposured.
         impressed = true;
         ((NativeADDataRef) this.adData).onExposured(this.view);

         //主动上报
         AdReporter.report(
               this.context,
               this.adSpace,
               2,
               0,
               this.downX,
               this.downY,
               this.upX,
               this.upY,
               this.downRawX,
               this.downRawY,
               this.upRawX,
               this.upRawY,
               0L,
               null
         );

         this.listener.onAdDisplay("");
      }
   }

   /**
    * Loads through the shared ImageLoader; ImageViewLoadCallback receives the result together with
    * this view and the target ImageView.
    */
   public void loadImage(String url, ImageView view) {
      ImageLoader.getInstance().load(url, new ImageViewLoadCallback(this, view));
   }

   /**********************************************************************************************
                                               PagerAdapter
   ***********************************************************************************************/
   public class CarouselAdapter extends PagerAdapter {

      public ImageLoader imageLoader;
      public List<String> urls;

      /**
       * Serves carousel pages. With more than one URL it reports Integer.MAX_VALUE pages and maps
       * each position back onto the list by modulo, so the carousel loops.
       */
      public CarouselAdapter(List<String> urls) {
         this.urls = urls;
         this.imageLoader = ImageLoader.getInstance();
      }

      @Override
      public int getCount() {
         // Exactly one URL gives a count of 1, so the one-image carousel cannot be swiped past its
         // page; any other size reports Integer.MAX_VALUE pages.
         if (this.urls.size() == 1) {
            return 1;
         } else {
            return Integer.MAX_VALUE;
         }
      }


      @Override
      public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
         return view == object;
      }

      @NonNull
      @Override
      public Object instantiateItem(@NonNull ViewGroup container, int position) {
         // Example: with three URLs, position 61 maps to 1 and shows the second image; the
         // negative correction changes nothing for non-negative positions.
         position = position % urls.size();
         if (position < 0) {
            position = position + urls.size();
         }

         // The page view is returned at once but added to the container only by
         // ImageLoadCallbackImpl once its image loads; isViewFromObject compares against this
         // ImageView.
         ImageView view = new ImageView(container.getContext());
         ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;
         view.setScaleType(scaleType);

         // 图片加载完成后由回调添加到容器中
         this.imageLoader.load(this.urls.get(position), new ImageLoadCallbackImpl(this, view, container));

         return view;
      }

      @Override
      public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
         // Removes the page's ImageView; a page whose image never loaded was never added.
         container.removeView((View) object);
      }
   }

   /**
    * Each holder keeps the child views found for one layout style and is stored as the root view's
    * tag.
    */
   public class OnePicHolder {
      public ImageView image;
      public NativeAdContainer adContainer;
   }

   public class InstallHolder {
      public RelativeLayout instalRel;
      public ImageView iconImage;
      public TextView titleText;
      public TextView descText;
      public ImageView picImage;
      public NativeAdContainer adContainer;
   }

   /**
    * Shared by styles 3 and 4; style 4 fills only viewPager, transRel, clickRel and adContainer.
    */
   public class ThreePicHolder {
      public AutoPlayViewPager viewPager;
      public RelativeLayout transRel, clickRel;
      public ImageView imageOne;
      public ImageView imageTwo;
      public ImageView imageThree;
      public LinearLayout bottomLayout;
      public NativeAdContainer adContainer;
   }

   public class OneTransHolder {
      public RelativeLayout transRel;
      public ImageView imageOne;
      public TextView titleText;
      public TextView descText;
      public NativeAdContainer adContainer;
   }
}

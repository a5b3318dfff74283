/*
 * Builds a page with an image banner and its dot indicators, a vertical marquee of text lines, a
 * horizontal row of recommended goods and a category tab strip tied to a ViewPager. handleView
 * first sizes the top spacer and wires the recycler and listeners. It then starts the banner,
 * goods and category requests and fills the marquee directly. Each success callback refills its
 * shared list (banners, goodList or mTabEntities) and refreshes the view built on it; failures are
 * only printed. Banner page changes drive updateDot, while tab taps and swipes drive tabSelect.
 */
package com.obdazo.app.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.obdazo.app.R;
import com.obdazo.app.base.fragment.BaseFragment;
import com.obdazo.app.model.BannerEntity;
import com.obdazo.app.model.BannerObj;
import com.obdazo.app.model.Goods;
import com.obdazo.app.model.StoreTabEntity;
import com.obdazo.app.network.AppOkCallback;
import com.obdazo.app.network.RequestException;
import com.obdazo.app.network.RequestUtils;
import com.obdazo.app.ui.adapter.HomeGoodsPagerAdapter;
import com.obdazo.app.ui.adapter.ImageNetAdapter;
import com.obdazo.app.ui.adapter.RecommendGoodsAdapter;
import com.obdazo.app.utils.ActivityJumpUtils;
import com.obdazo.app.utils.view.ScreenBangUtil;
import com.obdazo.app.view.UpMarqueeView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;
import com.youth.banner.transformer.AlphaPageTransformer;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class HomepageStoreFragment extends BaseFragment {

    @BindView(R.id.layoutTop)
    public RelativeLayout layoutTop;
    @BindView(R.id.viewTop)
    public View viewTop;
    @BindView(R.id.banner)
    public Banner banner;
    @BindView(R.id.llDot)
    public LinearLayout mLlDot;
    @BindView(R.id.tlTab)
    public SlidingTabLayout tlTab;
    @BindView(R.id.vpViewPager)
    public ViewPager vpViewPager;
    @BindView(R.id.upTextView)
    public UpMarqueeView mUpTextView;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    /**
     * Replaced on each successful category response and constructed with mTabEntities.
     */
    public HomeGoodsPagerAdapter mPagerAdapter;
    public RecommendGoodsAdapter recommendGoodsAdapter;

    public ArrayList<StoreTabEntity> mTabEntities = new ArrayList<>();
    public List<BannerEntity> banners = new ArrayList<>();
    /**
     * Passed to recommendGoodsAdapter at creation and refilled in place, so it must stay the same
     * list object.
     */
    public List<Goods> goodList = new ArrayList<>();
    /**
     * Text views for the marquee, filled by setView from initTvBanner.
     */
    public List<View> upViews = new ArrayList<>();

    @Override
    public int getContentViewLayoutID() {
        return R.layout.fragment_store;
    }

    @Override
    public void handleView(View view, Bundle savedInstanceState) {

        initView();
        initDatas();
    }

    private void initView() {

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewTop.getLayoutParams();
        // The spacer takes exactly the ScreenBangUtil header height. The cast requires viewTop's
        // parent to be a RelativeLayout.
        params.height = ScreenBangUtil.getPhoneHeaderHeight((Activity) mContext);
        viewTop.setLayoutParams(params);

        // Runs before initDatas, so recommendGoodsAdapter exists by the time the goods callback
        // calls notifyDataSetChanged on it.
        initRecyclerView();
        vpViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tlTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tabSelect(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Marquee clicks only show a toast carrying the item position.
        mUpTextView.setOnItemClickListener((position, view) -> {
            showToast("NO." + position + " 被点击了");
        });

    }

    private void initRecyclerView(){
        LinearLayoutManager linearLayout = new LinearLayoutManager(getContext());
        linearLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayout);
        // The adapter is given goodList itself; initGoods later refills that same list and
        // notifies.
        recommendGoodsAdapter = new RecommendGoodsAdapter(goodList);
        recyclerView.setAdapter(recommendGoodsAdapter);
        recommendGoodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // getItem returns the goods entry behind the tapped position; the cast holds
                // because the adapter was built on goodList.
                Goods goods = (Goods) adapter.getItem(position);
                ActivityJumpUtils.toGoodsDetail(mContext, goods);
            }
        });
    }

    private void initDatas() {
        // initTvBanner fills the marquee synchronously. The three requests finish in no fixed
        // order, and each callback touches only its own list and view.
        getBanner();
        initTvBanner();
        initGoods();
        getStoreCategory();

    }

    private void getStoreCategory() {
        RequestUtils.getStoreCategory(new AppOkCallback<List<StoreTabEntity>>() {
            @Override
            public void onSuccessful(List<StoreTabEntity> lsit) {
                // A null list leaves the tab strip and mTabEntities as they were.
                if (lsit != null) {
                    mTabEntities.clear();
                    mTabEntities.addAll(lsit);
                    mPagerAdapter = new HomeGoodsPagerAdapter(getChildFragmentManager(), mTabEntities);
                    vpViewPager.setAdapter(mPagerAdapter);
                    // As many offscreen pages as tabs keeps every created page alive; with 6 tabs,
                    // 6 pages on each side is already all of them.
                    vpViewPager.setOffscreenPageLimit(mTabEntities.size());
                    tlTab.setViewPager(vpViewPager);
                    tlTab.setCurrentTab(0);
                    // Applied directly, because ViewPager fires no onPageSelected for the page it
                    // already shows.
                    tabSelect(0);
                }
            }

            @Override
            public void onError(RequestException exception) {
                // Failures are only printed, so the tab area stays empty or keeps its earlier
                // pages.
                exception.printStackTrace();
            }
        });
    }

    private void initGoods(){
        RequestUtils.getGoodsList(1, null, null, 1, 10, new AppOkCallback<List<Goods>>() {
            @Override
            public void onSuccessful(List<Goods> data) {
                if (data != null) {
                    goodList.clear();
                    goodList.addAll(data);
                    // goodList was refilled in place and the adapter holds that same list, so a
                    // notify is enough.
                    recommendGoodsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(RequestException exception) {
                exception.printStackTrace();
            }
        });
    }

    private void initTvBanner() {
        List<String> textList = new ArrayList<>();
        // Nine fixed lines, numbered NO.0 to NO.8, are built locally rather than requested.
        for (int i = 0; i < 9; i++) {
            textList.add("NO." + i + " 用户***9098抽中了家用健身筋膜按摩抽中了家用健身筋膜按摩");
        }
        setView(textList);
    }

    private void getBanner() {
        RequestUtils.getBanner(null, new AppOkCallback<BannerObj>() {
            @Override
            public void onSuccessful(BannerObj bannerObj) {
                // Only the business entries feed the banner. When they are null, the banner is
                // left unconfigured.
                if (bannerObj.getBusiness() != null) {
                    banners.clear();
                    banners.addAll(bannerObj.getBusiness());
                    initBanner(banners);
                }
            }

            @Override
            public void onError(RequestException exception) {
                exception.printStackTrace();
            }
        });
    }

    private void initBanner(List<BannerEntity> mList) {
        // ImageNetAdapter is built on the banners list. AlphaPageTransformer changes the pages'
        // alpha as they scroll.
        banner.setAdapter(new ImageNetAdapter(mList))
                .addPageTransformer(new AlphaPageTransformer());
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Fires on each page change, so the dots follow whichever page is shown.
                updateDot();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // data is the entity behind the clicked page. Only a non-empty URL is opened,
                // through an ACTION_VIEW intent in whichever app handles it.
                BannerEntity bannerEntity = (BannerEntity) data;
                if (null != bannerEntity && !TextUtils.isEmpty(bannerEntity.getUrl())) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(bannerEntity.getUrl());
                    intent.setData(content_url);
                    startActivity(intent);
                }
            }
        });
        // Runs after setAdapter, because initDot reads the real item count from
        // banner.getAdapter().
        initDot();
    }

    /**
     * 刷新指示器
     */
    private void updateDot() {
        // getRealPosition turns the banner's item index, which can run past the data range when
        // the banner loops, into an index from 0 to the image count minus 1. That matches the
        // order in which the dots were added.
        int currentPage = banner.getAdapter().getRealPosition(banner.getCurrentItem());
        for (int i = 0; i < mLlDot.getChildCount(); i++) {
            ImageView childAt = (ImageView) mLlDot.getChildAt(i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) childAt.getLayoutParams();
            // The padding shrinks the area the FIT_XY image fills. Unselected dots therefore draw
            // narrower than the selected one inside the same SizeUtils.dp2px(16) wide slot.
            if (i == currentPage) {
                // Only the dot at currentPage is enabled, so one dot differs in state from the
                // rest.
                childAt.setEnabled(true);
                childAt.setPadding(0, 0, 0, 0);
            } else {
                childAt.setEnabled(false);
                childAt.setPadding(SizeUtils.dp2px(3), 0, SizeUtils.dp2px(3), 0);
            }
            // Reapplying the same params requests a layout pass for the changed padding.
            childAt.setLayoutParams(params);
        }
    }

    /**
     * 初始化指示器
     */
    private void initDot() {
        // With zero or one image no dots are shown; with 3 images, 3 dots are built.
        if (banner.getAdapter().getRealCount() > 1) {
            mLlDot.setVisibility(View.VISIBLE);
            // Removing the old dots first keeps a repeat call from adding a second set.
            mLlDot.removeAllViews();
            for (int i = 0; i < banner.getAdapter().getRealCount(); i++) {
                ImageView dot = new ImageView(mContext);
                // Each dot is 16dp by 6dp with a 2dp left margin, so 3 dots span 3 × 18 = 54dp.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(SizeUtils.dp2px(16), SizeUtils.dp2px(6));
                params.leftMargin = SizeUtils.dp2px(2);
                dot.setLayoutParams(params);
                dot.setImageResource(R.drawable.selector_home_dot);
                dot.setScaleType(ImageView.ScaleType.FIT_XY);
                mLlDot.addView(dot);
            }
            // Marks the dot of the current page as soon as the dots exist, before any page change.
            updateDot();
        } else {
            mLlDot.setVisibility(View.GONE);
        }
    }

    /**
     * The visibility hooks are left empty; loading starts only from handleView.
     */
    @Override
    public void lazyLoad() {

    }

    @Override
    public void visibleReLoad() {

    }

    @Override
    public void inVisibleRelease() {

    }

    /**
     * 切换 Tab 显示
     *
     * @param position 选中的条目
     */
    private void tabSelect(int position) {
        // Runs over the indices of mTabEntities. The chosen title gets 20sp and fake bold, the
        // rest get 16sp without it.
        for (int i = 0; i < mTabEntities.size(); i++) {
            TextView tv = tlTab.getTitleView(i);
            // tlTab.getTitleView(i) can give null, and those indices are skipped.
            if (tv != null) {
                TextPaint paint = tv.getPaint();
                if (i == position) {
                    tv.setTextSize(20);
                    paint.setFakeBoldText(true);
                } else {
                    tv.setTextSize(16);
                    paint.setFakeBoldText(false);
                }
            }
        }
    }

    /**
     * 设置循环滚动的View数组
     */
    private void setView(List<String> s) {
        for (int i = 0; i < s.size(); i++) {
            // Inflated with no parent, so the item layout's root must itself be a TextView for the
            // cast to hold.
            TextView textView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_upview, null);
            textView.setText(s.get(i));
            // Appended to upViews, which keeps any views from earlier calls, before the whole list
            // goes to the marquee.
            upViews.add(textView);
        }
        mUpTextView.setViews(upViews);
    }

}

/*
 * Builds a page with a header, a search row that opens the search guide, and a category tab strip
 * tied to a ViewPager. The header's height is ScreenBangUtil.getPhoneHeaderHeight plus 60dp.
 * handleView sets up the views and listeners, then requests the shop categories. A success refills
 * mTabEntities, builds a NewsPagerAdapter on it and links tlTab to the pager. A failure shows the
 * error state, and the retry hook requests again. Tab taps and page swipes both end in tabSelect,
 * which restyles the titles.
 */
package com.obdazo.app.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.obdazo.app.AppConstant;
import com.obdazo.app.R;
import com.obdazo.app.base.fragment.BaseFragment;
import com.obdazo.app.model.ShopTabEntity;
import com.obdazo.app.network.AppOkCallback;
import com.obdazo.app.network.RequestException;
import com.obdazo.app.network.RequestUtils;
import com.obdazo.app.ui.activity.SearchGuideActivity;
import com.obdazo.app.ui.adapter.NewsPagerAdapter;
import com.obdazo.app.utils.view.ScreenBangUtil;

import com.blankj.utilcode.util.SizeUtils;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class HomepageNewsFragment extends BaseFragment {

    @BindView(R.id.flHeard)
    public FrameLayout flHeard;
    @BindView(R.id.layoutSerch)
    public LinearLayout layoutSerch;
    @BindView(R.id.llSearch)
    public LinearLayout llSearch;
    @BindView(R.id.tlTab)
    public SlidingTabLayout tlTab;
    @BindView(R.id.vp_viewPager)
    public ViewPager vpViewPager;

    public NewsPagerAdapter mPagerAdapter;

    /**
     * Shared by the pager adapter and tabSelect. Its size bounds the titles tabSelect restyles, so
     * tabSelect does nothing until categories arrive.
     */
    public ArrayList<ShopTabEntity> mTabEntities = new ArrayList<>();



    @Override
    public int getContentViewLayoutID() {
        return R.layout.fragment_news;
    }

    @Override
    public void handleView(View view, Bundle savedInstanceState) {
        initView();
        initDatas();
    }

    private void initView() {
        // The cast needs flHeard's parent to be a LinearLayout; any other parent type throws
        // ClassCastException here.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) flHeard.getLayoutParams();
        // The height is the header height plus SizeUtils.dp2px(60). The same header height goes in as top
        // padding below, so the SizeUtils.dp2px(60) part stays under it. mContext must be an Activity.
        params.height = ScreenBangUtil.getPhoneHeaderHeight((Activity) mContext) + SizeUtils.dp2px(60);
        flHeard.setLayoutParams(params);
        flHeard.setPadding(0, ScreenBangUtil.getPhoneHeaderHeight((Activity) mContext), 0, 0);

        layoutSerch.setOnClickListener(this);

        // Swipes reach tabSelect through onPageSelected and taps reach it through onTabSelect, so
        // the title styling follows the current page either way.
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
    }

    private void initDatas() {
        getShopCategory();
    }

    private void getShopCategory() {
        RequestUtils.getShopCategory(new AppOkCallback<List<ShopTabEntity>>() {
            @Override
            public void onSuccessful(List<ShopTabEntity> data) {
                // The content state is shown for any successful response, including a null list,
                // which leaves the tab strip empty.
                showContent();
                if (data != null) {
                    // Clearing first means a retry replaces the categories rather than appending a
                    // second copy.
                    mTabEntities.clear();
                    mTabEntities.addAll(data);
                    mPagerAdapter = new NewsPagerAdapter(getChildFragmentManager(), mTabEntities);
                    vpViewPager.setAdapter(mPagerAdapter);
                    // The limit equals the tab count, so no created page is dropped for being far
                    // away. With 4 tabs, up to 4 pages on each side stay alive, which covers them
                    // all.
                    vpViewPager.setOffscreenPageLimit(mTabEntities.size());
                    // SlidingTabLayout reads the titles from the pager's adapter, so this call
                    // must come after setAdapter.
                    tlTab.setViewPager(vpViewPager);
                    tlTab.setCurrentTab(0);
                    // ViewPager fires no onPageSelected for the page it already shows, so page 0's
                    // styling is applied directly.
                    tabSelect(0);
                }

            }

            @Override
            public void onError(RequestException exception) {
                showError();
            }
        });
    }

    @Override
    public void onRetryCallback() {
        super.onRetryCallback();
        getShopCategory();
    }

    @Override
    public void handleClick(View v) {
        super.handleClick(v);
        switch (v.getId()) {
            case R.id.layoutSerch:
                startActivity(SearchGuideActivity.newIntent(mContext,AppConstant.TYPE_SHOPS));
                break;
            default:
                break;
        }
    }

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
        // Each index in mTabEntities is expected to have a title view in tlTab. For position 1 of
        // 3 tabs, titles 0 and 2 end at 16sp and title 1 ends at 20sp with fake bold.
        for (int i = 0; i < mTabEntities.size(); i++) {
            TextView tv = tlTab.getTitleView(i);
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

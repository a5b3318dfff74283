/*
 * Shows the user's orders in three tabs, each backed by a ViewPager page from OrderPagerAdapter.
 * Swiping the pager and tapping a tab both call tabSelect, which keeps the tab strip, the pager
 * and the title sizes in step. initData must run after initView has bound the views; it builds the
 * tab list, attaches the adapter and selects the first tab.
 */
package com.obdazo.app.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.obdazo.app.R;
import com.obdazo.app.base.activity.BaseTitleActivity;
import com.obdazo.app.model.HomeTabEntity;
import com.obdazo.app.ui.adapter.OrderPagerAdapter;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class MyOrderActivity extends BaseTitleActivity {
    @BindView(R.id.tlTab)
    public SlidingTabLayout tlTab;
    @BindView(R.id.vpViewPager)
    public ViewPager vpViewPager;
    public ArrayList<HomeTabEntity> mTabEntities = new ArrayList<>();
    public OrderPagerAdapter mPagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTtle(getStr(R.string.text_mine_order));

        // Only page selection matters here; a swipe reaches tabSelect through onPageSelected.
        vpViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                tabSelect(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Tab taps also go through tabSelect. Calling setCurrentItem with the page already shown
        // does not fire onPageSelected again, so the two listeners do not loop.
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

    @Override
    public void initData() {
        mTabEntities.clear();
        // Each tab pairs a title with an integer that is passed on to OrderPagerAdapter.
        mTabEntities.add(new HomeTabEntity(getStr(R.string.text_order_all), 7));
        mTabEntities.add(new HomeTabEntity(getStr(R.string.text_order_wait_pay), 1));
        mTabEntities.add(new HomeTabEntity(getStr(R.string.text_order_wait_receiving), 4));
        mPagerAdapter = new OrderPagerAdapter(getSupportFragmentManager(), mTabEntities);
        vpViewPager.setAdapter(mPagerAdapter);
        // keep every tab page loaded
        vpViewPager.setOffscreenPageLimit(mTabEntities.size());
        tlTab.setViewPager(vpViewPager);

        // Selects the first tab explicitly so its title gets the large size from the start.
        tabSelect(0);
    }

    /**
     * Moves both widgets to position and then resizes every title: the current one to 20sp and the
     * rest to 16sp. For example, tabSelect(2) gives tab 2 20sp and tabs 0 and 1 16sp.
     */
    private void tabSelect(int position) {
        tlTab.setCurrentTab(position);
        vpViewPager.setCurrentItem(position);
        for (int i = 0; i < mTabEntities.size(); i++) {
            TextView textView = tlTab.getTitleView(i);
            // The comparison reads the pager's current item, which equals position after the
            // setCurrentItem call above.
            if (i == vpViewPager.getCurrentItem()) {
                textView.setTextSize(20.0f);
            } else {
                textView.setTextSize(16.0f);
            }
        }
    }
}

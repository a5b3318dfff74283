package com.obdazo.app.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.obdazo.app.model.HomeTabEntity;
import com.obdazo.app.ui.fragment.OrderChildFragment;

import java.util.ArrayList;

/**
 * One order list per tab; the tab's id is the order type the list shows.
 */
public class OrderPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<HomeTabEntity> tabs;

    @SuppressWarnings("deprecation")
    public OrderPagerAdapter(FragmentManager fm, ArrayList<HomeTabEntity> tabs) {
        super(fm);
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        return OrderChildFragment.newInstance(tabs.get(position).getId());
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTitle();
    }
}

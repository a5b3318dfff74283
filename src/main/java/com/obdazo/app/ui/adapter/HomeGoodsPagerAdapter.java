package com.obdazo.app.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.obdazo.app.model.StoreTabEntity;
import com.obdazo.app.ui.fragment.StoreChildFragment;

import java.util.ArrayList;

/**
 * One goods grid per store category; the category name is the tab title.
 */
public class HomeGoodsPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<StoreTabEntity> tabs;

    @SuppressWarnings("deprecation")
    public HomeGoodsPagerAdapter(FragmentManager fm, ArrayList<StoreTabEntity> tabs) {
        super(fm);
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        return StoreChildFragment.newInstance(tabs.get(position).getId());
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTabTitle();
    }
}

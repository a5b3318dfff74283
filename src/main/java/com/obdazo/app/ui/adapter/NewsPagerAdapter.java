package com.obdazo.app.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.obdazo.app.model.ShopTabEntity;
import com.obdazo.app.ui.fragment.NewsChildFragment;

import java.util.ArrayList;

/**
 * One merchant list per shop category; the category name is the tab title.
 */
public class NewsPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<ShopTabEntity> tabs;

    @SuppressWarnings("deprecation")
    public NewsPagerAdapter(FragmentManager fm, ArrayList<ShopTabEntity> tabs) {
        super(fm);
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        return NewsChildFragment.newInstance(tabs.get(position).getId());
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getCate_name();
    }
}

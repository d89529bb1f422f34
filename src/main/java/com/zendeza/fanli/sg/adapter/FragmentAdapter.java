/*
 * Feeds a FragmentPagerAdapter from a fixed list of fragments and can also supply tab titles,
 * taken by index from a category list.
 */
package com.zendeza.fanli.sg.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zendeza.fanli.sg.bean.HomeTypeBean;

import java.util.List;

/**
 * Pages of fragments; with titles, page i is titled by category i's name.
 */
public class FragmentAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> fragments;
    private List<HomeTypeBean.ResultBean> titles;

    public FragmentAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    /**
     * Titles are matched to fragments by index only, and the two lists need not be the same
     * length.
     */
    public FragmentAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<HomeTypeBean.ResultBean> titles) {
        this(fm, fragments);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragments alone, so extra categories are ignored.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Returns null when no title list was given or the list is too short, e.g. 3 fragments
        // with 2 categories leave page 2 untitled.
        return titles == null || position >= titles.size() ? null : titles.get(position).getCategory_name();
    }
}

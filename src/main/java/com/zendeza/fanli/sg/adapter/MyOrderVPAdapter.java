/*
 * Pages through a caller-supplied list of OrderFragment instances. getCount and getItem read that
 * list directly, and FragmentPagerAdapter calls getItem only when the fragment for a position is
 * not already held by the FragmentManager.
 */
package com.zendeza.fanli.sg.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.zendeza.fanli.sg.bean.TabInfo;
import com.zendeza.fanli.sg.fragment.OrderFragment;

import java.util.List;

public class MyOrderVPAdapter extends FragmentPagerAdapter {
    List<OrderFragment> list;
    private Context context;
    private List<TabInfo> listTab;

    public MyOrderVPAdapter(FragmentManager fm, List<OrderFragment> list, Context context) {
        super(fm);
        this.list = list;
        this.context = context;
    }

    public MyOrderVPAdapter(FragmentManager fm, List<TabInfo> tabInfoList, List<OrderFragment> list, Context context) {
        super(fm);
        this.list = list;
        this.context = context;
        this.listTab = tabInfoList;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    /**
     * Because super is not called, visited fragments are never detached, so the view of each page
     * stays alive for as long as the adapter does.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // pages are kept instead of being destroyed
    }
}

/*
 * Gives a ViewPager one page per category, each a new centred TextView with the category name. The
 * view is added to the container when the pager asks for it and removed when the pager discards
 * it.
 */
package com.zendeza.fanli.sg.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendeza.fanli.sg.bean.HomeTypeBean;

import java.util.List;

/**
 * One simple page per tab (a centred text of its name), so a tab strip built from the same list
 * lines up with the pager.
 */
public class ExamplePagerAdapter extends PagerAdapter {
    private final List<HomeTypeBean.ResultBean> dataList;

    public ExamplePagerAdapter(List<HomeTypeBean.ResultBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of failing.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so a view matches only by
        // identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView textView = new TextView(container.getContext());
        textView.setText(dataList.get(position).getCategory_name());
        textView.setGravity(Gravity.CENTER);
        // The page has to be added to the container here, because the pager only keeps the
        // returned key.
        container.addView(textView);
        return textView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

/*
 * Shows a prebuilt list of PhotoView pages in a ViewPager. instantiateItem adds the view at that
 * position to the pager and returns the view itself as the page key, and isViewFromObject matches
 * keys by identity. destroyItem then removes the view again.
 */
package com.zendeza.fanli.sg.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

public class PicBrowesAdapter extends PagerAdapter {


    private List<PhotoView> list = null;

    public PicBrowesAdapter() {
        super();

    }

    public PicBrowesAdapter(List<PhotoView> list) {
        super();
        this.list = list;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = list.get(position);

        ((ViewPager) container).addView(image);
        return image;
    }

    @Override
    public int getCount() {
        // The no-argument constructor leaves the list null, which yields zero pages.
        return list != null ? list.size() : 0;

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }



    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }


}

/*
 * Builds one PhotoView per URL of the "list" extra, loads each through MyApp.setImage and pages
 * them with PicBrowesAdapter. The title shows the 1-based position out of size. The back button
 * and a tap on any picture share one listener that finishes the activity.
 */
package com.zendeza.fanli.sg.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;
import com.zendeza.fanli.sg.R;
import com.zendeza.fanli.sg.adapter.PicBrowesAdapter;
import com.zendeza.fanli.sg.base.BaseActivity;
import com.zendeza.fanli.sg.base.MyApp;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览: pages through the pictures of extra "list", starting at extra "num". Tapping a picture
 * closes the screen.
 */
public class PicBrowseActivity extends BaseActivity {

    private ViewPager vp;
    private TextView tvTitle;
    /**
     * Picture count, read later by the page listener.
     */
    private int size;

    @Override
    public void initView() {
        setContentView(R.layout.activity_pic_browse);
        vp = findView(R.id.vp);
        tvTitle = findView(R.id.tvTitle);
    }

    @Override
    public void initData() {
        ArrayList<String> urls = getIntent().getStringArrayListExtra("list");
        int num = getIntent().getIntExtra("num", 0);
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        findView(R.id.ivBack).setOnClickListener(close);

        List<PhotoView> list = new ArrayList<>();
        // A missing list gives no pages and a 0/0 title.
        if (urls != null) {
            for (String url : urls) {
                PhotoView photoView = new PhotoView(this);
                MyApp.setImage(this, url, photoView);
                photoView.setOnClickListener(close);
                list.add(photoView);
            }
        }
        size = list.size();
        vp.setAdapter(new PicBrowesAdapter(list));
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tvTitle.setText(position + 1 + "/" + size);
            }
        });
        // A start index outside 0..size-1 is ignored and the pager stays on the first page. For
        // example, num 5 with 3 pictures shows 1/3.
        if (num >= 0 && num < size) {
            vp.setCurrentItem(num);
        }
        // The title is set from the current page after the pager settles, so it is correct even
        // when no page change fired. num 2 with 4 pictures gives 3/4.
        tvTitle.setText((size > 0 ? vp.getCurrentItem() + 1 : 0) + "/" + size);
    }

    @Override
    public void addActivity() {
    }
}

/*
 * Feeds a post's pictures to a list view as square images loaded with Picasso, each with a click
 * that depends on type. With type "1" the tapped picture opens GoodDetailsActivity for its
 * num_iid. Otherwise every picture URL of the post is gathered and PicBrowseActivity opens at the
 * tapped position.
 */
package com.zendeza.fanli.sg.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zendeza.fanli.sg.activity.GoodDetailsActivity;
import com.zendeza.fanli.sg.activity.PicBrowseActivity;
import com.zendeza.fanli.sg.bean.CircleListBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture grid of one circle post. With type "1" (goods posts) a picture opens its goods page,
 * otherwise the post's pictures open in the picture browser at the tapped one.
 */
public class CircleChildItemAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<CircleListBean.ResultBean.DataBean.PictBean> picts;
    private final String type;

    public CircleChildItemAdapter(Activity activity, List<CircleListBean.ResultBean.DataBean.PictBean> picts, String type) {
        this.activity = activity;
        this.picts = picts;
        this.type = type;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; the other methods assume it is not null.
        return picts == null ? 0 : picts.size();
    }

    @Override
    public Object getItem(int position) {
        return picts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuses a recycled ImageView; otherwise it creates a square one.
        ImageView iv = convertView instanceof ImageView ? (ImageView) convertView : squareImage(activity);
        final CircleListBean.ResultBean.DataBean.PictBean bean = picts.get(position);
        // Picasso is called only when the URL is non-empty.
        if (!TextUtils.isEmpty(bean.getPict_url())) {
            Picasso.get().load(bean.getPict_url()).into(iv);
        }
        // The listener is set on every getView call, replacing the one left from the view's
        // earlier position.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(type)) {
                    GoodDetailsActivity.openMain(activity, bean.getNum_iid(), "1", "", "");
                } else {
                    // Built at click time, so it matches picts at that moment; "num" is the index
                    // to show first, so tapping the third picture passes 2.
                    ArrayList<String> list = new ArrayList<>();
                    for (CircleListBean.ResultBean.DataBean.PictBean p : picts) {
                        list.add(p.getPict_url());
                    }
                    activity.startActivity(new Intent(activity, PicBrowseActivity.class)
                            .putExtra("num", position)
                            .putStringArrayListExtra("list", list));
                }
            }
        });
        return iv;
    }

    /** A centre-cropped ImageView as tall as it is wide. */
    static ImageView squareImage(Activity activity) {
        ImageView iv = new ImageView(activity) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Passes the width spec as the height spec, so the view measures as tall as it is
                // wide.
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            }
        };
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return iv;
    }
}

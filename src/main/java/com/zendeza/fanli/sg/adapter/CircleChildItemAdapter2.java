/*
 * Shows a grid with one ImageView per image URL and loads each picture with Picasso. A tap starts
 * PicBrowseActivity with the tapped index and an ArrayList copy of the whole list, so the browser
 * can page through every image starting at the tapped one.
 */
package com.zendeza.fanli.sg.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zendeza.fanli.sg.activity.PicBrowseActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of a goods post's small images; a tap opens them in the picture browser at the tapped one.
 */
public class CircleChildItemAdapter2 extends BaseAdapter {
    private final Activity activity;
    /**
     * Held by reference, not copied, so later changes to the caller's list show after
     * notifyDataSetChanged.
     */
    private final List<String> images;

    public CircleChildItemAdapter2(Activity activity, List<String> images, String type) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid; getItem and getView still assume a non-null list, which
        // holds while the grid asks only for positions below this count.
        return images == null ? 0 : images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuses the recycled cell when it is an ImageView; otherwise builds a new one through
        // CircleChildItemAdapter.squareImage.
        ImageView iv = convertView instanceof ImageView ? (ImageView) convertView : CircleChildItemAdapter.squareImage(activity);
        String url = images.get(position);
        // A null or empty URL skips the load and leaves the view's current drawable as it is.
        if (!TextUtils.isEmpty(url)) {
            Picasso.get().load(url).into(iv);
        }
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is final so the listener keeps this cell's index, e.g. tapping the
                // third image sends num 2; the list is copied because putStringArrayListExtra
                // takes an ArrayList.
                activity.startActivity(new Intent(activity, PicBrowseActivity.class)
                        .putExtra("num", position)
                        .putStringArrayListExtra("list", new ArrayList<>(images)));
            }
        });
        return iv;
    }
}

/*
 * Base for one vlayout section. It inflates a single layout for every item, binds each item
 * through the subclass's convert and reports the LayoutHelper and view type it was built with.
 * count limits how many items show, and null entries in the list bind to invisible cells.
 */
package com.zendeza.fanli.sg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * vlayout section showing a data list in one layout; count, when above 0, caps the number of
 * items shown.
 */
public abstract class BaseDelegateAdapter2<T> extends DelegateAdapter.Adapter<BaseViewHolder> {
    protected Context mContext;
    protected List<T> mData = new ArrayList<>();
    private final LayoutHelper mLayoutHelper;
    private final int mLayoutId;
    private final int mCount;
    private final int mViewType;

    public BaseDelegateAdapter2(Context context, LayoutHelper layoutHelper, int layoutId, int count, int viewType) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        mLayoutId = layoutId;
        mCount = count;
        mViewType = viewType;
    }

    protected abstract void convert(BaseViewHolder helper, T item, int position);

    public void setNewData(List<T> data) {
        // The caller's list is kept, not copied; null becomes an empty list.
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder gets the same layout, mLayoutId, whatever viewType is passed.
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false));
    }

    /** A null item (callers pad grids to full rows with them) leaves an empty cell. */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        T item = mData.get(position);
        // INVISIBLE, not GONE, so the empty cell keeps its place in the layout.
        holder.itemView.setVisibility(item == null ? View.INVISIBLE : View.VISIBLE);
        if (item != null) {
            convert(holder, item, position);
        }
    }

    @Override
    public int getItemCount() {
        // count 4 with 10 items shows 4, and with 3 items shows 3; a count of 0 or less shows all
        // items.
        return mCount > 0 ? Math.min(mCount, mData.size()) : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position has the same type; RecyclerView reuses holders by type, so sections with
        // other layouts need other values.
        return mViewType;
    }
}

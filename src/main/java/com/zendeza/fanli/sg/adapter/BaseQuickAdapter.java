/*
 * Base for a vlayout section that inflates one layout per item and hands each item, with its
 * position, to the subclass's convert. setNewData replaces the data list and the addData methods
 * grow it. Each change redraws the whole section with notifyDataSetChanged.
 */
package com.zendeza.fanli.sg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's single-parameter quick adapter: a vlayout section over a data list, one layout per
 * item; subclasses supply the LayoutHelper and convert.
 */
public abstract class BaseQuickAdapter<T> extends DelegateAdapter.Adapter<BaseViewHolder> {
    /**
     * Set when the first holder is created, so it is null before that, but convert can rely on it.
     */
    protected Context mContext;
    protected List<T> mData = new ArrayList<>();
    private final int mLayoutResId;

    public BaseQuickAdapter(int layoutResId) {
        mLayoutResId = layoutResId;
    }

    protected abstract void convert(BaseViewHolder helper, T item, int position);

    public void setNewData(List<T> data) {
        // The list passed in is kept as it is, so later addData and setNull calls change the
        // caller's list too.
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void addAll(List<T> data) {
        addData(data);
    }

    public void addData(List<T> data) {
        // A null list adds nothing but still redraws.
        if (data != null) mData.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(T item) {
        mData.add(item);
        notifyDataSetChanged();
    }

    /** Empties the list. */
    public void setNull() {
        // Clears the current list in place, which is the caller's list if it came through
        // setNewData.
        mData.clear();
        notifyDataSetChanged();
    }

    /** The end-of-list footer belongs to the wrapping load-more adapter; this only redraws. */
    public void loadMoreEnd() {
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        convert(holder, mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}

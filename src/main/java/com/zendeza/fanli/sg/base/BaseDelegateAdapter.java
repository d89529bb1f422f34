/*
 * Backs one vlayout section with a fixed number of rows. Every row is inflated from one layout
 * resource and reports the same view type, and the supplied LayoutHelper decides how the section
 * is arranged.
 */
package com.zendeza.fanli.sg.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * vlayout section of count copies of one layout; subclasses fill the views in onBindViewHolder.
 * The type parameter is not used.
 */
public class BaseDelegateAdapter<T> extends DelegateAdapter.Adapter<BaseViewHolder> {
    protected Context mContext;
    private final LayoutHelper mLayoutHelper;
    private final int mLayoutId;
    private final int mCount;
    /**
     * Returned for every row, so all rows of one section share a single view type.
     */
    private final int mViewType;

    public BaseDelegateAdapter(Context context, LayoutHelper layoutHelper, int layoutId, int count, int viewType) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        mLayoutId = layoutId;
        mCount = count;
        mViewType = viewType;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes the parent for layout params but does not attach the view, because RecyclerView
        // attaches it itself.
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false));
    }

    /**
     * Binds nothing, so rows show the layout as inflated unless a subclass overrides this.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // The count is final, so changing the number of rows needs a new adapter.
        return mCount;
    }

    @Override
    public int getItemViewType(int position) {
        return mViewType;
    }
}

// Stand-in for nukc LoadMoreWrapper's LoadMoreAdapter: the original adapter plus a footer that asks for more when reached.
package com.github.nukc.LoadMoreWrapper;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * While load-more is enabled the footer reads "loading" and, each time it is bound, calls the listener;
 * once disabled it reads "no more" if showNoMore is on, else it is gone.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int FOOTER = -0x4c4d;

    private final RecyclerView.Adapter original;
    private final Enabled enabled = new Enabled();
    private boolean showNoMore;
    private OnLoadMoreListener listener;
    private RecyclerView recyclerView;

    LoadMoreAdapter(RecyclerView.Adapter original) {
        this.original = original;
        original.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyItemRangeChanged(start, count);
            }

            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                notifyItemRangeChanged(start, count, payload);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start, count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start, count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                notifyDataSetChanged();
            }
        });
    }

    void setLoadMoreListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    public RecyclerView.Adapter getOriginalAdapter() {
        return original;
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        enabled.loadMore = loadMoreEnabled;
        notifyDataSetChanged();
    }

    public boolean getShowNoMoreEnabled() {
        return showNoMore;
    }

    public void setShowNoMoreEnabled(boolean showNoMoreEnabled) {
        showNoMore = showNoMoreEnabled;
    }

    private boolean hasFooter() {
        return enabled.loadMore || showNoMore;
    }

    @Override
    public int getItemCount() {
        return original.getItemCount() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position >= original.getItemCount() ? FOOTER : original.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return position >= original.getItemCount() ? RecyclerView.NO_ID : original.getItemId(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != FOOTER) return original.onCreateViewHolder(parent, viewType);
        // The footer is always this plain TextView with fixed text; LoadMoreWrapper lets a custom
        // footer view and no-more view be set.
        TextView footer = new TextView(parent.getContext());
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        footer.setPadding(pad, pad, pad, pad);
        footer.setGravity(Gravity.CENTER);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(footer) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (holder.getItemViewType() != FOOTER) {
            original.onBindViewHolder(holder, position, payloads);
            return;
        }
        TextView footer = (TextView) holder.itemView;
        if (enabled.loadMore) {
            footer.setText("正在加载…");
            Runnable ask = new Runnable() {
                @Override
                public void run() {
                    if (listener != null && enabled.loadMore) listener.onLoadMore(enabled);
                }
            };
            // Posted: the listener may change the data, which is not allowed during a layout pass.
            if (recyclerView != null) recyclerView.post(ask); else ask.run();
        } else {
            footer.setText("没有更多了");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, java.util.Collections.emptyList());
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder.getItemViewType() != FOOTER) original.onViewRecycled(holder);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (holder.getItemViewType() != FOOTER) original.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder.getItemViewType() != FOOTER) original.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView view) {
        recyclerView = view;
        original.onAttachedToRecyclerView(view);
        RecyclerView.LayoutManager manager = view.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == FOOTER ? grid.getSpanCount() : old.getSpanSize(position);
                }
            });
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView view) {
        original.onDetachedFromRecyclerView(view);
        if (recyclerView == view) recyclerView = null;
    }

    public interface OnLoadMoreListener {
        void onLoadMore(Enabled enabled);
    }

    /** Handed to the listener: whether more may be loaded (it may switch that off). */
    public class Enabled {
        private boolean loadMore = true;

        public boolean getLoadMoreEnabled() {
            return loadMore;
        }

        public void setLoadMoreEnabled(boolean loadMoreEnabled) {
            LoadMoreAdapter.this.setLoadMoreEnabled(loadMoreEnabled);
        }
    }
}

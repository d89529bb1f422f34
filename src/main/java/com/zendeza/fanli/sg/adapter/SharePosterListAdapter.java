/*
 * Lists share poster templates in a RecyclerView, where each int in mItems is a background
 * drawable and every card shows the same code text, QR bitmap and invite-code label. Clicks go
 * through the adapter itself: onBindViewHolder tags each item view with its position, and onClick
 * reads the tag back and forwards the view and position to the registered listener.
 */
package com.zendeza.fanli.sg.adapter;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendeza.fanli.sg.R;
import com.zendeza.fanli.sg.utils.SPUtils;

public class SharePosterListAdapter extends RecyclerView.Adapter<SharePosterListAdapter.ViewHolder> implements View.OnClickListener {
    private int[] mItems;
    private static final String TAG = "ShareListAdapter";
    private OnItemClickListener mOnItemClickListener;
    private String mCode;
    private Bitmap mBitmap;

    private View selectItemView;


    /**
     * Returns the adapter so the call can be chained after the constructor.
     */
    public SharePosterListAdapter setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
        return this;
    }

    public SharePosterListAdapter(int[] items, String code, Bitmap bitmap) {
        this.mItems = items;
        this.mCode = code;
        this.mBitmap = bitmap;
    }

    @Override
    public SharePosterListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_share_poster, parent, false);
        view.setOnClickListener(this);
        return new SharePosterListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SharePosterListAdapter.ViewHolder holder, int position) {
        // Each entry must be a valid drawable resource id, and position runs from 0 to
        // mItems.length - 1.
        Integer res = mItems[position];
        holder.layout.setBackgroundResource(res);
        holder.codeText.setText(mCode);
        holder.qrcodeImg.setImageBitmap(mBitmap);
        holder.text_code.setText("邀请码:"+ SPUtils.getID());
        // Stored as an Integer, which onClick unboxes with the (int) cast.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mItems.length;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, clicks are ignored.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    public View getSelectView() {
        return selectItemView;
    }


    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type. A holder is then recycled only
        // for the same position, and onCreateViewHolder runs once per distinct position shown.
        return position;
    }


    protected static class ViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout layout;
        public TextView codeText,text_code;
        public ImageView qrcodeImg;

        public ViewHolder(View itemView) {
            super(itemView);
            codeText =  itemView.findViewById(R.id.text_code);
            text_code =  itemView.findViewById(R.id.text_code);
            qrcodeImg =  itemView.findViewById(R.id.img_qrcode);
            layout =  itemView.findViewById(R.id.layout_bg);
        }
    }
}

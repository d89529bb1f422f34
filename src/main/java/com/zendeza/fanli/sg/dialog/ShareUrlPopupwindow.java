/*
 * Builds the share popup and routes its taps. Every button, cancel included, goes to onClick here,
 * which closes the popup and then calls one listener method chosen by view id.
 */
package com.zendeza.fanli.sg.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zendeza.fanli.sg.R;

/**
 * Bottom share sheet: WeChat, Moments, QQ and Qzone. A tap closes the sheet and calls the
 * matching method of the caller's listener.
 */
public class ShareUrlPopupwindow extends PopupWindow implements View.OnClickListener {
    /**
     * Set once in the constructor; onClick calls it without a null check, so the caller must pass
     * one.
     */
    private final OnShareClickListener listener;

    public ShareUrlPopupwindow(Activity context, OnShareClickListener listener, boolean flag) {
        super(context);
        this.listener = listener;
        View view = LayoutInflater.from(context).inflate(R.layout.popup_share_url, null);
        view.findViewById(R.id.share_weixin).setOnClickListener(this);
        view.findViewById(R.id.share_pengyou).setOnClickListener(this);
        view.findViewById(R.id.share_qq).setOnClickListener(this);
        view.findViewById(R.id.share_zone).setOnClickListener(this);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.popupAnimation);
        setBackgroundDrawable(new ColorDrawable(0xaa000000));
    }

    @Override
    public void onClick(View v) {
        // Dismiss runs before the dispatch for every button, so the popup is already closed by the
        // time the listener method runs.
        dismiss();
        // The id is compared with if/else; btn_cancel matches no branch, so it only dismisses.
        int id = v.getId();
        if (id == R.id.share_weixin) {
            listener.weixin();
        } else if (id == R.id.share_pengyou) {
            listener.pengyou();
        } else if (id == R.id.share_qq) {
            listener.qq();
        } else if (id == R.id.share_zone) {
            listener.zone();
        }
    }

    public interface OnShareClickListener {
        void weixin();

        void pengyou();

        void qq();

        void zone();

        void wb();
    }
}

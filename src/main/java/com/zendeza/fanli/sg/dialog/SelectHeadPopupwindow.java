/*
 * Builds the head-picture popup in its constructor. Showing it is left to the caller, who passes
 * the Activity and one click listener for both picture buttons.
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
 * Bottom sheet to pick the head picture: take a photo or pick one go to the caller's click
 * listener (which tells them apart by id); cancel only closes.
 */
public class SelectHeadPopupwindow extends PopupWindow {
    public static final int PHOTO = 1;

    public SelectHeadPopupwindow(Activity context, View.OnClickListener itemsOnClick, int type) {
        super(context);
        // Inflated with no parent, so the layout root's size attributes are dropped; setWidth and
        // setHeight below set the size instead.
        View view = LayoutInflater.from(context).inflate(R.layout.popup_select_head, null);
        view.findViewById(R.id.btn_take_photo).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.btn_pick_photo).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the popup takes key events such as back, which closes it.
        setFocusable(true);
        setAnimationStyle(R.style.popupAnimation);
        // ColorDrawable reads the int as ARGB: black at alpha 0xaa out of 0xff, a partly
        // see-through backdrop.
        setBackgroundDrawable(new ColorDrawable(0xaa000000));
    }
}

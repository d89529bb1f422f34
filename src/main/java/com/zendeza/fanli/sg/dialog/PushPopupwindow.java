/*
 * Builds a full-screen popup that previews one goods item: its picture, title and getFanli_money
 * value. All the work happens in the constructor, which inflates the layout, fills it from the
 * given item and wires three buttons, so the caller only has to show it. The two close buttons
 * just dismiss, while goShare opens SearchResultActivity and then dismisses.
 */
package com.zendeza.fanli.sg.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zendeza.fanli.sg.R;
import com.zendeza.fanli.sg.activity.SearchResultActivity;
import com.zendeza.fanli.sg.adapter.AdapterUtil;
import com.zendeza.fanli.sg.bean.TokenBean;
import com.facebook.drawee.view.SimpleDraweeView;

public class PushPopupwindow extends PopupWindow {

    private View mMenuView;
    private TextView info;
    SimpleDraweeView icon;
    private TextView pic;

    public PushPopupwindow(final Activity context, TokenBean.ResultBeanX.ResultBean good) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent because the popup has no view hierarchy yet; its size comes
        // from setWidth and setHeight below, not from the layout's root params.
        mMenuView = inflater.inflate(R.layout.popup_goods, null);
        icon = mMenuView.findViewById(R.id.icon);
        AdapterUtil.setImg(icon, good.getPict_url());
        info = mMenuView.findViewById(R.id.info);
        pic = mMenuView.findViewById(R.id.pic);
        info.setText(good.getTitle());
        // Concatenated with an empty string so the value is turned into a String, whatever type
        // the getter returns.
        pic.setText("" + good.getFanli_money());
        mMenuView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dismiss();
            }

        });
        mMenuView.findViewById(R.id.goShare).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Started from the Activity passed in, so no new-task flag is needed.
                context.startActivity(new Intent(context, SearchResultActivity.class));
                dismiss();
            }

        });
        mMenuView.findViewById(R.id.close1).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dismiss();
            }

        });
        setContentView(mMenuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The popup does not take focus, so key events such as back keep going to the Activity
        // underneath.
        setFocusable(false);
        setAnimationStyle(R.style.popupAnimation);
        // Drawn behind the inflated layout across the whole window, since width and height are
        // both MATCH_PARENT.
        ColorDrawable dw = new ColorDrawable(0xAA000000);
        setBackgroundDrawable(dw);
    }

}

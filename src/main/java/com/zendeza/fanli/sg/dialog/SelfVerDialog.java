/*
 * A confirm/cancel dialog that holds two alternative panels in one layout, and the type string
 * given at construction picks which panel is shown. Callers store texts and listeners through
 * setters. onCreate inflates the layout, looks up the views, applies the stored texts and then
 * wires the clicks, so texts set before the dialog is first shown appear in it. The yes and no
 * buttons forward to the optional caller listeners and leave dismissal to them, while the second
 * panel's OK button only dismisses.
 */
package com.zendeza.fanli.sg.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendeza.fanli.sg.R;

/**
 * 确定与取消的自定义dialog
 */
public class SelfVerDialog extends Dialog {
    public static int TEL = 1;
    public static int LOGIN = 2;
    public static int LOGOUT = 0;
    int option = 0;
    /**
     * Panel selector read by initView: "0" (the default) shows set_dialog and "1" shows
     * set_dialog2. Any other value leaves both panels as the layout declares them.
     */
    String type = "0";
    private onNoOnclickListener noOnclickListener;// 取消按钮被点击了的监听器
    private onYesOnclickListener yesOnclickListener;// 确定按钮被点击了的监听器
    /**
     * 确定按钮
     */
    private TextView yes2;
    /**
     * 取消按钮
     */
    private TextView no;
    /**
     * 确定按钮
     */
    private TextView yes;
    /**
     * 电话
     */
    private TextView tel;

    /**
     * 提示内容
     */
    private String content2;
    private String telMsg;
    private String titleStr;
    private String title;
    private TextView titleTv;
    private TextView dialog_msg2;
    private TextView tvTitle2;
    private LinearLayout set_dialog;
    private LinearLayout set_dialog2;

    public SelfVerDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    public SelfVerDialog(Context context, int option) {
        super(context, R.style.MyDialog);
        this.option = option;
    }

    /**
     * Pass "1" to get the second panel with its single OK button.
     */
    public SelfVerDialog(Context context, String type) {
        super(context, R.style.MyDialog);
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView looks up views, and views must exist before
        // initData writes texts and initEvent attaches listeners.
        setContentView(R.layout.dialog);
        // Taps outside do not close it; only the buttons or the back key do.
        setCanceledOnTouchOutside(false);
        initView();
        initData();
        initEvent();
    }

    public void setNoOnclickListener(onNoOnclickListener onNoOnclickListener) {
        this.noOnclickListener = onNoOnclickListener;
    }

    public void setYesOnclickListener(onYesOnclickListener onYesOnclickListener) {
        this.yesOnclickListener = onYesOnclickListener;
    }

    private void initEvent() {
        yes.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                // With no listener set, tapping yes does nothing and the dialog stays open,
                // because dismissal is left to the listener.
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
        no.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
        // The second panel's button closes the dialog directly and notifies no listener.
        yes2.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void initData() {
        // titleStr is null-checked rather than empty-checked, so an empty title from setTitle
        // clears the layout text, while an empty content2 or title keeps the layout's default.
        if (titleStr != null) {
            titleTv.setText(titleStr);
        }
        if (!TextUtils.isEmpty(content2)) {
            dialog_msg2.setText(content2);
        }
        if (!TextUtils.isEmpty(title)) {
            tvTitle2.setText(title);
        }
    }

    private void initView() {
        yes = findViewById(R.id.dialog_OK);
        no = findViewById(R.id.dialog_NO);
        titleTv = findViewById(R.id.dialog_msg);
        yes2 = findViewById(R.id.dialog_OK2);
        set_dialog = findViewById(R.id.set_dialog);
        set_dialog2 = findViewById(R.id.set_dialog2);
        dialog_msg2 = findViewById(R.id.dialog_msg2);
        tvTitle2 = findViewById(R.id.tvTitle2);
        switch (type) {
            case "0":
                set_dialog2.setVisibility(View.GONE);
                set_dialog.setVisibility(View.VISIBLE);
                break;
            case "1":
                set_dialog2.setVisibility(View.VISIBLE);
                set_dialog.setVisibility(View.GONE);
                break;
        }
    }

    public void setTel(String content) {
        this.telMsg = content;
    }

    /**
     * Unlike the other setters, this also updates the view at once if the dialog was already
     * created, since titleTv is only assigned in initView.
     */
    public void setTitle(String content) {
        this.titleStr = content;
        if (titleTv != null) {
            titleTv.setText(titleStr);
        }
    }

    /**
     * Only stored here; the text reaches dialog_msg2 in initData, so set it before the dialog is
     * first shown.
     */
    public void setContent2(String content) {
        this.content2 = content;
    }

    /**
     * Like setContent2, this only takes effect if called before onCreate runs.
     */
    public void setTitle2(String title) {
        this.title = title;
    }

    public interface onNoOnclickListener {
        public void onNoClick();
    }

    public interface onYesOnclickListener {
        public void onYesClick();
    }
}

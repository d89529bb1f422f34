/*
 * Shows a general message dialog in one of two layouts, with a type code that picks which of two
 * button panels is visible. Callers set listeners and texts and then show it; onCreate inflates
 * the layout, initView finds the views and toggles the panels, initData copies the stored texts
 * in, and initEvent wires the buttons. The yes and no buttons only call their listeners and leave
 * the dialog open, while the second panel's OK button closes it.
 */
package com.zendeza.fanli.sg.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendeza.fanli.sg.R;

public class SelfDialog extends Dialog {
    public static int LOGOUT = 0, TEL = 1, LOGIN = 2;
    private TextView yes;// 确定按钮
    private TextView no;// 取消按钮
    private TextView titleTv;// 消息标题文本
    private TextView dialog_msg2;
    private TextView tel;
    private TextView yes2;// 确定按钮
    private String titleStr;// 从外界设置的title文本
    private LinearLayout set_dialog, set_dialog2;

    private onNoOnclickListener noOnclickListener;// 取消按钮被点击了的监听器
    private onYesOnclickListener yesOnclickListener;// 确定按钮被点击了的监听器
    /**
     * Selects the layout in onCreate: 1 uses dialog_tel, and 0 or any other value uses dialog.
     */
    int option = 0;// 有两种弹出框样式
    /**
     * Selects the visible panel in initView: "0" shows set_dialog, "3" shows it without the no
     * button, "1" shows set_dialog2; any other code leaves both panels as the layout defines them.
     */
    String type = "0";
    private TextView tvTitle2;
    private String title;

    public void setTel(String telMsg) {
        this.telMsg = telMsg;
    }

    private String telMsg;

    /**
     * 设置取消按钮的监听
     *
     * @param onNoOnclickListener
     */
    public void setNoOnclickListener(onNoOnclickListener onNoOnclickListener) {
        this.noOnclickListener = onNoOnclickListener;
    }

    private String content2;

    public void setContent2(String content2) {
        // Only stored; initData applies it during onCreate, so calling this on an already shown
        // dialog changes nothing on screen.
        this.content2 = content2;
    }

    public void setTitle2(String title) {
        // Stores the text for tvTitle2, which initData fills only when the text is non-empty; like
        // setContent2 it has to come before show.
        this.title = title;
    }

    /**
     * 设置确定按钮的监听
     *
     * @param onYesOnclickListener
     */
    public void setYesOnclickListener(onYesOnclickListener onYesOnclickListener) {
        this.yesOnclickListener = onYesOnclickListener;
    }

    /**
     * 从外界Activity为Dialog设置标题
     *
     * @param title
     */
    public void setTitle(String title) {
        // Works before or after show: before, initData applies the stored text; after, titleTv
        // already exists and is updated at once.
        titleStr = title;
        if (null != titleTv) {
            titleTv.setText(titleStr);
        }
    }

    public SelfDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    /**
     * 从外界Activity为Dialog弹出框设置
     *
     * @param option 有两种弹出框样式
     */
    public SelfDialog(Context context, int option) {
        super(context, R.style.MyDialog);
        this.option = option;
    }

    public SelfDialog(Context context, String type) {
        super(context, R.style.MyDialog);
        this.type = type;
    }

    public SelfDialog(Context context, String type, String content2) {
        super(context, R.style.MyDialog);
        this.type = type;
        this.content2 = content2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both layouts must contain dialog_OK, dialog_NO and dialog_OK2, because initEvent uses
        // all three. Any other option uses the main layout.
        switch (option) {
            case 0:
            default:
                setContentView(R.layout.dialog);
                break;
            case 1:
                setContentView(R.layout.dialog_tel);

                break;
        }
        setCanceledOnTouchOutside(false);
        initView();
        initData();
        initEvent();
    }

    /**
     * 初始化界面的确定和取消监听器
     */
    private void initEvent() {
        //设置确定按钮被点击后，向外界提供监听
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open; the listener must call dismiss if it should close.
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }

            }
        });
        //设置取消按钮被点击后，向外界提供监听
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
        yes2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike yes and no, the second panel's OK closes the dialog and calls no
                // listener.
                dismiss();
            }
        });
    }

    public void initData() {
        // titleStr is checked only for null, so an empty title still overwrites the layout text,
        // while content2 and title are skipped when empty.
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


    /**
     * 初始化界面控件的显示数据
     */
    private void initView() {
        yes = this.findViewById(R.id.dialog_OK);
        no = this.findViewById(R.id.dialog_NO);
        titleTv = this.findViewById(R.id.dialog_msg);
        yes2 = this.findViewById(R.id.dialog_OK2);
        set_dialog = findViewById(R.id.set_dialog);
        set_dialog2 = findViewById(R.id.set_dialog2);
        dialog_msg2 = findViewById(R.id.dialog_msg2);
        tvTitle2 = findViewById(R.id.tvTitle2);
        // type must be non-null, since a switch on a null String throws.
        switch (type) {
            case "0":
                set_dialog2.setVisibility(View.GONE);
                set_dialog.setVisibility(View.VISIBLE);
                break;
            case "3":
                set_dialog2.setVisibility(View.GONE);
                no.setVisibility(View.GONE);
                set_dialog.setVisibility(View.VISIBLE);
                break;
            case "1":
                set_dialog2.setVisibility(View.VISIBLE);
                set_dialog.setVisibility(View.GONE);

                break;
        }
    }

    public void setYes2(Activity activity) {
        // yes2 is null until onCreate, so this does nothing before show; after show it replaces
        // the dismiss listener from initEvent, and the button then finishes the Activity instead
        // of closing the dialog.
        if (yes2 != null)
            yes2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
    }

    /**
     * 从外界Activity为Dialog设置点击事件
     */
    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }
}

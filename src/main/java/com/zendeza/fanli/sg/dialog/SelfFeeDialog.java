/*
 * Shows a modal dialog with one text input and two clickable views, both reporting to the same yes
 * listener through different methods. onCreate inflates the yaoqingma layout, initView finds the
 * submit view, the tvLogo view and the input, and initEvent wires the clicks, so getTxt works only
 * after the dialog has been shown.
 */
package com.zendeza.fanli.sg.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zendeza.fanli.sg.R;

public class SelfFeeDialog extends Dialog {
    private TextView yes;// 确定按钮
    private TextView tvLogo;
    private EditText pwEv;

    private onNoOnclickListener noOnclickListener;// 取消按钮被点击了的监听器
    private onYesOnclickListener yesOnclickListener;// 确定按钮被点击了的监听器

    /**
     * 设置取消按钮的监听
     *
     * @param onNoOnclickListener
     */
    public void setNoOnclickListener(onNoOnclickListener onNoOnclickListener) {
        this.noOnclickListener = onNoOnclickListener;
    }

    /**
     * 设置确定按钮的监听
     *
     * @param onYesOnclickListener
     */
    public void setYesOnclickListener(onYesOnclickListener onYesOnclickListener) {
        this.yesOnclickListener = onYesOnclickListener;
    }


    public SelfFeeDialog(Context context) {
        super(context, R.style.MyDialog);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.yaoqingma);
        setCanceledOnTouchOutside(false);
        // Neither the back key nor an outside tap closes it, and no handler here calls dismiss, so
        // the caller's listener must close it.
        setCancelable(false);
        initView();
        initEvent();

    }

    /**
     * 初始化界面的点击监听器
     */
    private void initEvent() {
        //设置确定按钮被点击后，向外界提供监听
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }

            }
        });
        tvLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both clicks depend on the one yes listener: with none set, neither does
                // anything.
                if (yesOnclickListener != null) {
                    yesOnclickListener.onLogoClick();
                }

            }
        });
    }


    /**
     * 初始化界面控件的显示数据
     */

    private void initView() {
        yes = this.findViewById(R.id.tijiao);
        tvLogo = this.findViewById(R.id.tvLogo);
        pwEv = this.findViewById(R.id.yqm_1);

    }

    /**
     * 从外界Activity为Dialog设置点击事件
     */
    public interface onYesOnclickListener {
        public void onYesClick();

        public void onLogoClick();
    }

    public interface onNoOnclickListener {
        public void onNoClick();
    }

    /**
     * 获取EditText输入框输入的String类型内容
     *
     * @return
     */
    public String getTxt() {
        // Trimmed, so surrounding spaces in the input are dropped and a blank entry gives an empty
        // string.
        return pwEv.getText().toString().trim();
    }
}

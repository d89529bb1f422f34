/*
 * Shows a single-input prompt dialog whose yes and no buttons report to listeners the caller sets.
 * The constructor picks the text variant; onCreate inflates the layout, looks up the views and
 * then wires the buttons, so the views and getTxt are usable only once the dialog has been shown.
 * The yes button leaves the dialog open, so the caller can read getTxt and decide when to dismiss,
 * while the no button always closes it.
 */
package com.zendeza.fanli.sg.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zendeza.fanli.sg.R;

public class NickNameDialog extends Dialog {
    private Button yes;// 确定按钮
    private Button no;// 取消按钮
    private EditText pwEv;

    private onNoOnclickListener noOnclickListener;// 取消按钮被点击了的监听器
    private onYesOnclickListener yesOnclickListener;// 确定按钮被点击了的监听器
    /**
     * Chooses the header text: 1 makes initView replace the title and info texts, and any other
     * value keeps what the layout defines.
     */
    int option = 0;// 有两种弹出框样式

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

    public NickNameDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    /**
     * 从外界Activity为Dialog弹出框设置
     *
     * @param option 有两种弹出框样式
     */
    public NickNameDialog(Context context, int option) {
        super(context, R.style.MyDialog);
        this.option = option;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_email);
        setCanceledOnTouchOutside(false);
        initView();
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
                // The dialog stays open here; the listener has to dismiss it, for example after
                // checking getTxt.
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }

            }
        });
        //取消按钮被点击后，向外界提供监听并关闭弹框
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
                // Runs after the listener, so the listener still sees the dialog showing and can
                // still read the input.
                dismiss();
            }
        });
    }

    /**
     * 初始化界面控件的显示数据
     */

    private void initView() {
        yes = this.findViewById(R.id.dialogPw_OK);
        no = this.findViewById(R.id.dialogPw_NO);
        pwEv = this.findViewById(R.id.pw_ev);
        // Runs after setContentView, so the title and info views already exist; option 0 leaves
        // the layout's own texts.
        if (option == 1) {
            TextView title = findViewById(R.id.title);
            title.setText("添加微信号");
            TextView info = findViewById(R.id.info);
            info.setText("请添加微信号，方便下级沟通");
        }
    }

    /**
     * 从外界Activity为Dialog设置点击事件
     */
    public interface onYesOnclickListener {
        public void onYesClick();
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
        // Trimmed, so input made only of spaces returns an empty string; pwEv is null until
        // onCreate has run.
        return pwEv.getText().toString().trim();
    }
}

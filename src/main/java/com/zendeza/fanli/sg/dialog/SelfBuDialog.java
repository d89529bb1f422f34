/*
 * Shows a modal input dialog that the user can leave only through its close or submit button, with
 * the submit action supplied by the caller. Views are looked up after setContentView in onCreate,
 * so setYesOnclickListener and getTxt must be called after the dialog has been shown.
 */
package com.zendeza.fanli.sg.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zendeza.fanli.sg.R;

public class SelfBuDialog extends Dialog {
    private Context mContext;
    private TextView yes;// 确定按钮
    EditText pw_ev;

    public SelfBuDialog(Context mContext) {
        super(mContext, R.style.MyDialog);
        this.mContext = mContext;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_bu);
        setCanceledOnTouchOutside(false);
        // Back key and outside taps do nothing, so close is the only way out without submitting.
        setCancelable(false);
        initView();
    }

    public void setYesOnclickListener(View.OnClickListener onTijiao) {
        findViewById(R.id.tijiao).setOnClickListener(onTijiao);
    }


    /**
     * 初始化界面控件的显示数据
     */

    private void initView() {
        yes = this.findViewById(R.id.tijiao);
        pw_ev = this.findViewById(R.id.pw_ev);
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public String getTxt() {
        // Returned untrimmed, spaces included.
        return pw_ev.getText().toString();
    }


}

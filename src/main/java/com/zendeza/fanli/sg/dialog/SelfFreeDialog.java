/*
 * Shows a modal notice about subsidised goods with a close button and a submit action supplied by
 * the caller. initView builds the notice text from a fixed sentence plus the app_name string
 * resource; setYesOnclickListener looks up the submit view directly, so it must be called after
 * the dialog has been shown.
 */
package com.zendeza.fanli.sg.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zendeza.fanli.sg.R;

public class SelfFreeDialog extends Dialog {
    private Context mContext;
    private TextView yes;// 确定按钮

    public SelfFreeDialog(Context mContext) {
        super(mContext, R.style.MyDialog);
        this.mContext = mContext;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_free);
        setCanceledOnTouchOutside(false);
        // Back key and outside taps are ignored, which leaves close and submit as the only ways
        // out.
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
        TextView feeInfo = findViewById(R.id.feeInfo);
        feeInfo.setText("亲，补贴商品需单件拍下，以原价购买哦，商家核对后补贴金额将由APP返还至" + mContext.getResources().getString(R.string.app_name) + "账户余额");
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}

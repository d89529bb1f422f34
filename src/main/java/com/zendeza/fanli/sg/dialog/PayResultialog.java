/*
 * Shows a payment result dialog with the amount and a look chosen by a type code, and closing it
 * also finishes the hosting Activity. The constructor keeps the Activity, amount and type;
 * onCreate inflates the layout, and then initView fills it and wires the close button.
 */
package com.zendeza.fanli.sg.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendeza.fanli.sg.R;

public class PayResultialog extends Dialog {

    private final String money;
    /**
     * Held as an Activity, not a plain Context, because dismiss calls finish on it.
     */
    private final Activity context;

    private EditText et;
    private TextView txt;
    private TextView tv2;
    private onYesOnclickListener listener;// 确定按钮被点击了的监听器
    String type;

    public PayResultialog(Activity context, String money, String type) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.money = money;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_pay_result);
        setCanceledOnTouchOutside(false);
        initView();
        initData();
    }


    private void initView() {
        ImageView icon = findViewById(R.id.icon);
        TextView txt1 = findViewById(R.id.txt1);
        TextView txt2 = findViewById(R.id.txt2);
        txt1.setText("支付金额：" + money + "元");
        // type must be non-null, since a switch on a null String throws. "1" keeps the layout
        // defaults, "2" only changes the status text, "3" switches to the weixin icon and a green
        // text colour, and "4" does both; any other code leaves the layout unchanged.
        switch (type) {
            case "1":
                break;
            case "2":
                txt2.setText("支付失败");
                break;
            case "3":
                icon.setImageResource(R.mipmap.weixin);
                txt1.setTextColor(Color.parseColor("#5FAD47"));
                txt2.setTextColor(Color.parseColor("#5FAD47"));
                break;
            case "4":
                icon.setImageResource(R.mipmap.weixin);
                txt1.setTextColor(Color.parseColor("#5FAD47"));
                txt2.setTextColor(Color.parseColor("#5FAD47"));
                txt2.setText("支付失败");
                break;

        }
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        // Every dismissal, from the close button or from a caller, ends the Activity too, so the
        // Activity closes together with the dialog.
        context.finish();
        super.dismiss();
    }

    private void initData() {
    }

    public interface onYesOnclickListener {
        public void onYesClick();
    }
}

/*
 * Image advertisement dialog that loads the picture from the given ResultBean at 80% of
 * MyApp.width. A tap on the image reports through the yes listener and closes the dialog, while
 * the close button only closes it. Taps outside do not close it.
 */
package com.zendeza.fanli.sg.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zendeza.fanli.sg.R;
import com.zendeza.fanli.sg.adapter.AdapterUtil;
import com.zendeza.fanli.sg.base.MyApp;
import com.zendeza.fanli.sg.bean.BaseBean;
import com.zendeza.fanli.sg.utils.Logger;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 图片广告dialog
 */
public class TklDialog extends Dialog {
    private onYesOnclickListener listener;
    private TextView txt;

    private EditText et;
    private TextView tv2;
    private final BaseBean.ResultBean bean;
    private final Activity context;

    /**
     * listener must not be null, because the image click calls it without a check.
     */
    public TklDialog(Activity context, BaseBean.ResultBean bean, onYesOnclickListener listener) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.bean = bean;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_ad);
        setCanceledOnTouchOutside(false);
        initView();
        initData();
    }

    private void initView() {
        SimpleDraweeView simple = findViewById(R.id.pic);
        // Display width for the image loader. With a MyApp.width of 1080 this is 864.0, which is
        // cast to 864 below.
        double w =  MyApp.width* 0.8;
        Logger.e("czy","--------MyApp.width * 0.8---"+w);
        AdapterUtil.setControllerListener(simple, bean.getPic(),  (int)w);
        findViewById(R.id.pic).setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                // The listener runs before dismiss, so it acts while the dialog is still showing.
                listener.onYesClick();
                dismiss();
            }
        });
        findViewById(R.id.close).setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initData() {

    }

    public interface onYesOnclickListener {
        public void onYesClick();
    }

    public interface onNoOnclickListener {
        public void onNoClick();
    }

}

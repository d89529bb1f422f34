/*
 * Shows a loading dialog whose image starts the R.anim.loading animation as soon as the dialog is
 * created. An optional listener is notified each time the dialog starts.
 */
package com.zendeza.fanli.sg.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.zendeza.fanli.sg.R;

public class LoadDialog extends Dialog {
    private final Context context;

    public LoadDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }


    public interface onStartLintener {
        void onStart();
    }

    public onStartLintener lintener;

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every show, so the listener fires once per show; set it before the first
        // show to receive that first call.
        if (lintener != null) {
            lintener.onStart();
        }
    }

    public void setLintener(onStartLintener lintener) {
        this.lintener = lintener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_load);
        // Tapping outside cancels the loading dialog.
        setCanceledOnTouchOutside(true);
        initView();
        initData();
    }

    private void initData() {

    }

    private void initView() {

        ImageView iv_lottery = findViewById(R.id.iv_lottery);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.loading);
        iv_lottery.startAnimation(animation);
    }
}

/*
 * Shows a modal dialog with a single bind button that forwards taps to a YesClick callback. The
 * dialog never dismisses itself, so the callback decides whether to close it.
 */
package com.zendeza.fanli.sg.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.zendeza.fanli.sg.R;

public class BindWXDialog extends Dialog {

    private TextView tvYes;

    private YesClick yesClick;

    public BindWXDialog(@NonNull Context context, YesClick yesClick) {
        super(context, R.style.MyDialog);
        // Only this constructor stores yesClick; the other two apply MyDialog and leave the
        // callback unset.
        this.yesClick = yesClick;
    }

    protected BindWXDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, R.style.MyDialog);
    }

    public BindWXDialog(@NonNull Context context, int theme) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bindwx);
        // Taps outside the dialog are ignored, so it stays open until the callback closes it or
        // the back key cancels it.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {

        tvYes = findViewById(R.id.tvBind);

        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yesClick.yes();
            }
        });

    }

    public interface YesClick {
        void yes();
    }
}

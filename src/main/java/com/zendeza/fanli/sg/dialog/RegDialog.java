/*
 * Shows a full-size prompt with a title and two buttons; each button closes the dialog and then
 * reports to the OnClick callback passed at construction. Views are found in onCreate, so the
 * three setters work only after the dialog has been shown.
 */
package com.zendeza.fanli.sg.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendeza.fanli.sg.R;
import com.zendeza.fanli.sg.base.MyApp;

public class RegDialog extends Dialog {
    TextView close, go;
    TextView title;
    /**
     * Must be non-null, because both button handlers call it without a check.
     */
    OnClick lis;
    Context context;

    public RegDialog(@NonNull Context context, OnClick lis) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.lis = lis;
    }

    public interface OnClick {
        void dismiss();
        void go();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialag_reg);
        LinearLayout all=findViewById(R.id.all);
        // Replaces the root's layout size with the app-wide width and height held in MyApp.
        all.getLayoutParams().width= MyApp.width;
        all.getLayoutParams().height=MyApp.height;

        title = findViewById(R.id.title);
        close = findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so the callback may show
                // another dialog or leave the screen.
                dismiss();
                lis.dismiss();
            }
        });
        go = findViewById(R.id.go);
        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                lis.go();
            }
        });
    }
    public void setClose(String s){
        close.setText(s);
    }
    public void setGo(String s){
        go.setText(s);
    }

    public void setTitle(String s){
        title.setText(s);
    }
}

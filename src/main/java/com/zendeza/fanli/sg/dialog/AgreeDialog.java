/*
 * Shows a full-screen agreement dialog whose web view switches between two agreement pages, then
 * reports the user's choice to an OnClick listener. onCreate sizes the root view to MyApp.width
 * and MyApp.height and loads getTONGHU first. Both buttons dismiss the dialog before calling the
 * listener.
 */
package com.zendeza.fanli.sg.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendeza.fanli.sg.R;
import com.zendeza.fanli.sg.base.MyApp;
import com.zendeza.fanli.sg.https.HttpAPI;

public class AgreeDialog extends Dialog {
    Context context;
    OnClick listener;

    public AgreeDialog(@NonNull Context context, OnClick listener) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diaog_agree);
        LinearLayout all = findViewById(R.id.all);
        TextView title = findViewById(R.id.title);
        TextView txt = findViewById(R.id.txt);
        WebView webView = findViewById(R.id.webView);
        title.setText("欢迎来到" + context.getResources().getString(R.string.app_name));
        all.getLayoutParams().width = MyApp.width;
        all.getLayoutParams().height = MyApp.height;
        ViewGroup.LayoutParams webParams = webView.getLayoutParams();
        // The web view takes two thirds of the stored screen height; with MyApp.height at 1920 it
        // gets (int)(1920 / 1.5) = 1280 px.
        webParams.height = (int) (MyApp.height / 1.5);
        webView.loadUrl(HttpAPI.INSTANCE.getTONGHU());
        txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle depends on the label matching this exact string, spaces and arrow
                // included. On a match the label flips and getYINSI loads; any other label text
                // loads getTONGHU and resets the label.
                if (txt.getText().equals("《隐私协议》 >")) {
                    txt.setText("《用户协议》 >");
                    webView.loadUrl(HttpAPI.INSTANCE.getYINSI());
                } else {
                    txt.setText("《隐私协议》 >");
                    webView.loadUrl(HttpAPI.INSTANCE.getTONGHU());
                }

            }
        });

        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so the constructor must receive a
                // non-null OnClick.
                dismiss();
                listener.dismiss();
            }
        });
        findViewById(R.id.go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.go();
            }
        });
    }

    public interface OnClick {
        void dismiss();

        void go();
    }
}

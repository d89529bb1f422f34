/*
 * Builds the no-network dialog with the MyDialog style and wires its retry button in onCreate,
 * once the content view is set.
 */
package com.zendeza.fanli.sg.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zendeza.fanli.sg.R;

/**
 * "No network" dialog; retry closes it and calls the listener, which reloads.
 */
public class WifiDialog extends Dialog {
    private final WifiLintener listener;

    public WifiDialog(Context context, WifiLintener listener) {
        super(context, R.style.MyDialog);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wifi);
        findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closed first, then the listener is called if one was given; with a null
                // listener, retry only closes the dialog.
                dismiss();
                if (listener != null) {
                    listener.wifi();
                }
            }
        });
    }

    public interface WifiLintener {
        void wifi();
    }
}

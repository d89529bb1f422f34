/*
 * When onCreate runs, fills the customer-service layout from the constructor's values. It sets the
 * name text and has Picasso load the image from the img URL. It also wires a copy button and a
 * close button.
 */
package com.zendeza.fanli.sg.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendeza.fanli.sg.R;
import com.zendeza.fanli.sg.utils.StringUtils;
import com.squareup.picasso.Picasso;

/**
 * Customer-service dialog: the service WeChat id (copyable) and its QR code image.
 */
public class SelfKeFuDialog extends Dialog {
    /**
     * Kept for the copy button, which hands it, together with the name, to StringUtils.setCopy.
     */
    private final Activity context;
    private final String name;
    private final String img;

    public SelfKeFuDialog(Activity context, String name, String img) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.name = name;
        this.img = img;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_kefu);
        ((TextView) findViewById(R.id.name)).setText(name);
        // With a null or empty URL the load is skipped, and the image view keeps whatever the
        // layout gives it.
        if (!TextUtils.isEmpty(img)) {
            Picasso.get().load(img).into((ImageView) findViewById(R.id.img));
        }
        findViewById(R.id.copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringUtils.setCopy(name, context);
            }
        });
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}

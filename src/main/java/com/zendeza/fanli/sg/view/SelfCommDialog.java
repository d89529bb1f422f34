/*
 * Shows the comment layout in the MyDialog style and wires its OK and cancel buttons to listeners
 * set beforehand. The input views are looked up only in onCreate. Until the dialog has been shown,
 * getTxt and getStars fall back to empty text and zero stars; after that they read the live field
 * values.
 */
package com.zendeza.fanli.sg.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.zendeza.fanli.sg.R;

/**
 * Dialog for writing a shop comment with a star rating. The buttons only call the listeners; the
 * caller reads getTxt()/getStars() and dismisses.
 */
public class SelfCommDialog extends Dialog {
    /**
     * Either listener may stay null. The matching button then does nothing, and the dialog stays
     * open.
     */
    private onNoOnclickListener noOnclickListener;
    private onYesOnclickListener yesOnclickListener;
    private EditText et;
    private RatingBar ratingBar;

    public SelfCommDialog(Activity context) {
        super(context, R.style.MyDialog);
    }

    public void setNoOnclickListener(onNoOnclickListener onNoOnclickListener) {
        this.noOnclickListener = onNoOnclickListener;
    }

    public void setYesOnclickListener(onYesOnclickListener onYesOnclickListener) {
        this.yesOnclickListener = onYesOnclickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_comm);
        et = findViewById(R.id.et);
        ratingBar = findViewById(R.id.ratingBar);
        findViewById(R.id.dialog_OK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
        findViewById(R.id.dialog_NO).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
    }

    /** The comment text ("" before the dialog is shown). */
    public String getTxt() {
        return et == null ? "" : et.getText().toString();
    }

    /** The number of stars chosen. */
    public int getStars() {
        // getRating returns a float, so the cast truncates: 3.5 stars reads as 3.
        return ratingBar == null ? 0 : (int) ratingBar.getRating();
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }
}

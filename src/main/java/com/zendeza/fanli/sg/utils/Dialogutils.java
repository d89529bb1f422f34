/*
 * Creates a dialog in the MyDialog style without showing it. Its content is the inflated
 * dialog_load layout, and the loading animation is already set running on its iv_lottery view.
 */
package com.zendeza.fanli.sg.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.zendeza.fanli.sg.R;

/**
 * Builds the loading dialog (the spinning image of dialog_load); callers decide how it may be
 * dismissed.
 */
public class Dialogutils {

    public static Dialog createLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.MyDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_load, null);
        // The animation is attached before the dialog is shown and begins once the view is first
        // drawn.
        view.findViewById(R.id.iv_lottery).startAnimation(AnimationUtils.loadAnimation(context, R.anim.loading));
        dialog.setContentView(view);
        return dialog;
    }
}

/*
 * Wraps a separate inner Dialog, styled CommonDialog, around a view supplied by the caller.
 * DialogBuilder must get setView before create(), and create() builds the inner dialog. showView,
 * dismissView and clickDisappear all act on that inner dialog, never on the CustomDialog itself.
 * Show and dismiss run only when the inner dialog's isShowing state calls for them.
 */
package com.zendeza.fanli.sg.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zendeza.fanli.sg.R;
import com.zendeza.fanli.sg.utils.Logger;

public class CustomDialog extends Dialog {

    private View mContentView;
    private Dialog mCustomDialog;
    private Context mContext;


    public static class DialogBuilder {
        public CustomDialog mDialog;
        public DialogBuilder(Context context){
            mDialog = new CustomDialog(context);
        }
        public DialogBuilder setView(View contentView){
            mDialog.mContentView = contentView;
            return this;
        }
        public CustomDialog create() {
            mDialog.build();
            return mDialog;
        }
    }

    private Dialog build() {
        mCustomDialog = new Dialog(mContext, R.style.CommonDialog);
        mCustomDialog.setCanceledOnTouchOutside(true);
        mCustomDialog.addContentView(mContentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mCustomDialog.setContentView(mContentView);
        return mCustomDialog;

    }

    public CustomDialog(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Depends on mCustomDialog, which only build() assigns, so call this after
     * DialogBuilder.create().
     */
    public CustomDialog clickDisappear(boolean bb){
       mCustomDialog.setCanceledOnTouchOutside(bb);
        return this;
    }

    /**
     * Any exception from show is logged rather than thrown, and this is returned so calls can
     * chain after create().
     */
    public CustomDialog showView(){
        try {
            if (mCustomDialog != null && !mCustomDialog.isShowing()) {
                mCustomDialog.show();
            }
        } catch (Exception e){
            Logger.e("BaseActivity","CustomDialog Exception " + e);
        }
        return this;
    }
    public void dismissView(){
        try {
            if (mCustomDialog != null && mCustomDialog.isShowing()) {
                mCustomDialog.dismiss();
            }
        } catch (Exception e){
            e.printStackTrace();
            Logger.e("CustomDialog","Exception 33" + e);
        }
    }
}

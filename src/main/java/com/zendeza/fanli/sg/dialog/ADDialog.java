/*
 * Adds no behaviour of its own: the constructor passes context, result and listener straight to
 * TklDialog. The nested interface only renames TklDialog's listener, so such a listener is
 * accepted there.
 */
package com.zendeza.fanli.sg.dialog;

import android.app.Activity;

import com.zendeza.fanli.sg.bean.BaseBean;

/**
 * The red-packet picture dialog: the picture ad of TklDialog (result's pic, tap to claim, close
 * button) under the listener type MainActivity uses.
 */
public class ADDialog extends TklDialog {

    public ADDialog(Activity context, BaseBean.ResultBean result, onYesOnclickListener listener) {
        super(context, result, listener);
    }

    public interface onYesOnclickListener extends TklDialog.onYesOnclickListener {
    }
}

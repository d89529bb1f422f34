/*
 * Full-screen dialog that shows a pasted text and lets the user pick a shopping platform to search
 * it on. If a TaoSearchListener was supplied, each platform button passes its type code back and
 * the dialog closes. Otherwise sou() closes the dialog and routes the text. Routing checks whether
 * the text is an invitation naming this app. If so, the code between two marker characters goes to
 * the phone-binding screen, or the whole text goes to the search result screen when a marker is
 * missing. Any other text is saved to search history and opened in the search screen with the
 * chosen platform code.
 */
package com.zendeza.fanli.sg.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendeza.fanli.sg.R;
import com.zendeza.fanli.sg.activity.SearchResultActivity;
import com.zendeza.fanli.sg.activity.SouActivity;
import com.zendeza.fanli.sg.activity.user.BindPhoneActivity;
import com.zendeza.fanli.sg.base.MyApp;
import com.zendeza.fanli.sg.utils.Logger;
import com.zendeza.fanli.sg.utils.Token;

/**
 * 选择搜索平台的dialog
 */
public class SelftaoSearchDialog extends Dialog {
    /**
     * Platform code last picked. It defaults to "5", the taobao code, and sou() sends it to the
     * search screen.
     */
    String type = "5";
    private final String key;
    /**
     * 提示内容
     */
    private TextView txt;

    private EditText et;
    private TextView tv2;
    private final Activity context;
    TaoSearchListener listener;

    /**
     * When no listener is set, sou() calls methods on key, so it must not be null.
     */
    public SelftaoSearchDialog(Activity context, String key) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.key = key;
    }

    public SelftaoSearchDialog(Activity context, String key, TaoSearchListener listener) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.listener = listener;
        this.key = key;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_tao);
        initView();
        initData();
    }

    @Override
    public void show() {
        // Any Exception from the base show() is logged and swallowed, so callers get no error and
        // the dialog just does not appear.
        try {
            super.show();
        } catch (Exception e) {
            Logger.e("SelftaoSearchDialog", "show ==" + e);
        }
    }

    private void initView() {
        txt = findViewById(R.id.txt);
        txt.setText(key);
        findViewById(R.id.quxiao).setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        RelativeLayout all = findViewById(R.id.all);
        // Sets the root layout to MyApp.width by MyApp.height.
        all.getLayoutParams().width = MyApp.width;
        all.getLayoutParams().height = MyApp.height;
        // Each platform button sets its own type code: taobao 5, jingdong 4, pinduoduo 3. With a
        // listener, the code is handed over and the dialog closes. Without one, sou() searches.
        findViewById(R.id.taobao).setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                type = "5";
                if (listener != null) {
                    listener.data(type);
                    dismiss();
                } else
                    sou();
            }
        });
        findViewById(R.id.jingdong).setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                type = "4";
                if (listener != null) {
                    listener.data(type);
                    dismiss();
                } else
                    sou();
            }
        });
        findViewById(R.id.pinduoduo).setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                type = "3";
                if (listener != null) {
                    listener.data(type);
                    dismiss();
                } else
                    sou();
            }
        });
    }

    void sou() {
        // Dismisses first, so the dialog is gone whichever screen starts next.
        dismiss();
        // An invitation is detected by the fixed phrase followed by the app_name string resource;
        // indexOf gives -1 when that phrase is absent.
        if (key.indexOf("邀请您加入" +
                context.getResources().getString(R.string.app_name)) != -1) {
            // 邀请码位于 \u24e8 与 \u24d9 之间
            int position = key.indexOf("\u24e8");
            // If the start marker is missing, this falls back to a plain search of the whole text
            // with goods_type "1".
            if (position == -1) {
                context.startActivity(new Intent(context, SearchResultActivity.class).putExtra("keyword", key).putExtra("goods_type", "1").putExtra("search", "1"));
                return;
            }
            int position2 = key.indexOf("\u24d9");
            if (position2 == -1) {
                context.startActivity(new Intent(context, SearchResultActivity.class).putExtra("keyword", key).putExtra("goods_type", "1").putExtra("search", "1"));
                return;
            }
            // Takes the text strictly between the markers. Example: a start marker at index 10 and
            // an end marker at index 16 give substring(11, 16), which is five characters.
            String ss = key.substring(position + 1, position2);
            Logger.e("ffffffff", "ss == " + ss);
            // Opens BindPhoneActivity with state 1 and the extracted code as qym.
            context.startActivity(new Intent(context, BindPhoneActivity.class).putExtra("state", 1).putExtra("qym", ss));
        } else {
            // Text that is not an invitation is recorded in search history before the search
            // screen opens with the current platform code.
            Token.INSTANCE.addHistory(key);
            SouActivity.Companion.openMain(context, key, type);
        }
    }

    /**
     * A listener set after creation applies from the next tap, since the click handlers read the
     * field each time.
     */
    public void setListener(TaoSearchListener listener) {
        this.listener = listener;
    }

    private void initData() {
    }

    /**
     * Receives the chosen platform code as a string: "5", "4" or "3".
     */
    public interface TaoSearchListener {
        public void data(String type);
    }

    public interface onNoOnclickListener {
        public void onNoClick();
    }

    public interface onYesOnclickListener {
        public void onYesClick();
    }

}

/*
 * Displays one fan's profile from a HomeCateBean.ResultBean in a dialog: name, level, invitation
 * code, weChat value, fan count, two money figures, registration time and avatar. Buttons close
 * the dialog or copy the invitation code. All fields are read once in onCreate, so later changes
 * to the bean do not appear until the dialog is created again.
 */
package com.zendeza.fanli.sg.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendeza.fanli.sg.R;
import com.zendeza.fanli.sg.adapter.AdapterUtil;
import com.zendeza.fanli.sg.bean.HomeCateBean;
import com.zendeza.fanli.sg.utils.DateUtils;
import com.zendeza.fanli.sg.utils.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class FansInfoDialog extends Dialog {
    Activity context;
    HomeCateBean.ResultBean result;

    public FansInfoDialog(@NonNull Activity context, HomeCateBean.ResultBean result) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.result = result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_fans);
        RelativeLayout all = findViewById(R.id.all);
        TextView name = findViewById(R.id.name);
        TextView shenfen = findViewById(R.id.shenfen);
        TextView yaoqingma = findViewById(R.id.yaoqingma);
        TextView weChat = findViewById(R.id.weChat);
        TextView fenshu = findViewById(R.id.fenshu);
        TextView month = findViewById(R.id.month_money);
        TextView all_money = findViewById(R.id.all_money);
        // This id comes from the R class of the com.baoyz.widget library, not from the app's own
        // R.
        TextView time = findViewById(com.baoyz.widget.R.id.time);
        SimpleDraweeView head = findViewById(R.id.head);


        name.setText(result.getNickname());///用户名称
        shenfen.setText(result.getGroup_name());//用户等级
        yaoqingma.setText(result.getInvitation());//邀请码
        // Null and empty both show the placeholder text, so this field never appears blank.
        if (result.getWeixin_user() != null && !result.getWeixin_user().equals("")) {
            weChat.setText(result.getWeixin_user());//微信号
        } else {
            weChat.setText("未填写");//微信号
        }
        fenshu.setText(result.getFans());//粉丝数量

        // Both values are set as given, with no formatting or null handling.
        month.setText(result.getLast_one_month_num());
        all_money.setText(result.getThis_month());
        time.setText("注册时间：" + DateUtils.Companion.time(result.getCreatetime()));//注册时间
        AdapterUtil.setImgB(head, result.getAvatar());
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies through StringUtils.setCopy, using the Activity the constructor required.
                StringUtils.setCopy(result.getInvitation(), context);
            }
        });
    }
}

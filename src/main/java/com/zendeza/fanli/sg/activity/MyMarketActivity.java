/*
 * Screen that only shows activity_mymarket and closes when ivBack is tapped; it loads no data.
 */
package com.zendeza.fanli.sg.activity;

import android.view.View;

import butterknife.OnClick;

import com.zendeza.fanli.sg.R;
import com.zendeza.fanli.sg.base.BaseActivity;

/**
 * 我的市场
 */
public class MyMarketActivity extends BaseActivity {

    @Override
    public void initView() {
        setContentView(R.layout.activity_mymarket);
    }

    @Override
    public void initData() {
    }

    @Override
    public void addActivity() {

    }

    @OnClick(R.id.ivBack)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack://返回
                finish();
                break;
        }
    }

}

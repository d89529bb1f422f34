/*
 * Shows the commission rules page: a fixed title on the shared layout, with the back button
 * closing the screen.
 */
package com.zendeza.fanli.sg.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendeza.fanli.sg.R;
import com.zendeza.fanli.sg.base.BaseActivity;

public class CommissionActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @Override
    public void initView() {
        setContentView(R.layout.activity_commission);
    }

    @Override
    public void initData() {
        tvTitle.setText("佣金制度");
    }

    /**
     * Empty body: unlike AutotrophyActivity, this screen is not added through MyApp.
     */
    @Override
    public void addActivity() {

    }

    @OnClick({R.id.ivBack})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }

    }

}

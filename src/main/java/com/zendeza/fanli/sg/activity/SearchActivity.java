/*
 * Takes the search option from the intent extra keyed by POSITION, hands it to a new AppFragment
 * through bind before the fragment is added, and places the fragment in flAll.
 */
package com.zendeza.fanli.sg.activity;

import android.content.Context;
import android.content.Intent;

import com.zendeza.fanli.sg.R;
import com.zendeza.fanli.sg.base.BaseActivity;
import com.zendeza.fanli.sg.base.MyApp;
import com.zendeza.fanli.sg.fragment.AppFragment;

/**
 * 搜索: hosts AppFragment. Option 1 searches stores, anything else (the default 0) searches goods.
 */
public class SearchActivity extends BaseActivity {
    private static final String POSITION = "SearchActivity";

    public static void openMain(Context context, int option) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(POSITION, option);
        // The flag lets openMain be called with a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_search);
    }

    @Override
    public void initData() {
        AppFragment fragment = new AppFragment();
        // bind runs before the transaction commits, so the fragment already has its option when it
        // is attached. An intent without the extra passes 0.
        fragment.bind(getIntent().getIntExtra(POSITION, 0));
        getSupportFragmentManager().beginTransaction().add(R.id.flAll, fragment).commit();
    }

    @Override
    public void addActivity() {
        MyApp.getInstance().addActivity(this);
    }
}

/*
 * Lists system notifications and lets the user delete one or clear them all. initRecy builds the
 * adapter, wires the radio group that switches type between "2" (rbAll) and "1" (rbZS), and loads
 * the first list. Every request goes through RtRxOkHttp with this activity as listener, and
 * httpResponse tells the replies apart by request code. Clearing asks for confirmation through
 * SelfDialog first. A single delete is sent straight from the adapter callback, and delBean keeps
 * the clicked item until its reply arrives. Pulling down reloads the list for the current type.
 */
package com.zendeza.fanli.sg.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baoyz.widget.PullRefreshLayout;
import com.zendeza.fanli.sg.R;
import com.zendeza.fanli.sg.adapter.AdapterUtil;
import com.zendeza.fanli.sg.base.BaseActivity;
import com.zendeza.fanli.sg.base.BaseParameter;
import com.zendeza.fanli.sg.base.MyApp;
import com.zendeza.fanli.sg.bean.BaseBean;
import com.zendeza.fanli.sg.bean.SystemBean;
import com.zendeza.fanli.sg.dialog.SelfDialog;
import com.zendeza.fanli.sg.https.HttpRxListener;
import com.zendeza.fanli.sg.https.RtRxOkHttp;
import com.zendeza.fanli.sg.utils.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import rx.Observable;

/**
 * 系统消息
 */
public class SystemNotificationActivity extends BaseActivity implements HttpRxListener, PullRefreshLayout
        .OnRefreshListener {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.right_txt)
    TextView right_txt;
    @BindView(R.id.rc_sys)
    RecyclerView rc_sys;
    @BindView(R.id.rbAll)
    RadioButton rbAll;
    @BindView(R.id.rbZS)
    RadioButton rbZS;
    @BindView(R.id.rgroup)
    RadioGroup rgroup;

    @BindView(R.id.pullRefreshLayout)
    PullRefreshLayout pullRefreshLayout;
    SelfDialog selfDialog;
    /**
     * Item last sent for deletion; the code-6 reply removes this exact object from the adapter.
     */
    SystemBean.ResultBean delBean;
    /**
     * Set to 1 on refresh; the list reply stops the refresh spinner only while it is 1.
     */
    private int page = 1;
    /**
     * Sent with every request: "2" for the rbAll tab, which is the default, and "1" for rbZS.
     */
    private String type = "2";
    private BaseQuickAdapter<SystemBean.ResultBean, BaseViewHolder> adapter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_systemnotification);
    }

    @Override
    public void initData() {
        pullRefreshLayout.setRefreshStyle(4);
        pullRefreshLayout.setOnRefreshListener(this);
        tvTitle.setText("消息");
        right_txt.setVisibility(View.VISIBLE);
        right_txt.setText("清空");
        initRecy();
        // Created once and reused: Yes sends the clear-all request and closes the dialog, No only
        // closes it.
        selfDialog = new SelfDialog(this);
        selfDialog.setYesOnclickListener(new SelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                getDelData();
                selfDialog.dismiss();
            }
        });
        selfDialog.setNoOnclickListener(new SelfDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                selfDialog.dismiss();
            }
        });
        right_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selfDialog.setTitle("确定清空系统通知么");
                selfDialog.show();
            }
        });
    }

    @Override
    public void addActivity() {
        MyApp.getInstance().addActivity(this);
    }

    private void initRecy() {
        adapter = AdapterUtil.getSystemAdapter(new AdapterUtil.DelSYSListener() {
            @Override
            public void del(SystemBean.ResultBean item) {
                delBean = item;
                getDelItem(item.getId());
            }
        });
        rc_sys.setLayoutManager(new LinearLayoutManager(this));
        rc_sys.setAdapter(adapter);
        rgroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbAll:
                        type = "2";
                        break;
                    case R.id.rbZS:
                        type = "1";
                        break;
                }
                // The adapter is emptied before reloading, so entries of the old type don't linger
                // while the new list loads.
                adapter.setNull();
                getSystemNet();
            }
        });
        getSystemNet();
    }

    private void getSystemNet() {
        BaseParameter baseParameter = BaseParameter.getHashMap();
        Observable<SystemBean> timeTask = RtRxOkHttp.getApiService().getSystemNet(baseParameter);
        baseParameter.put("token", SPUtils.getToken());
        baseParameter.put("type", type);
        RtRxOkHttp.getInstance().createRtRx(this, timeTask, this, 1);
    }

    /**
     * Clears every notification of the current type using delall "1" and request code 4.
     */
    private void getDelData() {
        BaseParameter baseParameter = BaseParameter.getHashMap();
        Observable<BaseBean> timeTask = RtRxOkHttp.getApiService().getRegDelPush(baseParameter);
        baseParameter.put("token", SPUtils.getToken());
        baseParameter.put("type", type);
        baseParameter.put("delall", "1");
        RtRxOkHttp.getInstance().createRtRx(this, timeTask, this, 4);
    }

    /**
     * Deletes one notification by id on the same endpoint as getDelData, but with delall "0" and
     * request code 6.
     */
    private void getDelItem(String id) {
        BaseParameter baseParameter = BaseParameter.getHashMap();
        Observable<BaseBean> timeTask = RtRxOkHttp.getApiService().getRegDelPush(baseParameter);
        baseParameter.put("token", SPUtils.getToken());
        baseParameter.put("type", type);
        baseParameter.put("id", id);
        baseParameter.put("delall", "0");
        RtRxOkHttp.getInstance().createRtRx(this, timeTask, this, 6);
    }

    @OnClick(R.id.ivBack)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    /**
     * Request codes: 1 loads the list, 4 clears all, 6 deletes one. Replies with readCache false
     * only stop the refresh spinner for the list request.
     */
    @Override
    public void httpResponse(Object object, boolean readCache, int requestCode) {
        if (readCache) {
            switch (requestCode) {
                case 1:
                    if (page == 1) {
                        pullRefreshLayout.setRefreshing(false);
                    }
                    SystemBean systemBean = (SystemBean) object;
                    // setNewData replaces the whole list rather than appending to it.
                    adapter.setNewData(systemBean.getResult());
                    break;
                case 4:
                    BaseBean appUrlBean = (BaseBean) object;
                    if (appUrlBean.getCode2() == 200) {
                        // The list is emptied only after the server reports 200.
                        adapter.setNull();
                    }
                    break;
                case 6:
                    BaseBean delBean = (BaseBean) object;
                    toastMsg(delBean.getMsg2());
                    if (delBean.getCode2() == 200) {
                        // this.delBean is the clicked item; the local delBean here is the reply
                        // that shadows it.
                        adapter.remove(this.delBean);
                    }
                    break;
            }
        } else if (requestCode == 1) {
            pullRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // Reloads for the current type from the first page.
        page = 1;
        getSystemNet();
    }

    @Override
    public void onMove(boolean b) {

    }
}

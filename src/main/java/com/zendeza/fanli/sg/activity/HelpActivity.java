/*
 * Shows a pull-to-refresh list of help entries fetched from the server. initView sets the layout,
 * and initData configures the refresh control and title and then calls initRecy. initRecy creates
 * the adapter before it sends the first request, so a response always has an adapter to fill. Each
 * request uses tag 1, and httpResponse replaces the list data when the returned code is 200. A
 * pull resets page to 1 and sends the same request again.
 */
package com.zendeza.fanli.sg.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baoyz.widget.PullRefreshLayout;
import com.zendeza.fanli.sg.R;
import com.zendeza.fanli.sg.adapter.AdapterUtil;
import com.zendeza.fanli.sg.base.BaseActivity;
import com.zendeza.fanli.sg.base.BaseParameter;
import com.zendeza.fanli.sg.base.MyApp;
import com.zendeza.fanli.sg.bean.HelpMyBean;
import com.zendeza.fanli.sg.https.HttpRxListener;
import com.zendeza.fanli.sg.https.RtRxOkHttp;
import com.zendeza.fanli.sg.utils.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import rx.Observable;

public class HelpActivity extends BaseActivity implements HttpRxListener, PullRefreshLayout.OnRefreshListener {
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.pullRefreshLayout)
    PullRefreshLayout pullRefreshLayout;
    /**
     * onRefresh resets this to 1. httpResponse stops the refresh spinner on success only while it
     * equals 1.
     */
    private int page=1;
    /**
     * Created in initRecy; httpResponse calls setNewData on it, so it must exist before a tag 1
     * response arrives.
     */
    private BaseQuickAdapter<HelpMyBean.ResultBean,BaseViewHolder> adapter;
    @Override
    public void initView() {
        setContentView(R.layout.activity_help);
    }

    @Override
    public void initData() {
        pullRefreshLayout.setRefreshStyle(4);
        // Registering this activity as the listener routes every pull gesture to onRefresh.
        pullRefreshLayout.setOnRefreshListener(this);
        textView.setText("新手教程");
        initRecy();
    }
    /**
 * 新手教程列表
 *
 * */
    private void getNet(){
        BaseParameter map=BaseParameter.getHashMap();
        Observable<HelpMyBean> observable=RtRxOkHttp.getApiService().getMyHelpNet(map);
        // Adds the saved login token to the same parameter map that was passed when the request
        // was built.
        map.put("token", SPUtils.getToken());
        // The final argument 1 is the tag that httpResponse switches on to recognise this
        // request's result.
        RtRxOkHttp.getInstance().createRtRx(this,observable,this,1);

    }

    /** 设置适配器*/
    public void initRecy(){
        // The adapter is attached before getNet is called, so the response handler never sees a
        // null adapter.
        adapter= AdapterUtil.getHelpAdapter(this);
        recy.setLayoutManager(new LinearLayoutManager(this));
        recy.setAdapter(adapter);
        getNet();
    }
    @Override
    public void addActivity() {
        MyApp.getInstance().addActivity(this);
    }

    @OnClick({R.id.ivBack})
    public void OnClick(View view){
        // The binding routes only the back button here, and that click closes the screen.
        switch (view.getId()){
            case R.id.ivBack:
                finish();
                break;
        }

    }

    @Override
    public void httpResponse(Object T, boolean msg, int tag) {
        // A failed request only stops the refresh spinner; the list keeps its current contents.
        if (!msg){
            pullRefreshLayout.setRefreshing(false);
            return;
        }
        switch (tag){
            case 1:
                if (page==1){
                    pullRefreshLayout.setRefreshing(false);
                }
                HelpMyBean myBean= (HelpMyBean) T;
                // A code other than 200 leaves the list unchanged. setNewData replaces the data
                // rather than appending, so a refresh shows only the latest result.
                if (myBean.getCode()==200){
                    adapter.setNewData(myBean.getResult());
                }
                break;

        }
    }

    @Override
    public void onRefresh() {
        // A pull always reloads from the first page and replaces the whole list.
        page=1;
        getNet();
    }

    @Override
    public void onMove(boolean moving) {

    }
}

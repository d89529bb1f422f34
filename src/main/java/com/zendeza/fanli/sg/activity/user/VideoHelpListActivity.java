/*
 * Shows a pull-to-refresh list of help videos fetched from the server and lets the user share a
 * video's link from a popup at the bottom of the screen. initData sets the title, prepares the
 * share popup and the list, then calls getNet. The reply comes back in httpResponse with request
 * code 1 and passes through setDataAll into setDataList. A list row calls shareVideo with a URL,
 * which is kept in shareUrl so the popup's share callbacks all send that same link. Pulling the
 * list down repeats the same request.
 */
package com.zendeza.fanli.sg.activity.user;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baoyz.widget.PullRefreshLayout;
import com.zendeza.fanli.sg.R;
import com.zendeza.fanli.sg.adapter.AdapterUtil;
import com.zendeza.fanli.sg.base.BaseActivity;
import com.zendeza.fanli.sg.base.BaseParameter;
import com.zendeza.fanli.sg.base.MyApp;
import com.zendeza.fanli.sg.bean.VideoHelpBean;
import com.zendeza.fanli.sg.dialog.ShareUrlPopupwindow;
import com.zendeza.fanli.sg.https.HttpRxListener;
import com.zendeza.fanli.sg.https.RtRxOkHttp;
import com.zendeza.fanli.sg.utils.Constant;
import com.zendeza.fanli.sg.utils.Logger;
import com.zendeza.fanli.sg.utils.QQShare;
import com.zendeza.fanli.sg.utils.WXShare;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class VideoHelpListActivity extends BaseActivity
        implements PullRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, HttpRxListener, AdapterUtil.CallBackVideo,
        ShareUrlPopupwindow.OnShareClickListener {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyc)
    RecyclerView recyc;
    @BindView(R.id.llAll)
    LinearLayout llAll;
    @BindView(R.id.pullRefreshLayout)
    PullRefreshLayout pullRefreshLayout;
    @BindView(R.id.llTitle)
    LinearLayout llTitle;
    @BindView(R.id.view)
    View view;
    /**
     * Built by AdapterUtil with this activity as its video callback, so rows can call shareVideo
     * and onMove here.
     */
    private BaseQuickAdapter<VideoHelpBean.ResultBean, BaseViewHolder> adapter;
    /**
     * Image list for the Qzone share; initData fills it with the single entry Constant.HTTP_LOGO.
     */
    private ArrayList<String> listShare;
    private ShareUrlPopupwindow mPopupwindow;
    /**
     * Set by shareVideo just before the popup opens and read by every share callback, so it is
     * null until a row has asked to share.
     */
    private String shareUrl;
    private List<String> list = new ArrayList<>();
    /**
     * txt1 and txt2 are the title and description sent with the QQ and Qzone shares.
     */
    String txt1 = "全网优惠券大全";
    String txt2 = "搜券神器，汇集全网内部优惠券，网购省钱，最高可省90%";
    /**
     * Tested by setDataAll and setDataList; it stays at 1 in this class, so every reply takes the
     * replace-the-list path.
     */
    private int page = 1;

    @Override
    public void initView() {
        setContentView(R.layout.activity_video_help_list);
    }

    @Override
    public void initData() {
        tvTitle.setText("教程及常见问题");
        ivBack.setVisibility(View.VISIBLE);
        listShare = new ArrayList<>();
        listShare.add(Constant.HTTP_LOGO);
        //分享的弹窗
        mPopupwindow = new ShareUrlPopupwindow(this, this,false);
        // initrecy runs before getNet so the adapter exists when the reply arrives.
        initrecy();
        getNet();
    }

    /**
     * Shows the loading dialog and builds the common parameter map. It hands the observable to
     * RtRxOkHttp with this activity as listener and request code 1, which httpResponse matches on.
     */
    private void getNet(){
        showLoading();
        BaseParameter baseParameter = BaseParameter.getHashMap();
        Observable<VideoHelpBean> listSrd = RtRxOkHttp.getApiService().getHelpVideoNet(baseParameter);
        RtRxOkHttp.getInstance().createRtRx(this, listSrd, this,1);
    }

    private void initrecy(){
        pullRefreshLayout.setRefreshStyle(4);
        pullRefreshLayout.setOnRefreshListener(this);
        adapter = AdapterUtil.getHelpVideoAdapter(this,this);
        recyc.setLayoutManager(new LinearLayoutManager(this));
        recyc.setAdapter(adapter);
    }

    @Override
    public void addActivity() {
        MyApp.getInstance().addActivity(this);
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh() {
        getNet();
    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void httpResponse(Object bean, boolean isSuccess, int requestCode) {
        if (isSuccess) {
            dismissLoading();
            if (1==requestCode) {
                VideoHelpBean result1 = (VideoHelpBean) bean;
                if (result1.getCode() == 200) {
                    setDataAll(result1);
                }
            }
        } else {
            dismissLoading();
            pullRefreshLayout.setRefreshing(false);
            toastMsg("网络不稳定,请稍后重试");
        }
    }

    /**
     * On the first page the refresh spinner is stopped before the list changes. A code other than
     * 200 would empty the list on page 1 and tell the adapter no more items will load.
     */
    private void setDataAll(VideoHelpBean bean) {
        if (page == 1){
            pullRefreshLayout.setRefreshing(false);
        }
        int code = bean.getCode();
        if (code == 200) {
            setDataList(bean.getResult());
        } else {
            if (page==1){
                adapter.setNull();
            }
            adapter.loadMoreEnd();
        }
    }

    //添加列表数据显示
    private void setDataList(List<VideoHelpBean.ResultBean> result) {
        // With page 1 the result replaces the rows; on any other page it is appended. A result of
        // fewer than 10 items, e.g. 7, calls loadMoreEnd to say no page follows, while 10 or more
        // calls loadMoreComplete. A null result throws at size().
        if (adapter != null) {
            if (page == 1) {
                adapter.setNewData(result);
            } else {
                adapter.addAll(result);
            }
            if (result.size() < 10) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void onMove(boolean isMove) {

    }

    @Override
    public void shareVideo(String shareUrl) {
        this.shareUrl =shareUrl;
        mPopupwindow.showAtLocation(llAll, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void wb() {

    }

    @Override
    public void weixin() {
        Logger.e("czy","----------shareUrl-----"+shareUrl);
        // weixin and pengyou both pass the stored URL to shareWX and differ only in the first
        // argument, 1 here and 0 in pengyou.
        WXShare.getInstance(this).shareWX(1,shareUrl);
    }

    @Override
    public void qq() {
        // Sends the link with the logo URL as its image and txt1 and txt2 as its text; zone sends
        // the same text but takes the image from listShare.
        QQShare.getInstance(this).onClickShare(shareUrl,Constant.HTTP_LOGO,txt1,txt2);
    }

    @Override
    public void zone() {
        QQShare.getInstance(this).shareToQzone(shareUrl,listShare,txt1,txt2);
    }

    @Override
    public void pengyou() {
        WXShare.getInstance(this).shareWX(0,shareUrl);
    }
}

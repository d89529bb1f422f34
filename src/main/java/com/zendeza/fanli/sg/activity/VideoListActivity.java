/*
 * Shows a paged list of video items that can switch between a one-column list and a two-column
 * grid, with sort tabs and a sort popup above it. Every query goes through getListNet, which sends
 * the current page and the sort code held in type, and the reply comes back through httpResponse
 * under request code 1. Any new query (refresh, tab click, popup choice, layout switch) first sets
 * page to 1, which setDataListAll and setDataList read to choose between replacing and appending
 * items. After a successful reply, page takes the value the server returned, and the next
 * load-more request sends that value.
 */
package com.zendeza.fanli.sg.activity;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baoyz.widget.PullRefreshLayout;
import com.zendeza.fanli.sg.R;
import com.zendeza.fanli.sg.adapter.AdapterUtil;
import com.zendeza.fanli.sg.base.BaseActivity;
import com.zendeza.fanli.sg.base.BaseParameter;
import com.zendeza.fanli.sg.base.MyApp;
import com.zendeza.fanli.sg.bean.VideoListBean;
import com.zendeza.fanli.sg.https.HttpRxListener;
import com.zendeza.fanli.sg.https.RtRxOkHttp;
import com.zendeza.fanli.sg.utils.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import rx.Observable;

/**
 * 视频购
 */

public class VideoListActivity extends BaseActivity implements PullRefreshLayout.OnRefreshListener
        , BaseQuickAdapter.RequestLoadMoreListener, HttpRxListener {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.llTitle)
    LinearLayout llTitle;
    @BindView(R.id.recyc)
    RecyclerView recyc;
    @BindView(R.id.pullRefreshLayout)
    PullRefreshLayout pullRefreshLayout;
    @BindView(R.id.btnZH)
    RadioButton btnZH;
    @BindView(R.id.btnPrice)
    RadioButton btnPrice;
    @BindView(R.id.btnXL)
    RadioButton btnXL;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.ivState)
    ImageView ivState;
    @BindView(R.id.rlTypeAll)
    RelativeLayout rlTypeAll;
    /**
     * Dimming overlay behind the sort popup. showPup makes it visible and the popup's dismiss
     * listener hides it again.
     */
    @BindView(R.id.viewbg)
    View viewbg;

    /**
     * adapter serves the linear layout and adapter2 the grid. Only the one matching isLine
     * receives data, and setAdapterState replaces it with a new instance on every switch.
     */
    private BaseQuickAdapter<VideoListBean.ResultBean, BaseViewHolder> adapter, adapter2;
    /**
     * Starts false, so the screen opens in the two-column grid.
     */
    private boolean isLine = false;
    /**
     * Page number sent with each request. It is 1 for a fresh query and is overwritten with the
     * server's page value after each successful reply.
     */
    private int page = 1;
    /**
     * Tracks which tab and arrow state was last chosen, so price and sales clicks can alternate.
     * Because it is static, the value is shared by every instance of this activity for the life of
     * the process.
     */
    private static String sort_type = "0";
    private PopupWindow typePopupWindow;
    private View popupView;
    private RadioGroup rgroupPup;

    @Override
    public void initView() {
        setContentView(R.layout.activity_video_list);
    }

    @Override
    public void initData() {
        tvTitle.setText("视频购");
        ivBack.setVisibility(View.VISIBLE);

        // The popup must exist before any click can call showPup. The adapter must be in place
        // before the first reply arrives.
        initDialidType();
        initRcy();
        getListNet(true);
    }

    /**
     * Builds the sort popup once and reuses it on every showPup call. Choosing an option maps the
     * checked button to a sort code (0, 3 or 6), closes the popup and reloads from page 1. An id
     * with no case leaves type unchanged but still reloads. RadioGroup only reports a change when
     * a different button becomes checked, so picking the option that is already checked does
     * nothing.
     */
    private void initDialidType() {
        popupView = getLayoutInflater().inflate(R.layout.pup_search_type, null);
        rgroupPup = findView(R.id.rgroupPup, popupView);
        typePopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT, true);
        rgroupPup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.rbOne:
                            type = "0";
                            break;
                        case R.id.rbTwo:
                            type = "3";
                            break;
                        case R.id.rbThree:
                            type = "6";
                            break;
                    }
                    typePopupWindow.dismiss();
                    page = 1;
                    getListNet(true);
                }
            }

        );

    }

    /**
     * Sends page, a fixed "t" value, the saved token and type (under the key "sort"). showLoad is
     * false for pull-to-refresh and load-more, because those have their own indicators. Request
     * code 1 is the only code httpResponse handles.
     */
    private void getListNet(boolean showLoad) {
        if (showLoad) showLoading();
        BaseParameter map = BaseParameter.getHashMap();
        map.put("page", "" + page);
        map.put("t", "4");
        map.put("token", SPUtils.getToken());
        map.put("sort", "" + type);
        Observable<VideoListBean> observable = RtRxOkHttp.getApiService().getVideoNet(map);
        RtRxOkHttp.getInstance().createRtRx(this, observable, this, 1);
    }

    private void initRcy() {
        pullRefreshLayout.setRefreshStyle(4);
        pullRefreshLayout.setOnRefreshListener(this);
        // Gives the composite tab its selected icon and resets the price and sales arrows to the
        // off icon.
        setSelectBtn(3);
        setAdapterState(isLine);
    }

    /**
     * Creates a fresh adapter each time, so a layout switch drops the items already loaded. The
     * caller must reset page and refetch. The linear adapter uses this activity as its load-more
     * listener and the grid uses the loadMore field; both end in getListNet(false).
     */
    private void setAdapterState(boolean isLine) {
        if (isLine) {//线性
            adapter = AdapterUtil.getVideoListAdapter(this);
            adapter.setOnLoadMoreListener(this);
            recyc.setLayoutManager(new LinearLayoutManager(this));
            recyc.setAdapter(adapter);
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
            recyc.setLayoutManager(gridLayoutManager);
            adapter2 = AdapterUtil.getVideoListAdapter2(this);
            recyc.setAdapter(adapter2);
            adapter2.setOnLoadMoreListener(loadMore);
        }
    }

    @Override
    public void addActivity() {
        MyApp.getInstance().addActivity(this);
    }

    @Override
    public void onRefresh() {
        // A refresh restarts from page 1. The spinner is cleared in setDataListAll or in the
        // failure branch of httpResponse.
        page = 1;
        getListNet(false);
    }

    @Override
    public void onLoadMoreRequested() {
        // page is not changed here. It already holds the value the server returned with the last
        // successful reply.
        getListNet(false);
    }

    @Override
    public void onMove(boolean isVisBottom) {

    }

    @Override
    public void httpResponse(Object result, boolean success, int requestCode) {
        // Runs on every reply, including refreshes and load-mores that never showed the dialog.
        dismissLoading();
        if (success) {
            if (requestCode == 1) setDataListAll((VideoListBean) result);
        } else {
            // On failure the refresh spinner stops and the active adapter is marked as failed, so
            // its footer lets the user retry.
            pullRefreshLayout.setRefreshing(false);
            BaseQuickAdapter<VideoListBean.ResultBean, BaseViewHolder> current = isLine ? adapter : adapter2;
            if (null != current) {
                current.loadMoreFail();
            }
        }
    }

    private void setDataListAll(VideoListBean bean) {
        // page still holds the page that was requested, since it is updated only after the data is
        // applied.
        if (page == 1) pullRefreshLayout.setRefreshing(false);
        if (bean.getCode() == 200) {
            setDataList(bean.getResult());
            // Example: a reply for page 1 that carries page 2 makes the next load-more request ask
            // for page 2.
            page = bean.getPage();
        } else {
            BaseQuickAdapter<VideoListBean.ResultBean, BaseViewHolder> current = isLine ? adapter : adapter2;
            if (null != current) {
                // A non-200 reply on the first page puts the adapter in its setNull state. On any
                // page it ends further loading.
                if (page == 1)
                    current.setNull();
                current.loadMoreEnd();
            }
        }
    }

    /**
     * Replaces the items for page 1 and appends them for later pages. A batch of fewer than 10
     * items counts as the last page: 7 items (or an empty list) call loadMoreEnd, while exactly 10
     * call loadMoreComplete so another page can be requested.
     */
    private void setDataList(List<VideoListBean.ResultBean> resultBeen) {
        if (isLine) {
            if (null != adapter) {
                if (page == 1) {
                    adapter.setNewData(resultBeen);
                } else {
                    adapter.addAll(resultBeen);
                }
                if (resultBeen.size() < 10) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        } else {
            if (null != adapter2) {
                if (page == 1) {
                    adapter2.setNewData(resultBeen);
                } else {
                    adapter2.addAll(resultBeen);
                }
                if (resultBeen.size() < 10) {
                    adapter2.loadMoreEnd();
                } else {
                    adapter2.loadMoreComplete();
                }
            }
        }

    }

    @OnClick({R.id.ivBack, R.id.btnZH, R.id.btnXL, R.id.btnPrice, R.id.ivState})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            // The composite tab resets sort_type to "0", so the next price or sales click starts
            // from that tab's first state. It does not change type or reload; a reload happens
            // only when a popup option is chosen.
            case R.id.btnZH:
                btnZH.setChecked(true);
                if (!"0".equals(sort_type)) {
                    sort_type = "0";
                }


                setSelectBtn(3);
                showPup();

                break;
            case R.id.btnPrice:
                btnPrice.setChecked(true);
                // Clicks alternate between two states. From "3" the tab goes to "4" (type 2, icon
                // index 2); from any other state it goes to "3" (type 1, icon index 1). For
                // example, three clicks in a row give 3, 4, 3.
                if ("3".equals(sort_type)) {
                    sort_type = "4";
                    type = "2";
                    setTabPic(btnPrice, 2);
                } else {
                    type = "1";
                    sort_type = "3";
                    setTabPic(btnPrice, 1);
                }
                setSelectBtn(1);
                page = 1;
                getListNet(true);
                break;
            case R.id.btnXL:
                btnXL.setChecked(true);
                // Same alternation as the price tab. From "5" it goes to "6" (type 4, icon 2);
                // otherwise it goes to "5" (type 7, icon 1).
                if ("5".equals(sort_type)) {
                    type = "4";
                    sort_type = "6";
                    setTabPic(btnXL, 2);
                } else {
                    type = "7";
                    sort_type = "5";
                    setTabPic(btnXL, 1);
                }
                setSelectBtn(2);
                page = 1;
                getListNet(true);
                break;
            case R.id.ivState:
                // Switching layout keeps the sort but discards the loaded items, so the list is
                // reloaded from page 1.
                isLine = !isLine;
                page = 1;
                setAdapterState(isLine);
                getListNet(true);
                break;
        }
    }

    /**
     * Places the popup at x 0, one pixel below the on-screen bottom edge of rlTypeAll, measured
     * with getGlobalVisibleRect. It is anchored to that view's parent.
     */
    private void showPup() {
        viewbg.setVisibility(View.VISIBLE);
        Rect frame = new Rect();
        rlTypeAll.getGlobalVisibleRect(frame);
        View rootLayout = (View) rlTypeAll.getParent();
        typePopupWindow.showAtLocation(rootLayout, Gravity.NO_GRAVITY, 0, frame.bottom + 1);
        typePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                viewbg.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Arrow icons indexed by setTabPic. By resource name, 0 is off, 1 is up, 2 is down, and 3 is
     * the composite tab's selected icon. Callers must pass 0 to 3.
     */
    private int[] iconIds = new int[]{R.mipmap.high_price_off,
            R.mipmap.high_price_up,
            R.mipmap.high_price_down,
            R.mipmap.icon_select00
    };


    /**
     * Puts iconIds[id] as the button's right-hand compound drawable. Any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    private void setTabPic(RadioButton btn, int id) {
        Drawable drawableRight = getResources().getDrawable(iconIds[id]);
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        //以左，上，右，下
        btn.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
    }

    /**
     * Resets the arrows of the tabs that are not selected: 1 means price is selected, 2 means
     * sales, 0 resets both, and 3 also marks the composite tab.
     */
    private void setSelectBtn(int id) {
        switch (id) {
            case 0:
                setTabPic(btnPrice, 0);
                setTabPic(btnXL, 0);
                break;
            case 1:
                setTabPic(btnXL, 0);
                break;
            case 2:
                setTabPic(btnPrice, 0);
                break;
            case 3:
                setTabPic(btnZH, 3);
                setTabPic(btnPrice, 0);
                setTabPic(btnXL, 0);
                break;
        }
    }

    /**
     * Sort code sent as "sort". It starts at "0", and the popup and tab clicks overwrite it.
     */
    private String type = "0";

    /**
     * Load-more listener for the grid adapter. It does the same as onLoadMoreRequested.
     */
    BaseQuickAdapter.RequestLoadMoreListener loadMore = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            getListNet(false);
        }
    };

}

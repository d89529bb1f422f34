/*
 * Shows a paged, pull-to-refresh feed of shareable posts and turns a chosen post into share
 * images. The flow starts in initData, which builds the list and loads page one through getNet.
 * Network replies come back through httpResponse, which uses request ID 1 for the feed and 4 for
 * the share link. Pressing share on a row fills listShare and fetches a share URL, and the popup
 * then opens. The picked channel runs goShares. Pictures load one by one into mTargetDay, a
 * CountDownLatch waits for all of them, and createImg writes the bitmaps to files and hands the
 * first one to the chosen channel.
 */
package com.zendeza.fanli.sg.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.baoyz.widget.PullRefreshLayout;
import com.zendeza.fanli.sg.R;
import com.zendeza.fanli.sg.activity.GoodDetailsActivity;
import com.zendeza.fanli.sg.activity.PicBrowseActivity;
import com.zendeza.fanli.sg.adapter.AdapterUtil;
import com.zendeza.fanli.sg.adapter.CircleChildItemAdapter;
import com.zendeza.fanli.sg.adapter.CircleChildItemAdapter2;
import com.zendeza.fanli.sg.base.BaseFragment;
import com.zendeza.fanli.sg.base.BaseParameter;
import com.zendeza.fanli.sg.base.CPresenter;
import com.zendeza.fanli.sg.base.MyApp;
import com.zendeza.fanli.sg.bean.BaseBean;
import com.zendeza.fanli.sg.bean.CircleListBean;
import com.zendeza.fanli.sg.dialog.LoadDialog;
import com.zendeza.fanli.sg.dialog.ShareUrlPopupwindow;
import com.zendeza.fanli.sg.https.HttpRxListener;
import com.zendeza.fanli.sg.https.RtRxOkHttp;
import com.zendeza.fanli.sg.utils.BitmapUtil;
import com.zendeza.fanli.sg.utils.Logger;
import com.zendeza.fanli.sg.utils.QQShare;
import com.zendeza.fanli.sg.utils.SPUtils;
import com.zendeza.fanli.sg.utils.StringUtils;
import com.zendeza.fanli.sg.utils.WXShare;
import com.zendeza.fanli.sg.view.MyGridView;
import com.zendeza.fanli.sg.zxing.encode.EncodingHandler;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import rx.Observable;

/**
 * The type field ("1" or "2") picks one of two feed modes, and it is read both when rows are drawn
 * and when requests are built. Picking a popup channel calls weixin, qq, zone or pengyou, and wb
 * does nothing.
 */
public class CircleFragment extends BaseFragment implements PullRefreshLayout.OnRefreshListener, HttpRxListener, ShareUrlPopupwindow.OnShareClickListener {
    @BindView(R.id.view)
    View view;
    /**
     * Created in initData. It supplies the loading dialog that getNet and getShareNet show and
     * httpResponse dismisses, and it also sends the share counter request.
     */
    CPresenter cPresenter;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rgroup)
    RadioGroup rgroup;
    @BindView(R.id.recyc)
    RecyclerView recyc;
    @BindView(R.id.pullRefreshLayout)
    PullRefreshLayout pullRefreshLayout;
    @BindView(R.id.llAll)
    LinearLayout llAll;
    @BindView(R.id.llTitle)
    LinearLayout llTitle;
    /**
     * The 1-based page to request next. The load-more listener increments it, and refresh, tab
     * changes and radio changes reset it to 1.
     */
    private int page = 1;
    private List<String> list = new ArrayList<>();
    @BindView(R.id.floBtn)
    ImageView floBtn;
    /**
     * Set by bind before the view is built. It is sent as the request type, and "2" also enables
     * the platform tabs and the plateform parameter.
     */
    private String type = "1";
    /**
     * Sent only when type is "2". Radio buttons set it to "1" or "2", and a tab at position p sets
     * it to p+1.
     */
    private String plateform = "1";
    private String share_name = "";
    private String share_avatar = "";
    private String link = "";
    LinearLayout llDes;
    LinearLayout llType;
    /**
     * Inflated share-card layout from select_share. initFirstPic looks up its children, and
     * setDataShare fills them before the card is rendered to a bitmap.
     */
    private View selectFrist;
    private View selectedView;
    String copy = "";
    ArrayList<Uri> shareListUri = new ArrayList<>();
    /**
     * Pictures of the post being shared. goShares makes one latch count per entry, and
     * loadSharePic walks it by shareIndex.
     */
    private List<CircleListBean.ResultBean.DataBean.PictBean> listShare = new ArrayList<>();
    ArrayList<Uri> shareListUriDay = new ArrayList<>();
    /**
     * Share channel chosen in the popup. 1 and 2 both go to WXShare with first arguments 1 and 0,
     * and 3 and 4 both go to QQShare with second arguments 0 and 1.
     */
    private int mOption = 1;
    /**
     * Measured size of the last view rendered by loadBitmapFromView, passed to WXShare along with
     * the first bitmap.
     */
    private int mW;
    private int mH;
    private View llItemAll;

    private View headView;
    private ShareUrlPopupwindow mPopupwindow;
    Unbinder unbinder;

    /**
     * Bitmaps made for the current share, in load order. createImg turns each one into a file and
     * URI, uses entry 0 for the share, then clears the list.
     */
    ArrayList<ViewBit> bitList = new ArrayList<>();
    /**
     * Absolute paths of files written by getImageUri3, in the same order as bitList when every
     * write succeeds. The QQ options share entry 0.
     */
    private ArrayList<String> pathList = new ArrayList<>();


    @Override
    public View initView() {
        return View.inflate(getActivity(), R.layout.fragment_circle,null);
    }

    @Override
    public void onMove(boolean isCondition) {

    }

    /**
     * Pairs a bitmap with a name; getImageUri3 puts the name between a timestamp and ".png" to
     * build the file name.
     */
    class ViewBit {
        String name;
        Bitmap bitmap;

        public ViewBit(String name, Bitmap bitmap) {
            this.name = name;
            this.bitmap = bitmap;
        }
    }

    /**
     * Binds one feed row per DataBean. Text, picture layout and click targets depend on type and
     * on how many picts the row has.
     */
    private BaseQuickAdapter<CircleListBean.ResultBean.DataBean, BaseViewHolder> adapter = new BaseQuickAdapter<CircleListBean.ResultBean.DataBean, BaseViewHolder>(R.layout.item_cricle) {
        @Override
        protected void convert(BaseViewHolder helper, CircleListBean.ResultBean.DataBean item, int position) {
            TextView tv = helper.getTextView(R.id.tvContent);
            helper.setText(R.id.shareNum, "分享 " + item.getShare_num());
            // Rows are recycled, so the old content click is removed first; only single-picture
            // rows in type "1" set a new one below.
            helper.getView(R.id.tvContent).setOnClickListener(null);
            if ("1".equals(type)) {
                String s = item.getIntro();
                if (item.getPicts().size() == 1) {
                    SpannableString spanableInfo = new SpannableString(decode(s) + "... 查看详情");
                    // Colors only the last four characters, which are the label appended above.
                    // The rest of the decoded intro keeps its default color.
                    spanableInfo.setSpan(new ForegroundColorSpan(Color.parseColor("#feb04c")), spanableInfo.length() - 4, spanableInfo.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tv.setText(spanableInfo);
                    CircleListBean.ResultBean.DataBean.PictBean bean = item.getPicts().get(0);
                    helper.getView(R.id.tvContent).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            GoodDetailsActivity.openMain(mContext, bean.getNum_iid(), "1", "","");
                        }
                    });
                } else {
                    tv.setText(decode(s));
                }
                // The ll1 block is shown only in type "1" and hidden otherwise.
                helper.getView(R.id.ll1).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.ll1).setVisibility(View.GONE);
                tv.setText(decode(item.getIntro()));
            }
            helper.setText(R.id.tvName, item.getUser_name()).setText(R.id.tvTime, item.getAdd_time())
                    .setText(R.id.comment, item.getComment());
            AdapterUtil.setImg((SimpleDraweeView) helper.getView(R.id.sdvPic), item.getAvatar_image());
            // The grid always gets an adapter over every pict, but with exactly one pict it is
            // hidden below in favor of the single large image.
            CircleChildItemAdapter adapter = new CircleChildItemAdapter(getActivity(), item.getPicts(), type);
            MyGridView mgv = helper.getView(R.id.mgv);
            mgv.setAdapter(adapter);
            // With one picture, gif_view shows it at half the screen width. For example, a
            // 1080-pixel-wide screen gives 540.
            if (item.getPicts().size() == 1) {//只有一张或 二级列表
                if ("1".equals(type)) {
                    if (item.getPicts().size() == 1) {//直接显示一级列表图
                        mgv.setVisibility(View.GONE);
                        helper.getView(R.id.gif_view).setVisibility(View.VISIBLE);
                        AdapterUtil.setControllerListener((SimpleDraweeView) helper.getView(R.id.gif_view), item.getPicts().get(0).getPict_url(), (int) (MyApp.width * 0.5));
                        helper.getView(R.id.gif_view).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CircleListBean.ResultBean.DataBean.PictBean bean = item.getPicts().get(0);
                                ArrayList<String> list = new ArrayList<>();
                                list.add(item.getPicts().get(0).getPict_url());
                                if ("1".equals(type)) {
                                    GoodDetailsActivity.openMain(mContext, bean.getNum_iid(), "1", "","");
                                } else {
                                    Intent intent = new Intent(mContext, PicBrowseActivity.class);
                                    intent.putExtra("num", 0);
                                    intent.putStringArrayListExtra("list", list);
                                    mContext.startActivity(intent);
                                }
                            }
                        });
                    } else {
                        mgv.setVisibility(View.VISIBLE);
                        helper.getView(R.id.gif_view).setVisibility(View.GONE);
                        CircleChildItemAdapter2 adapter23 = new CircleChildItemAdapter2(getActivity(), item.getPicts().get(0).getSmall_images(), type);
                        if (item.getPicts().get(0).getSmall_images().size() == 4) {
                            mgv.setNumColumns(2);
                        }
                        mgv.setAdapter(adapter23);
                    }
                } else {
                    // In type "2" a single picture also goes to gif_view, and because type is not
                    // "1" its click ends in PicBrowseActivity with a one-URL list opened at index
                    // 0.
                    mgv.setVisibility(View.GONE);
                    helper.getView(R.id.gif_view).setVisibility(View.VISIBLE);
                    AdapterUtil.setControllerListener((SimpleDraweeView) helper.getView(R.id.gif_view), item.getPicts().get(0).getPict_url(), (int) (MyApp.width * 0.5));
                    helper.getView(R.id.gif_view).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CircleListBean.ResultBean.DataBean.PictBean bean = item.getPicts().get(0);
                            ArrayList<String> list = new ArrayList<>();
                            list.add(item.getPicts().get(0).getPict_url());
                            if ("1".equals(type)) {
                                GoodDetailsActivity.openMain(mContext, bean.getNum_iid(), "1", "","");
                            } else {
                                Intent intent = new Intent(mContext, PicBrowseActivity.class);
                                intent.putExtra("num", 0);
                                intent.putStringArrayListExtra("list", list);
                                mContext.startActivity(intent);
                            }
                        }
                    });
                }
            } else {
                // Four pictures are laid out as a 2x2 grid.
                if (item.getPicts().size() == 4) {
                    mgv.setNumColumns(2);
                }
                mgv.setVisibility(View.VISIBLE);
                helper.getView(R.id.gif_view).setVisibility(View.GONE);
            }
            helper.getView(R.id.tvCopy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StringUtils.setCopy(decode(item.getIntro()), getActivity());
                }
            });
            helper.getView(R.id.tvShare).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the share to the server, then raises the shown count locally without
                    // waiting for the reply. share_num must be numeric, or Integer.valueOf throws.
                    // For example, "5" becomes "6" and the label shows 6.
                    cPresenter.getShareNum(item.getId());
                    int temp = Integer.valueOf(item.getShare_num()) + 1;
                    item.setShare_num(temp + "");
                    helper.setText(R.id.shareNum, "分享 " + temp);
                    listShare.clear();
                    CircleListBean.ResultBean.DataBean.PictBean bean;
                    // A single-product post in type "1" is expanded. The main pict comes first,
                    // then one copied PictBean per small image that takes its URL but the product
                    // fields of the main pict, so each share card shows the same product.
                    if ("1".equals(type) && item.getPicts().size() == 1) {
                        bean = item.getPicts().get(0);
                        listShare.add(item.getPicts().get(0));
                        ArrayList<String> smallImages = item.getPicts().get(0).getSmall_images();
                        if (smallImages != null) {
                            for (int i = 0; i < smallImages.size(); i++) {
                                CircleListBean.ResultBean.DataBean.PictBean bean1 = new CircleListBean.ResultBean.DataBean.PictBean();
                                bean1.setPict_url(smallImages.get(i));
                                bean1.setNum_iid(bean.getNum_iid());
                                bean1.setTitle(bean.getTitle());
                                bean1.setPrice(bean.getPrice());
                                bean1.setCoupon_price(bean.getCoupon_price());
                                bean1.setCoupon_money(bean.getCoupon_money());
                                bean1.setUser_type(bean.getUser_type());
                                listShare.add(bean1);
                            }
                        }
                    } else {
                        listShare.addAll(item.getPicts());
                    }
                    // The intro is copied to the clipboard before the share URL request, and
                    // getShareNet uses goodID, so goodID is set first.
                    StringUtils.setCopy(decode(item.getIntro()), getActivity());
                    setInitPic();
                    goodID = item.getNum_iid();
                    getShareNet();
                }
            });
        }
    };

    String goodID = "";
    private String userID = "";

    /**
     * Paging moves forward one page per request. setDataList appends when page is above 1, and an
     * empty or null page ends loading.
     */
    BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            ++page;
            getNet(false);
        }
    };
    RadioButton btnTB;
    RadioButton btnPDD;
    RadioButton btnJD;
    RadioGroup radioGroup2;
    @BindView(R.id.shopTab4)
    TabLayout shopTab4;

    public static String decode(String unicodeStr) {
        if (unicodeStr == null) {
            return null;
        }
        StringBuffer retBuf = new StringBuffer();
        int maxLoop = unicodeStr.length();
        for (int i = 0; i < maxLoop; i++) {
            if (unicodeStr.charAt(i) == '\\') {
                if ((i < maxLoop - 5) && ((unicodeStr.charAt(i + 1) == 'u') || (unicodeStr.charAt(i + 1) == 'U')))
                    try {
                        retBuf.append((char) Integer.parseInt(unicodeStr.substring(i + 2, i + 6), 16));
                        // Together with the loop's own increment, this skips all six characters of
                        // the escape.
                        i += 5;
                    } catch (NumberFormatException localNumberFormatException) {
                        retBuf.append(unicodeStr.charAt(i));
                    }
                else {
                    retBuf.append(unicodeStr.charAt(i));
                }
            } else {
                retBuf.append(unicodeStr.charAt(i));
            }
        }
        return retBuf.toString();
    }

    /**
     * Asks for the share URL of goodID as request 4. The loading dialog it shows is dismissed in
     * httpResponse, which then opens the share popup on code2 200.
     */
    private void getShareNet() {
        cPresenter.customdialog.showView();
        BaseParameter parameter = BaseParameter.getHashMap();
        Observable<BaseBean> observable = RtRxOkHttp.getApiService().getSetShareAppNet(parameter);
        parameter.put("token", SPUtils.getToken());
        parameter.put("type", "2");
        parameter.put("num_iid", goodID);
        parameter.put("goods_type", "1");
        RtRxOkHttp.getInstance().createRtRx(getActivity(), observable, this, 4);
    }

    /**
     * Starts a Picasso load for each picture in listShare. The callbacks are empty, so no result
     * is used here.
     */
    private void setInitPic() {
        for (CircleListBean.ResultBean.DataBean.PictBean bean : listShare) {
            Picasso.get().load(bean.getPict_url()).into(new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {


                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            });
        }
    }

    /**
     * Looks up the share-card children once, inside selectFrist. The card is never attached to a
     * window, which is why its views are found through findView on that root.
     */
    private void initFirstPic() {
        //第一张图
        ivFirstPic = (ImageView) findView(R.id.ivFirstPic, selectFrist);
        ivState2 = (ImageView) findView(R.id.ivState2, selectFrist);
        ivCode2 = (ImageView) findView(R.id.ivCode2, selectFrist);
        llAllPic = (LinearLayout) findView(R.id.llAllPic, selectFrist);
        tvPicName2 = (TextView) findView(R.id.tvPicName2, selectFrist);
        tvPrice2 = (TextView) findView(R.id.tvPrice2, selectFrist);
        tvView = (TextView) findView(R.id.tvView, selectFrist);
        tvOldPrice2 = (TextView) findView(R.id.tvOldPrice2, selectFrist);
        tvQuan2 = (TextView) findView(R.id.tvQuan2, selectFrist);

        setParamWidth(tvPicName2, false);
        setParamWidth(ivFirstPic, true);
        ivFirstPic.setScaleType(ImageView.ScaleType.FIT_XY);
        ivFirstPic.setAdjustViewBounds(true);
    }

    /**
     * Sets the width to 80% of MyApp.width, and the height to the same value when asked, which
     * makes it square. For example, 1080 gives 864, or 864x864.
     */
    private void setParamWidth(View v, boolean height) {
        int width = MyApp.width;
        ViewGroup.LayoutParams params = v.getLayoutParams();
        params.width = (int) (width * 0.8);
        if (height) {
            params.height = params.width;
        }
        v.setLayoutParams(params);
    }

    private ImageView ivFirstPic;
    private ImageView ivState2;
    private ImageView ivCode2;
    private LinearLayout llAllPic;
    private TextView tvPicName2;
    private TextView tvPrice2;
    private TextView tvView;
    private TextView tvOldPrice2;
    private TextView tvQuan2;

    SimpleDraweeView sdvBanner;

    /**
     * Must run after bind, since type decides whether the platform tabs are visible. It also
     * starts the first feed load through initRecyc.
     */
    @Override
    public void initData() {
        cPresenter = new CPresenter(getContext());
        selectFrist = View.inflate(getActivity(), R.layout.select_share, null);
        mPopupwindow = new ShareUrlPopupwindow(getActivity(), this, false);
        tvTitle.setText("发圈");
        dialog = new LoadDialog(getActivity());
        initHead();

        initFirstPic();
        initRecyc();
        userID = SPUtils.getID();
        if (type.equals("2")) {
            shopTab4.setVisibility(View.VISIBLE);
        } else {
            shopTab4.setVisibility(View.GONE);
        }
        shopTab4.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position 0 becomes plateform "1". The list is emptied and page 1 is loaded
                // again with the dialog.
                plateform = (tab.getPosition() + 1) + "";
                page = 1;
                adapter.setNull();
                getNet(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Sets the feed mode and returns this for chaining. It has to be called before initData to
     * affect the tabs and the first request.
     */
    public CircleFragment bind(String type) {
        this.type = type;
        return this;
    }

    @BindView(R.id.rbBK)
    RadioButton rbBK;
    @BindView(R.id.rbXC)
    RadioButton rbXC;

    private void initHead() {
        rgroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked ID leaves plateform as it was but still reloads page 1.
                switch (checkedId) {
                    case R.id.rbBK:
                        plateform = "1";
                        break;
                    case R.id.rbXC:
                        plateform = "2";
                        break;
                }
                page = 1;
                getNet(true);
            }
        });

    }

    private void initRecyc() {
        pullRefreshLayout.setRefreshStyle(4);
        pullRefreshLayout.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(loadMoreListener);
        recyc.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyc.setAdapter(adapter);
        recyc.setFocusable(false);
        getNet(true);
    }


    /**
     * Builds feed request 1 from page and type. The dialog is shown only when isFrist is true, so
     * refresh and load-more rely on their own indicators.
     */
    private void getNet(boolean isFrist) {
        if (isFrist) {
            cPresenter.customdialog.showView();
        }
        BaseParameter parameter = BaseParameter.getHashMap();
        Observable<CircleListBean> observable = RtRxOkHttp.getApiService().getCircleListNet(parameter);
        parameter.put("page", page + "");
        parameter.put("type", type);
        if (type.equals("2")) {
            parameter.put("plateform", plateform);
        }
        RtRxOkHttp.getInstance().createRtRx(getActivity(), observable, this, 1);
    }

    @Override
    public void onRefresh() {
        page = 1;
        getNet(false);
    }

    /**
     * Any reply, successful or not, dismisses the dialog and stops the refresh spinner. A failed
     * request only marks load-more as failed.
     */
    @Override
    public void httpResponse(Object response, boolean isSuccess, int requestID) {
        cPresenter.customdialog.dismissView();
        pullRefreshLayout.setRefreshing(false);
        if (isSuccess) {
            switch (requestID) {
                case 1:
                    setDataAll((CircleListBean) response);
                    break;
                case 4:
                    BaseBean b = (BaseBean) response;
                    if (b.getCode2() == 200) {
                        shareUrl = b.getResult().getUrl();
                        mPopupwindow.showAtLocation(llAll, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
                    }
                    break;
            }


        } else {
            if (adapter != null) {
                adapter.loadMoreFail();
            }
        }
    }

    /**
     * On code 200 it stores the share name and avatar and shows the rows. In type "2" the tabs are
     * built once from source_material, while listTab is still null. Any other code empties the
     * list on page 1 and stops further loading.
     */
    private void setDataAll(CircleListBean bean) {
        if (page == 1) {
            pullRefreshLayout.setRefreshing(false);
        }
        if (bean.getCode() == 200) {
            share_name = bean.getResult().getShare_name();
            share_avatar = bean.getResult().getShare_avatar();
            setDataList(bean.getResult().getData());
            if (type.equals("2") && listTab == null) {
                listTab = bean.getResult().getSource_material();
                shopTab4.removeAllTabs();
                for (int i = 0; i < listTab.size(); i++) {
                    shopTab4.addTab(shopTab4.newTab().setText(listTab.get(i).share_title));
                }
            }
        } else {
            if (page == 1) {
                adapter.setNull();
            }
            adapter.loadMoreEnd();
        }
    }

    /**
     * Page 1 replaces the rows and later pages append. An empty or null page ends load-more, and
     * any other page lets the next one load.
     */
    private void setDataList(List<CircleListBean.ResultBean.DataBean> allList) {
        if (allList == null) {
            adapter.loadMoreEnd();
            return;
        }
        if (adapter != null) {
            if (page == 1) {
                adapter.setNewData(allList);
            } else {
                adapter.addAll(allList);
            }
            if (allList.size() < 1) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }

    }

    /**
     * Draws a QR code of str at size width into iv and keeps the bitmap in codeBitMap. If encoding
     * throws, iv is left as it was and null is returned.
     */
    private Bitmap create2Code(String str, ImageView iv) {
        Logger.d("ffff", "dddd key==" + str);
        Bitmap bitmap = null;
        try {
            bitmap = EncodingHandler.create2Code(str, width);
            iv.setImageBitmap(bitmap);
            codeBitMap.add(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    int width = 800;

    @Override
    public void weixin() {
        mOption = 1;
        goShares();
    }

    @Override
    public void qq() {
        mOption = 3;
        goShares();
    }

    @Override
    public void zone() {
        mOption = 4;
        goShares();
    }

    @Override
    public void wb() {
    }

    @Override
    public void pengyou() {
        mOption = 2;
        goShares();
    }


    List<CircleListBean.ResultBean.Source_material> listTab;

    /**
     * Passes the result to the Tencent SDK with no listener before the normal handling.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, null);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (MyApp.share == 1) {
            MyApp.share = 0;
        }
    }

    private File mFile;
    private LoadDialog dialog;

    /**
     * Renders v with a white cache background into a bitmap and adds it both to viewBitMap and,
     * under fileName, to bitList for createImg.
     */
    @RequiresApi(19)
    public void viewSaveToImage3(String fileName, View v) {
        v.setDrawingCacheEnabled(true);
        // 设置绘图缓存模式
        v.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // 设置绘图缓存的背景颜色
        v.setDrawingCacheBackgroundColor(Color.WHITE);
        Bitmap viewBitmap = loadBitmapFromView(v);
        v.destroyDrawingCache();
        viewBitMap.add(viewBitmap);
        bitList.add(new ViewBit(fileName, viewBitmap));
    }

    /**
     * 按 view 的测量尺寸把它绘制到白底的 bitmap 上
     */
    private Bitmap loadBitmapFromView(View v) {
        // UNSPECIFIED specs measure the view at its own content size, since the card is not laid
        // out in any window. The result also sets mW and mH.
        v.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        mH = v.getMeasuredHeight();
        mW = v.getMeasuredWidth();
        Logger.e("vvvvvvvvv", "mH == " + mH);
        Logger.e("vvvvvvvvv", "mW == " + mW);
        // 创建对应大小的bitmap
        Bitmap bmp = Bitmap.createBitmap(mW, mH,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.WHITE);
        v.layout(0, 0, mW, mH);
        v.draw(canvas);
        return bmp;
    }

    private ArrayList<Bitmap> codeBitMap = new ArrayList<>();
    private ArrayList<Bitmap> viewBitMap = new ArrayList<>();

    /**
     * Each share starts with shareIndex at 0 and a latch of one count per picture. Loading begins
     * before the dialog appears. When the dialog shows, a thread posts createImg back to the UI
     * thread.
     */
    private void goShares() {
        shareListUriDay.clear();
        shareIndex = 0;
        shareLatch = new CountDownLatch(listShare.size());
        loadSharePic();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                createImg();
                            }
                        });

                    }
                }).start();
            }
        });
        dialog.show();
    }

    private int shareIndex;
    private CountDownLatch shareLatch;

    /**
     * Loads one picture at a time, in order. The next load begins only after mTargetDay reports
     * success or failure, and it stops once shareIndex reaches the list size.
     */
    private void loadSharePic() {
        if (shareIndex >= listShare.size()) {
            return;
        }
        CircleListBean.ResultBean.DataBean.PictBean bean = listShare.get(shareIndex);
        if (type.equals("1")) {
            setDataShare(bean);
        } else {
            Picasso.get().load(bean.getPict_url()).into(mTargetDay);
        }
    }

    /**
     * Every finished picture, loaded or failed, counts the latch down once. With three pictures,
     * createImg resumes after the third callback.
     */
    private void nextSharePic() {
        shareIndex++;
        shareLatch.countDown();
        loadSharePic();
    }

    /**
     * A worker thread waits on the latch, so sharing starts only after every picture is handled.
     * It then writes each bitmap to a file and uses entry 0 for the channel in mOption, then
     * clears both lists.
     */
    void createImg() {
        Logger.e("vvvvvvv", "dddddd  bitList.size()===== " + bitList.size());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    shareLatch.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                for (int i = 0; i < bitList.size(); i++) {
                    // getImageUri3 returns null and adds no path when the write fails, so null
                    // URIs may land in shareListUriDay.
                    shareListUriDay.add(getImageUri3(bitList.get(i)));
                }
                dialog.dismiss();
                switch (mOption) {
                    case 1:
                        WXShare.getInstance(getActivity()).shareWX(1, bitList.get(0).bitmap, mW, mH);
                        break;
                    case 2:
                        WXShare.getInstance(getActivity()).shareWX(0, bitList.get(0).bitmap, mW, mH);
                        break;
                    case 3:
                        QQShare.getInstance(getActivity()).onClickShare(pathList.get(0), 0);
                        break;
                    case 4:
                        QQShare.getInstance(getActivity()).onClickShare(pathList.get(0), 1);
                        break;
                }
                // Cleared after every share so the next share starts with empty lists.
                pathList.clear();
                bitList.clear();

            }
        }).start();
    }

    /**
     * Shared load target for the share pictures. In type "1" the bitmap is put into the card, and
     * the whole card is rendered. Otherwise the raw bitmap is kept as it is.
     */
    private Target mTargetDay = new Target() {
        @Override
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
            if (type.equals("1")) {
                ivFirstPic.setImageBitmap(bitmap);
                viewSaveToImage3("sahre" + 1, llAllPic);
            } else {
                bitList.add(new ViewBit("sahre" + 1, bitmap));
            }
            nextSharePic();
        }


        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            nextSharePic();
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    };

    String shareUrl = "";

    /**
     * Fills the share card before its picture loads. The QR code encodes shareUrl, and user_type 0
     * to 3 picks the badge icon, while other values keep the previous one.
     */
    private void setDataShare(CircleListBean.ResultBean.DataBean.PictBean bean) {
        create2Code(shareUrl, ivCode2);
        switch (bean.getUser_type() + "") {
            case "0":
                ivState2.setImageResource(R.mipmap.tb21);
                break;
            case "1":
                ivState2.setImageResource(R.mipmap.icon_tm2);
                break;
            case "2":
                ivState2.setImageResource(R.mipmap.icon_pdd2);
                break;
            case "3":
                ivState2.setImageResource(R.mipmap.icon_jd2);
                break;
        }
        // The title is indented by spaces, which leaves room for the badge drawn in ivState2.
        tvPicName2.setText("       " + bean.getTitle());
        tvPrice2.setText(bean.getCoupon_price() + "");
        tvOldPrice2.setText(bean.getPrice() + "");
        tvQuan2.setText(bean.getCoupon_money() + "");
        Picasso.get().load(bean.getPict_url()).into(mTargetDay);
    }

    /**
     * Writes the bitmap as a PNG to the external storage root, using a timestamp so that equal
     * names do not clash. The path is recorded in pathList. Without mounted storage, or on an I/O
     * error, it returns null. PNG is lossless, so the quality value 90 has no effect.
     */
    public Uri getImageUri3(ViewBit bit) {
        Uri uri = null;
        try {
            //获取SDCard状态
            String state = Environment.getExternalStorageState();
            //判断SDCard是否存在
            if (state.equals(Environment.MEDIA_MOUNTED)) {
                File pathFile = Environment.getExternalStorageDirectory();
                String name = System.currentTimeMillis() + bit.name + ".png";
                mFile = new File(pathFile, name);
                pathList.add(mFile.getAbsolutePath());
                FileOutputStream fos = new FileOutputStream(mFile);
                bit.bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.flush();
                fos.close();
            } else {
                throw new Exception("创建文件失败!");
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return uri;
        } catch (IOException e) {
            e.printStackTrace();
            return uri;
        } catch (Exception e) {
            e.printStackTrace();
            return uri;
        }
        // From API 25 the file is copied into MediaStore and its content URI is returned; on 24
        // and below a plain file URI is used.
        if (Build.VERSION.SDK_INT > 24) {
            //插入图片信息
            uri = BitmapUtil.insertImage(getActivity(), mFile);

            Logger.e("dddcccc", "getImageUri3 uri ==" + uri);
        } else {
            uri = Uri.fromFile(mFile);
        }
        return uri;
    }
}

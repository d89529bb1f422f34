/*
 * Builds a share screen for one product passed in the intent. It fills in the price, coupon,
 * commission and title text, draws a QR code of the share URL, and shows the first product picture
 * as the main poster image. The other pictures go in a two-column grid, and one of them can be
 * picked to replace the main picture. Two copy buttons put either the token text or the full share
 * text on the clipboard. Sharing runs as a chain: a share menu callback sets mOption and calls
 * goShares, and Picasso loads firstUrl into mTarget. The loaded bitmap is placed in an offscreen
 * poster layout, which is rendered to a bitmap, and createImg saves that bitmap on a worker thread
 * before handing it to WeChat or QQ.
 */
package com.zendeza.fanli.sg.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendeza.fanli.sg.R;
import com.zendeza.fanli.sg.adapter.AdapterUtil;
import com.zendeza.fanli.sg.base.BaseActivity;
import com.zendeza.fanli.sg.base.BaseView;
import com.zendeza.fanli.sg.base.CPresenter;
import com.zendeza.fanli.sg.base.MyApp;
import com.zendeza.fanli.sg.bean.BaseBean;
import com.zendeza.fanli.sg.bean.GoodDetailBean;
import com.zendeza.fanli.sg.bean.ShareBean;
import com.zendeza.fanli.sg.dialog.LoadDialog;
import com.zendeza.fanli.sg.dialog.ShareUrlPopupwindow;
import com.zendeza.fanli.sg.utils.BitmapUtil;
import com.zendeza.fanli.sg.utils.Logger;
import com.zendeza.fanli.sg.utils.QQShare;
import com.zendeza.fanli.sg.utils.SPUtils;
import com.zendeza.fanli.sg.utils.StringUtils;
import com.zendeza.fanli.sg.utils.WXShare;
import com.zendeza.fanli.sg.zxing.encode.EncodingHandler;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Acts as its own share menu listener, so the menu's weixin, pengyou, qq and zone callbacks land
 * in this activity and choose the share target.
 */
public class ShareActivity extends BaseActivity implements ShareUrlPopupwindow.OnShareClickListener {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivCode)
    ImageView ivCode;
    @BindView(R.id.ivSelect)
    ImageView ivSelect;
    @BindView(R.id.sdvMaxPic)
    SimpleDraweeView sdvMaxPic;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvQuan)
    TextView tvQuan;
    @BindView(R.id.txt3)
    TextView txt3;
    @BindView(R.id.tvYJ)
    TextView tvYJ;
    @BindView(R.id.tvContent1)
    TextView tvContent1;
    /**
     * The fields ending in 2, together with ivFirstPic, ivState2, ivCode2 and llAllPic, belong to
     * the offscreen poster layout selectFrist rather than the bound content view, so initFirstPic
     * looks them up by hand.
     */
    private TextView tvPicName2;
    private TextView tvPrice2;
    private TextView tvQuan2;
    private TextView tvOldPrice2;
    private LinearLayout llAllPic;
    @BindView(R.id.rcycSelect)
    RecyclerView rcycSelect;
    private ImageView ivFirstPic;
    /**
     * Poster layout inflated with no parent in initView; it is only ever drawn into a bitmap by
     * loadBitmapFromView, never shown on screen.
     */
    private View selectFrist;
    //拷贝文字
    @BindView(R.id.tvContent2)
    TextView tvContent2;
    @BindView(R.id.ivState)
    ImageView ivState;
    private ImageView ivState2;
    //宝贝标题
    @BindView(R.id.tvPicName)
    TextView tvPicName;
    @BindView(R.id.tv2)
    TextView tv2;
    //旧的价格
    @BindView(R.id.tvOldPrice)
    TextView tvOldPrice;
    //查看图文
    @BindView(R.id.tvView)
    TextView tvView;
    private ImageView ivCode2;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.cdSharePic)
    CardView cdSharePic;
    @BindView(R.id.cdCopyTKL)
    CardView cdCopyTKL;

    /**
     * copy holds the bare token text copied by the cdCopyTKL card; copy2 holds the full multi-line
     * share text copied by cdCopy and shown in tvContent2.
     */
    private String copy = "";
    private String copy2 = "";
    /**
     * listAll and picList are built in step from pictures 1 onward, so listAll index i is the URL
     * of grid cell i and can be handed to the picture browser with the cell's position.
     */
    private ArrayList<String> listAll = new ArrayList<>();
    private ArrayList<ShareBean.SelectPicBean> picList = new ArrayList<>();

    private ShareUrlPopupwindow mPopupwindow;

    /**
     * URIs of the saved poster files; goShares replaces the list and createImg fills it, one entry
     * per rendered bitmap, null where saving failed.
     */
    ArrayList<Uri> shareListUri = new ArrayList<>();

    @BindView(R.id.llLeft)
    LinearLayout llLeft;
    @BindView(R.id.llTitle)
    LinearLayout llTitle;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.rlName)
    LinearLayout rlName;

    private LoadDialog dialog;


    /**
     * Rendered posters waiting to be saved and shared; viewSaveToImage3 adds to it and createImg
     * empties it once the share is dispatched.
     */
    List<ViewBit> bitList = new ArrayList<>();

    /**
     * Measured poster size from loadBitmapFromView, passed to WXShare with the bitmap.
     */
    private int mW;
    private int mH;
    private int mOption = 1;
    /**
     * Absolute paths of saved files; only successful saves in getImageUri3 add an entry, and the
     * QQ branches share the first one.
     */
    private List<String> pathList = new ArrayList<>();
    private File mFile;
    private String userID = "";
    private String num_iid;
    /**
     * Grid adapter over picList; tapping a cell's check icon makes that picture the only one
     * chosen and turns the main poster choice off.
     */
    private BaseQuickAdapter adapter = new BaseQuickAdapter<ShareBean.SelectPicBean, BaseViewHolder>(R.layout.item_share) {

        @Override
        protected void convert(BaseViewHolder helper, ShareBean.SelectPicBean item, int position) {
            SimpleDraweeView sdvHead = (SimpleDraweeView) helper.getView(R.id.sdvPic);
            ImageView view = (ImageView) helper.getView(R.id.ivSelect);
            // The cell image is set twice: first through setImg, then replaced by a Picasso copy
            // decoded at 200 by 200 once that load finishes.
            setImg(sdvHead, item.getPicUrl());
            if (item.getSelect()) {
                view.setImageResource(R.mipmap.poster_choose_on);
            } else {
                view.setImageResource(R.mipmap.poster_choose_off);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Choosing a grid picture turns off the main poster choice and makes the
                    // chosen URL the one goShares loads, so setSelectData and the rendered poster
                    // both follow this picture.
                    ivSelect.setImageResource(R.mipmap.poster_choose_off);
                    isSelect = false;
                    // Clears every cell first so that at most one grid picture is chosen at a
                    // time.
                    for (int i = 0; i < mData.size(); i++) {
                        ShareBean.SelectPicBean sp = mData.get(i);
                        sp.setSelect(false);
                    }
                    item.setSelect(true);
                    firstUrl = item.getPicUrl();
                    notifyDataSetChanged();
                }
            });
            sdvHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the grid index, which matches the listAll index because both
                    // lists skip picture 0.
                    if (listAll != null && listAll.size() > 0) {
                        Intent intent = new Intent(ShareActivity.this, PicBrowseActivity.class);
                        intent.putExtra("num", position);
                        intent.putStringArrayListExtra("list", listAll);
                        startActivity(intent);
                    }
                }
            });
            Logger.e("ggggggg", " item.getPicUrl() " + item.getPicUrl());
            if (!TextUtils.isEmpty(item.getPicUrl())) {
                Picasso.get().load(item.getPicUrl()).resize(200, 200).into(new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        sdvHead.setImageBitmap(bitmap);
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
    };

    private LinkedList<String> selectList = new LinkedList<>();
    private GoodDetailBean.ResultBean info;
    private boolean isSelect = true;

    private String shareUrl = "";
    private String goods_type;
    private String firstUrl = "";

    @Override
    public void initView() {
        setContentView(R.layout.activity_share);
        cPresenter = new CPresenter(this);

        info = (GoodDetailBean.ResultBean) getIntent().getSerializableExtra("info");
        Logger.e("czy", info + "--------info-------" + new Gson().toJson(info));
        goods_type = getIntent().getStringExtra("goods_type");
        mPopupwindow = new ShareUrlPopupwindow(this, this, false);
        dialog = new LoadDialog(this);
        // Inflated without a parent, so the view has no size until loadBitmapFromView measures and
        // lays it out.
        selectFrist = View.inflate(this, R.layout.select_share,null);
    }

    /**
     * Looks up the poster's child views in selectFrist, then sizes the bound title and the poster
     * picture to 80% of the screen width, with the picture made square.
     */
    private void initFirstPic() {
        ivFirstPic = findView(R.id.ivFirstPic,selectFrist);
        ivState2 = findView(R.id.ivState2,selectFrist);
        ivCode2 = findView(R.id.ivCode2,selectFrist);
        llAllPic = findView(R.id.llAllPic,selectFrist);

        tvPicName2 = findView(R.id.tvPicName2,selectFrist);

        tvPrice2 = findView(R.id.tvPrice2,selectFrist);
        tvOldPrice2 = findView(R.id.tvOldPrice2,selectFrist);
        tvQuan2 = findView(R.id.tvQuan2,selectFrist);

        setParamWidth(tvPicName, false);
        setParamWidth(ivFirstPic, true);
        ivFirstPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }


    /**
     * Sets the view's width to 80% of MyApp.width and, when heigth is true, sets the height to the
     * same value; a 1080 pixel screen gives 864 by 864. The view must already have layout params.
     */
    private void setParamWidth(View view, boolean heigth) {
        int width = MyApp.width;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        int wd = (int) (width * 0.8);
        layoutParams.width = wd;
        if (heigth) {
            layoutParams.height = wd;
        }
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void initData() {
        tvTitle.setText("创建分享");
        initFirstPic();
        ivBack.setVisibility(View.VISIBLE);
        initRcy();
        userID = SPUtils.getID();
        initPicData(info);

    }

    /**
     * Two-column grid of the extra product pictures, backed by the shared adapter field.
     */
    private void initRcy() {
        rcycSelect.setLayoutManager(new GridLayoutManager(this, 2));
        rcycSelect.setAdapter(adapter);
    }

    @Override
    public void addActivity() {
        MyApp.getInstance().addActivity(ShareActivity.this);
    }

    int width = 400;

    @OnClick({R.id.ivBack, R.id.cdCopy, R.id.cdCopyTKL, R.id.cdSharePic, R.id.ivSelect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.cdCopyTKL:
                StringUtils.setCopy(copy, this);
                break;
            case R.id.ivSelect:
                isSelect = true;
                ivSelect.setImageResource(R.mipmap.poster_choose_on);
                // The reverse of the grid click: choosing the poster clears every grid selection.
                // firstUrl goes back to the main picture.
                firstUrl = info.getPict_url().get(0);
                for (int i = 0; i < adapter.getData().size(); i++) {
                    ShareBean.SelectPicBean sp = (ShareBean.SelectPicBean) adapter.getData().get(i);
                    sp.setSelect(false);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.cdCopy:
                StringUtils.setCopy(copy2, this);
                break;
            case R.id.cdSharePic:
                setSelectData();
                break;
        }
    }

    String coupon_click_url = "";

    /**
     * Collects the chosen pictures: firstUrl first when the main poster is chosen, then any grid
     * picture marked selected. An empty result shows a toast and stops, so the share menu opens
     * only when something is chosen.
     */
    private void setSelectData() {
        selectList.clear();
        Logger.e("ssssssssss", "isSelect 1== " + isSelect);
        if (isSelect) {
            Logger.e("ssssssssss", "isSelect 2== " + isSelect);
            selectList.addFirst(firstUrl);
            Logger.e("ssssssssss", "isSelect 3== " + isSelect);
        }

        //添加选择图片
        Logger.e("ssssssssss", "isSelect 4== " + isSelect);

        for (int i = 0; i < picList.size(); i++) {
            ShareBean.SelectPicBean bean = picList.get(i);
            if (bean.getSelect()) {
                selectList.add(bean.getPicUrl());
            }
        }

        if (selectList.size() <= 0) {
            toastMsg("请选择图片");
            return;
        }
        // Opens the share menu at the bottom; the chosen entry calls back into weixin, pengyou, qq
        // or zone.
        mPopupwindow.showAtLocation(llBottom, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    /**
     * Resets picture state and rebuilds it from the product: text fields, the QR code of the share
     * URL, the main picture in both the on-screen image and the poster, and grid entries for the
     * remaining pictures. For example, four picture URLs give one main picture and three grid
     * cells.
     */
    private void initPicData(GoodDetailBean.ResultBean result) {
        shareUrl = result.getShare_url();
        setViewData(result);
        picList.clear();
        listAll.clear();
        firstUrl = "";
        create2Code(result.getShare_url());
        // The null and empty check covers only this first setImg call; the lines after it read
        // picture 0 again.
        if (result.getPict_url() != null && result.getPict_url().size() > 0) {
            AdapterUtil.setImg(sdvMaxPic, result.getPict_url().get(0));
        }
        Logger.e("fffffffffffff", " result.getImg_detail() ==" + result.getPict_url());
        firstUrl = result.getPict_url().get(0);
        // This anonymous target fills both the on-screen picture and the poster picture, so the
        // poster has an image even before a share reloads it.
        Picasso.get().load(firstUrl).into(new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                sdvMaxPic.setImageBitmap(bitmap);
                ivFirstPic.setImageBitmap(bitmap);
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        });
        // Starts at 1 because picture 0 is already the main poster picture and is not offered in
        // the grid.
        for (int i = 1; i < result.getPict_url().size(); i++) {
            String picUrl = result.getPict_url().get(i);
            Logger.e("ggggggg", picUrl);
            ShareBean.SelectPicBean bean = new ShareBean.SelectPicBean();
            bean.setPicUrl(picUrl);
            picList.add(bean);
            listAll.add(picUrl);
        }
        adapter.setNewData(picList);
    }

    /**
     * Fills price, coupon and commission text in both the screen and the poster, then builds copy2
     * according to goods_type. For "0" and "1", the token and order address are appended when the
     * product carries a token, and otherwise getTaoUrl fetches one. For "2" and "4", the token
     * card is hidden and copy2 is rebuilt with only the order address. Any other value leaves
     * copy2 without token or address and sets no platform icon.
     */
    private void setViewData(GoodDetailBean.ResultBean result) {
        tvYJ.setText("奖励佣金预估:¥" + result.getFanli_money() + "元");
        tvContent1.setText(result.getTitle());
        // The leading spaces indent the first line of the title in both views.
        tvPicName.setText("       " + result.getTitle());
        tvPicName2.setText("       " + result.getTitle());

        tvPrice.setText("" + result.getCoupon_price());
        tvPrice2.setText("" + result.getCoupon_price());
        tvQuan2.setText("" + result.getCoupon_money());

        tvOldPrice.setText("" + result.getReserve_price());
        tvOldPrice2.setText("" + result.getReserve_price());
        tvQuan.setText("" + result.getCoupon_money());

        // num_iid must be set before the switch below, since getTaoUrl sends it to the presenter.
        num_iid = result.getNum_iid();
        copy2 = result.getTitle() + "\n【在售价】 " + result.getReserve_price() + "元\n" + "【券后价】 " + result.getCoupon_price() + "元\n【下载" + getResources().getString(R.string.app_name) + "再省】" + result.getFanli_money() + "元\n";
        copy = result.getTwo();
        switch (goods_type) {
            case "0":
                if (copy.equals("")) {
                    getTaoUrl();
                } else {
                    copy2 = copy2 + "【淘口令】" + copy + "\n【下单地址】" + shareUrl;
                }
                ivState.setImageResource(R.mipmap.tb21);
                ivState2.setImageResource(R.mipmap.tb21);
                break;
            case "1":
                if (copy.equals("")) {
                    getTaoUrl();
                } else {
                    copy2 = copy2 + "【淘口令】" + copy + "\n【下单地址】" + shareUrl;
                }
                ivState.setImageResource(R.mipmap.icon_tm2);
                ivState2.setImageResource(R.mipmap.icon_tm2);
                break;
            case "2":
                txt3.setVisibility(View.GONE);
                ivState.setImageResource(R.mipmap.icon_pdd2);
                ivState2.setImageResource(R.mipmap.icon_pdd2);
                cdCopyTKL.setVisibility(View.GONE);
                copy2 = result.getTitle() + "\n【在售价】 " + result.getReserve_price() + "元\n" + "【券后价】 " + result.getCoupon_price() + "元\n【下载" + getResources().getString(R.string.app_name) + "再省】" + result.getFanli_money() + "元\n【下单地址】" + shareUrl;
                break;
            case "4":
                ivState.setImageResource(R.mipmap.icon_jd2);
                ivState2.setImageResource(R.mipmap.icon_jd2);
                cdCopyTKL.setVisibility(View.GONE);
                copy2 = result.getTitle() + "\n【在售价】 " + result.getReserve_price() + "元\n" + "【券后价】 " + result.getCoupon_price() + "元\n【下载" + getResources().getString(R.string.app_name) + "再省】" + result.getFanli_money() + "元\n【下单地址】" + shareUrl;
                break;
        }

        tvContent2.setText(copy2);
    }

    /**
     * 2维码
     */
    private Bitmap create2Code(String key2) {
        Logger.d("ffff", "dddd key==" + key2);
        Bitmap bitmap = null;
        try {
            bitmap = EncodingHandler.create2Code(key2, width);
            ivCode.setImageBitmap(bitmap);
            ivCode2.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public void weixin() {
        // mOption picks the branch in createImg. 1 and 2 send the rendered bitmap to WXShare with
        // 1 and 0. 3 and 4 send the saved file path to QQShare with 0 and 1.
        mOption = 1;
        goShares();
    }

    @Override
    public void pengyou() {
        mOption = 2;
        goShares();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void qq() {
        requestWritePermission();
        mOption = 3;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void zone() {
        mOption = 4;
        requestWritePermission();
    }

    @Override
    public void wb() {

    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void viewSaveToImage3(String name, View view1) {
        view1.setDrawingCacheEnabled(true);
        view1.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        view1.setDrawingCacheBackgroundColor(Color.WHITE);
        Bitmap bitmap = loadBitmapFromView(view1);
        view1.destroyDrawingCache();
        bitList.add(new ViewBit(name, bitmap));
        dialog.show();
        createImg();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestWritePermission() {
        // 动态请求写sd卡权限
        if (Build.VERSION.SDK_INT >= 23) {
            int hasWriteViewCallPermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (hasWriteViewCallPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        15);
            } else {
                goShares();
            }
        } else {
            goShares();
        }
    }

    /**
     * 把一个View转换成图片
     */
    private Bitmap loadBitmapFromView(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));
        mH = v.getMeasuredHeight();
        mW = v.getMeasuredWidth();
        Logger.e("vvvvvvvvv", "mH == " + mH);
        Logger.e("vvvvvvvvv", "mW == " + mW);
        Bitmap returnedBitmap = Bitmap.createBitmap(mW, mH, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(returnedBitmap);
        c.drawColor(Color.WHITE);
        // Gives the unattached view real bounds before drawing; without a layout pass, its
        // children would have no positions to draw at.
        v.layout(0, 0, mW, mH);
        v.draw(c);
        return returnedBitmap;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Starts a fresh URI list and loads firstUrl into mTarget. The rest of the share, from
     * rendering to dispatch, continues in mTarget's onBitmapLoaded.
     */
    private void goShares() {
        shareListUri = new ArrayList<>();
        Picasso.get().load(firstUrl).into(mTarget);
        isSelect = isSelect;
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.e("vvvvvvv", "dddddd runOnUiThread===== ");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Logger.e("vvvvvvv", "dddddd runOnUiThread===== ");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                    }
                                });
                            }
                        });
                    }
                }).start();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Passes activity results to the Tencent SDK so the QQ share flow receives its result; no
        // listener is given here.
        Tencent.onActivityResultData(requestCode, resultCode, data, null);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Saves each queued poster on a worker thread and then dispatches on mOption: 1 and 2 send the
     * first bitmap to WeChat, and 3 and 4 send the first saved path to QQ.
     */
    void createImg() {
        Logger.e("vvvvvvv", "dddddd  bitList.size()===== " + bitList.size());
        // With nothing queued, this loads firstUrl into mTarget again, which renders the poster
        // and calls back into createImg through viewSaveToImage3.
        if (bitList.size()==0) {
            Picasso.get().load(firstUrl).into(mTarget);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each bitmap is saved in order, and getImageUri3 appends the path of each file it
                // saves to pathList, so a failed save adds no entry. Both lists are cleared
                // afterwards so the next share starts empty.
                for (int i = 0; i < bitList.size(); i++) {
                    shareListUri.add(getImageUri3(bitList.get(i)));
                }
                // The loading dialog closes as soon as the saving loop ends, before the share call
                // is made.
                dialog.dismiss();
                switch (mOption) {
                    case 1:
                        WXShare.getInstance(ShareActivity.this).shareWX(1, bitList.get(0).bitmap, mW, mH);
                        break;
                    case 2:
                        WXShare.getInstance(ShareActivity.this).shareWX(0, bitList.get(0).bitmap, mW, mH);
                        break;
                    case 3:
                        if (!pathList.isEmpty()) {
                            QQShare.getInstance(ShareActivity.this).onClickShare(pathList.get(0), 0);
                        }
                        break;
                    case 4:
                        if (!pathList.isEmpty()) {
                            QQShare.getInstance(ShareActivity.this).onClickShare(pathList.get(0), 1);
                        }
                        break;
                }
                pathList.clear();
                bitList.clear();
            }
        }).start();
    }

    /**
     * Kept in a field because Picasso holds targets only weakly; a target that is referenced
     * nowhere else could be collected before the load finishes.
     */
    private Target mTarget = new Target() {
        @Override
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            // Puts the freshly loaded picture into the poster before rendering it, so the shared
            // image shows firstUrl, which is either the main picture or the grid choice.
            ivFirstPic.setImageBitmap(bitmap);
            viewSaveToImage3("sahre", selectFrist);
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }

    };

    /**
     * Writes the bitmap as PNG to the root of external storage under a name made of the current
     * milliseconds followed by bit.name, for example "<millis>sahre.png". The quality value 90 has
     * no effect for PNG. Any failure, including storage that is not mounted, prints the trace and
     * returns null, and nothing is added to pathList.
     */
    public Uri getImageUri3(ViewBit bit) {
        Logger.e("vvvvvvv", " viewSaveToImage3 " + bit.name);
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                final File file_path = Environment.getExternalStorageDirectory();
                final String file_name = System.currentTimeMillis() + bit.name + ".png";
                // mFile is overwritten on each call; it is read only later in this same call, to
                // build the URI.
                mFile = new File(file_path, file_name);
                FileOutputStream fos = new FileOutputStream(mFile);
                bit.bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.flush();
                fos.close();
                pathList.add(mFile.getAbsolutePath());
            } else {
                throw new Exception("创建文件失败!");
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // From SDK 25 up, the file is copied into MediaStore and its content URI is returned. On
        // 24 and below a file URI is returned.
        if (Build.VERSION.SDK_INT > 24) {
            Uri uri = BitmapUtil.insertImage(this, mFile);
            Logger.e("dddcccc","getImageUri3 uri =="+uri);
            return uri;
        } else {
            return Uri.fromFile(mFile);
        }

    }

    /**
     * ViewBitmap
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
     * Asks the presenter for the product's token using num_iid. On code 200, it appends the token
     * and the order address to copy2, keeps the token in copy for the token copy card, and
     * refreshes tvContent2. Any other code, and the error path, only dismiss the loading indicator
     * and leave the texts unchanged.
     */
    void getTaoUrl() {
        cPresenter.getZhuanLian(num_iid, new BaseView<BaseBean>() {
            @Override
            public void result(BaseBean beanBase) {
                dismissLoading();
                if (beanBase.getCode() == 200) {
                    copy2 = copy2 + "【淘口令】" + beanBase.getResult().getTkl() + "\n【下单地址】" + shareUrl;
                    copy = beanBase.getResult().getTkl();
                    tvContent2.setText(copy2);
                }
            }

            @Override
            public void error() {
                dismissLoading();
            }
        });
    }
}

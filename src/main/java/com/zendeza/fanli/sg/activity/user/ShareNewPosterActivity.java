/*
 * Shows a list of invite posters and shares the chosen one. initData reads the poster type from
 * the launch intent and sets the titles. getNet then fetches share data, builds a QR code bitmap
 * from the returned URL and fills listData with one item per poster picture, the first one
 * selected. The list goes to a BaseQuickAdapter in a horizontal RecyclerView, where tapping a
 * select icon moves currBean. Each share callback renders the chosen poster view (rlBG) to a
 * bitmap. WXShare gets that bitmap directly, while QQShare gets a file written to external storage
 * after a storage-permission check.
 */
package com.zendeza.fanli.sg.activity.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendeza.fanli.sg.R;
import com.zendeza.fanli.sg.adapter.SharePosterListAdapter;
import com.zendeza.fanli.sg.base.BaseActivity;
import com.zendeza.fanli.sg.base.BaseView;
import com.zendeza.fanli.sg.base.CPresenter;
import com.zendeza.fanli.sg.base.MyApp;
import com.zendeza.fanli.sg.bean.ShareNewPosterBean;
import com.zendeza.fanli.sg.bean.SharePoster1Bean;
import com.zendeza.fanli.sg.dialog.LoadDialog;
import com.zendeza.fanli.sg.dialog.ShareUrlPopupwindow;
import com.zendeza.fanli.sg.https.HttpRxListener;
import com.zendeza.fanli.sg.utils.BitmapUtil;
import com.zendeza.fanli.sg.utils.CodeUtils;
import com.zendeza.fanli.sg.utils.QQShare;
import com.zendeza.fanli.sg.utils.StringUtils;
import com.zendeza.fanli.sg.utils.Token;
import com.zendeza.fanli.sg.utils.WXShare;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.uuzuche.lib_zxing.DisplayUtil;

import github.hellocsl.layoutmanager.gallery.GalleryLayoutManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ShareNewPosterActivity extends BaseActivity implements HttpRxListener, ShareUrlPopupwindow.OnShareClickListener {
    /**
     * Only write access to external storage is listed; setPermission checks each entry and
     * requests the whole array if any one is missing.
     */
    private static String[] PERMISSIONS_STORAGE = {"android.permission.WRITE_EXTERNAL_STORAGE"};
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.txt1)
    TextView txt1;
    @BindView(R.id.inCode)
    TextView inCode;

    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.weixin)
    ImageView weixin;
    @BindView(R.id.llWX)
    LinearLayout llWX;
    @BindView(R.id.pen)
    ImageView pen;
    @BindView(R.id.llCircle)
    LinearLayout llCircle;
    @BindView(R.id.llQQ)
    LinearLayout llQQ;
    @BindView(R.id.llSave)
    LinearLayout llSave;
    @BindView(R.id.llAll_share)
    RelativeLayout llAll_share;
    @BindView(R.id.ll_share_pict)
    LinearLayout ll_share_pict;
    private LoadDialog dialog;

    ImageView img_qrcode;

    ImageView ivBG;
    private File mFile;
    private String filePath;
    private String type = "1";
    private String url = "";
    private String urlQQ = "";
    private ShareUrlPopupwindow mPopupwindow;
    private String inviteCode;
    private Bitmap bitmapWX;
    private Bitmap bitmapQQ;
    private BroadcastReceiver bordcastReceiver;
    private SharePosterListAdapter shareListAdapter;

    private View selectedView;

    /**
     * Intent extra key under which openMain stores the poster type; initData reads it back with a
     * default of 1.
     */
    public static String POSITION = "ShareNewPosterActivity";

    /**
     * Passes the type as the POSITION extra; FLAG_ACTIVITY_NEW_TASK lets a Context that is not an
     * activity start the screen.
     */
    public static void openMain(Context mContext, int s) {
        Intent intent = new Intent(mContext, ShareNewPosterActivity.class);
        intent.putExtra(POSITION, s);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_share_poster);
    }

    /**
     * Looks up rlBG, img_qrcode and ivBG through the activity's view hierarchy on every call, then
     * draws bitmapQQ and the bean's picture into them, so selectedView shows the chosen poster
     * before a share method renders it.
     */
    void selImg(ShareNewPosterBean.ResultBean bean) {
        selectedView = findViewById(R.id.rlBG);
        img_qrcode = findViewById(R.id.img_qrcode);
        ivBG = findViewById(R.id.ivBG);

        img_qrcode.setImageBitmap(bitmapQQ);
        Picasso.get().load(bean.getPic()).into(ivBG);
    }

    @Override
    public void initData() {
        // Type 1, also used when the extra is absent, keeps the agent title; any other value
        // switches to the shop texts, and typeS is later sent with the share-data request.
        typeS = getIntent().getIntExtra(POSITION, 1);
        if (typeS == 1) {
            tvTitle.setText("邀请好友成为代理");
        }else {
            tvTitle.setText("邀请好友开店");
            txt1.setText("和好友一起开店赚钱");
        }
        inCode.setText(Token.INSTANCE.getInvitation());
        ivBack.setVisibility(View.VISIBLE);
        mPopupwindow = new ShareUrlPopupwindow(this, this, false);


        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);

        recycle.setLayoutManager(manager);
        // adapter is a field initialiser, so it already exists here even though it is declared
        // further down; it stays empty until getNet fills it.
        recycle.setAdapter(adapter);


        getNet();
    }

    private void getNet() {
        CPresenter presenter = new CPresenter(this);
        // Loading is dismissed on both outcomes; a reply whose code is not 200 leaves the current
        // list and bitmaps untouched.
        presenter.getShareData(typeS, new BaseView<SharePoster1Bean>() {
            @Override
            public void result(SharePoster1Bean bean) {
                dismissLoading();
                if (bean.getCode() == 200) {
                    inviteCode = bean.getResult().getMe_url();
                    // Both 800 px codes are built from qq_me_url, which is also kept in url for
                    // the copied invite text.
                    bitmapWX = CodeUtils.create2Code(bean.getResult().getQq_me_url(), 800);
                    bitmapQQ = CodeUtils.create2Code(bean.getResult().getQq_me_url(), 800);
                    url = bean.getResult().getQq_me_url();
                    // Clearing first makes a repeated fetch replace the posters instead of
                    // appending them; every item gets the same code bitmap.
                    listData.clear();
                    for (int s = 0; s < bean.getResult().getFen().size(); s++) {
                        ShareNewPosterBean.ResultBean itemBean = new ShareNewPosterBean.ResultBean();
                        itemBean.setPic(bean.getResult().getFen().get(s).getPic());
                        itemBean.setCodeBitmap(bitmapWX);
                        // Only the first poster starts selected and becomes currBean; an empty fen
                        // list leaves currBean as it was (null on first load), so the share
                        // methods return early.
                        if (s == 0) {
                            itemBean.setSelect(true);
                            currBean = itemBean;
                        }
                        listData.add(itemBean);
                    }
                    adapter.setNewData(listData);
                }
            }

            @Override
            public void error() {
                dismissLoading();
            }
        });
    }

    //删除列表中记录的图片
    @Override
    protected void onResume() {
        super.onResume();
        // Each Uri in list is deleted through the ContentResolver; the try wraps the whole loop,
        // so the first failing delete skips the rest and the error is dropped.
        try{
            if(list!=null) {
                for (int k = 0; k < list.size(); k++) {
                    this.getContentResolver().delete(list.get(k), null, null);
                }
            }
        }catch (Exception e){}
    }

    @Override
    public void addActivity() {
        MyApp.getInstance().addActivity(this);
    }

    @OnClick({R.id.ivBack, R.id.tv_sharecopy, R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            // The copied text embeds url, which stays empty until a share-data reply arrives, and
            // the invitation code from Token between two fixed characters.
            case R.id.tv_sharecopy:
                //复制分享链接
                StringUtils.setCopy("邀请您加入" + getString(R.string.app_name) + "，自动搜索淘宝天猫优惠券！先领券，再购物，更划算！" +
                        "\n-------------" +
                        "\n下载链接：" + url +
                        "\n-------------" +
                        "\n复制这条信息\u24e8" + Token.INSTANCE.getInvitation() + "\u24d9" +
                        "\n打开" + getString(R.string.app_name) +
                        "，注册领取优惠券\n", this);
                break;
            // The popup is anchored at the bottom of llAll_share; this activity was registered as
            // its OnShareClickListener in initData.
            case R.id.tv_share:
                //弹窗
                mPopupwindow.showAtLocation(llAll_share, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }

    /**
     * Renders the view and inserts it into the MediaStore under a millisecond-timestamp name; a
     * null return only shows a toast, and an unmounted card throws into the catch, which just
     * logs.
     */
    private void saveImg(View view) {
        Bitmap bmp = CodeUtils.viewSaveToImage(view);
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String fileName = System.currentTimeMillis() + ".png";
                String savePath = MediaStore.Images.Media.insertImage(getContentResolver(), bmp, fileName, null);
                if (savePath == null) {
                    Toast.makeText(ShareNewPosterActivity.this, "保存失败，请确认是否打开访问读写权限", Toast.LENGTH_SHORT).show();
                    return;
                }
                File f = new File(savePath);
                Uri u = Uri.fromFile(f);
                // The media-scan broadcast is sent only after a successful insert.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, u);
                ShareNewPosterActivity.this.sendBroadcast(intent);
                Toast.makeText(ShareNewPosterActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
            } else {
                throw new Exception("创建文件失败!");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void httpResponse(Object response, boolean isSuccess, int requestCode) {
        // Loading is dismissed before the success check, so failed requests also clear it; only
        // requestCode 1 is handled, as a share-data reply.
        dismissLoading();
        if (isSuccess) {
            switch (requestCode) {
                case 1:
                    SharePoster1Bean bean = (SharePoster1Bean) response;
                    if (bean.getCode() == 200) {
                        inviteCode = bean.getResult().getMe_url();
                        // Unlike getNet, the code size here is 110 dp converted to pixels for the
                        // screen density.
                        bitmapWX = CodeUtils.create2Code(bean.getResult().getQq_me_url(), DisplayUtil.dip2px(getApplicationContext(), 110));
                        bitmapQQ = CodeUtils.create2Code(bean.getResult().getQq_me_url(), DisplayUtil.dip2px(getApplicationContext(), 110));
                        url = bean.getResult().getQq_me_url();
                        listData.clear();
                        for (int s = 0; s < bean.getResult().getFen().size(); s++) {
                            ShareNewPosterBean.ResultBean itemBean = new ShareNewPosterBean.ResultBean();
                            itemBean.setPic(bean.getResult().getFen().get(s).getPic());
                            itemBean.setCodeBitmap(bitmapWX);
                            if (s == 0) {
                                itemBean.setSelect(true);
                                currBean = itemBean;
                            }
                            listData.add(itemBean);
                        }
                        adapter.setNewData(listData);
                    }
                    break;
            }
        }
    }

    @Override
    public void weixin() {
        // option is 1 on both WXShare paths and 0 on both QQShare paths.
        option = 1;

        if (currBean == null) {
            return;
        }
        // selImg refreshes selectedView from currBean so the rendered bitmap matches the current
        // choice.
        selImg(currBean);
        Bitmap bmp = CodeUtils.viewSaveToImage(selectedView);
        // The first shareWX argument is 1 here and 0 in pengyou; this path passes the bitmap's own
        // size, while pengyou passes a fixed 750 by 1000.
        WXShare.getInstance(this).shareWX(1, bmp, bmp.getWidth(), bmp.getHeight());
    }

    @Override
    public void pengyou() {
        option = 1;
        if (currBean == null) {
            return;
        }
        selImg(currBean);
        Bitmap bmp = CodeUtils.viewSaveToImage(selectedView);
        //750,1000
        WXShare.getInstance(this).shareWX(0, bmp, 750, 1000);
    }

    @Override
    public void wb() {
    }

    @Override
    public void qq() {
        option = 0;

        if (currBean == null) {
            return;
        }
        selImg(currBean);
        // A false answer means a permission request has just been started, so nothing is saved or
        // shared on this tap.
        if (setPermission()) {
            // saveBitmap writes selectedView to a file and leaves its path in filePath, or null on
            // failure.
            saveBitmap(selectedView);
            // An empty filePath means saveBitmap has never set a path or its last save failed.
            if (!TextUtils.isEmpty(filePath)) {
                //qq分享onClickShare
                QQShare.getInstance(ShareNewPosterActivity.this).onClickShare(filePath, 0);
            }
        } else {
            Toast.makeText(ShareNewPosterActivity.this, "请确认是否打开访问读写权限", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true only when every permission in PERMISSIONS_STORAGE is granted; at the first
     * missing one it requests the full array with request code 321 and returns false without
     * waiting for the user's answer.
     */
    private boolean setPermission() {
        //检查权限
        for (int i = 0; i < PERMISSIONS_STORAGE.length; i++) {
            if (ContextCompat.checkSelfPermission(this, PERMISSIONS_STORAGE[i]) != PackageManager.PERMISSION_GRANTED) {
                //请求权限
                ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 321);
                return false;
            }
        }
        return true;

    }

    @Override
    public void zone() {
        // Same steps as qq, except that QQShare gets 1 as its second argument.
        option = 0;
        if (currBean == null) {
            return;
        }
        selImg(currBean);
        if (setPermission()) {
            saveBitmap(selectedView);

            if (!TextUtils.isEmpty(filePath)) {
                //qq分享onClickShare
                QQShare.getInstance(ShareNewPosterActivity.this).onClickShare(filePath, 1);

            }
        } else {
            Toast.makeText(ShareNewPosterActivity.this, "请确认是否打开访问读写权限", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes the view as <millis>S.jpg in the external storage root, for example 12345S.jpg;
     * filePath is set before the stream opens, so any exception in the try resets it to null,
     * which is what qq and zone test.
     */
    public void saveBitmap(View view) {
        Bitmap bitmap = BitmapUtil.viewSaveToImage(view);
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File tDir = Environment.getExternalStorageDirectory();
                String fileName = System.currentTimeMillis() + "S";
                mFile = new File(tDir, fileName + ".jpg");

                filePath = mFile.getAbsolutePath();
                FileOutputStream fout = new FileOutputStream(mFile);

                //通知系统图库更新
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                // The scan broadcast goes out before compress writes the data.
                intent.setData(Uri.fromFile(mFile));
                context.sendBroadcast(intent);

                // PNG ignores the quality value of 100.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
                fout.flush();
                fout.close();

            } else {
                throw new Exception("创建文件失败!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            filePath = null;
        }
        // The bitmap is recycled on success and on failure, so callers must not reuse it.
        bitmap.recycle();
    }

    /**
     * Set to 1 by weixin and pengyou and to 0 by qq and zone.
     */
    int option = 0;

    /**
     * Binds each poster row with the shared bitmapWX code, the background picture, the invitation
     * code and the select icon; binding the selected row also calls selImg, which reassigns the
     * activity-level img_qrcode that this method has just pointed at the row.
     */
    private BaseQuickAdapter adapter = new BaseQuickAdapter<ShareNewPosterBean.ResultBean, BaseViewHolder>(R.layout.item_new_share_poster) {
        @Override
        protected void convert(BaseViewHolder helper, ShareNewPosterBean.ResultBean item, int position) {
            img_qrcode = helper.getView(R.id.img_qrcode);
            ImageView ivBG = helper.getView(R.id.ivBG);
            ImageView ivSelect = helper.getView(R.id.ivSelect);
            helper.setText(R.id.inCode, Token.INSTANCE.getInvitation());
            img_qrcode.setImageBitmap(bitmapWX);
            Picasso.get().load(item.getPic()).into(ivBG);
            if (item.getSelect()) {
                ivSelect.setImageResource(R.mipmap.poster_choose_on);
                selImg(item);
            } else {
                ivSelect.setImageResource(R.mipmap.poster_choose_off);
            }

            ivSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Relies on currBean being set, which getNet does whenever the list is
                    // non-empty; clearing the old flag first keeps a single item marked.
                    currBean.setSelect(false);
                    item.setSelect(true);
                    currBean = item;
                    selImg(item);

                    // Rebinding every row updates all select icons, and the selected row's bind
                    // calls selImg again.
                    notifyDataSetChanged();
                }
            });
        }
    };

    /**
     * The poster currently chosen; null until a non-empty list arrives, and the share methods do
     * nothing while it is null.
     */
    private ShareNewPosterBean.ResultBean currBean;
    String txt = "我的专属二维码";

    /**
     * Poster type from the launch intent, passed to getShareData.
     */
    int typeS = 1;

    /**
     * Backing list handed to the adapter; cleared and refilled on each successful share-data
     * reply.
     */
    private List<ShareNewPosterBean.ResultBean> listData = new ArrayList<>();

    /**
     * Shrinks gallery items by distance from the centre using scale = 1 - |offsetFraction| * 0.3,
     * so an offset of 0 gives 1.0, 0.5 gives 0.85 and 1 gives 0.7. The pivot sits at the item's
     * centre, so it shrinks in place.
     */
    class ScaleTransformer implements GalleryLayoutManager.ItemTransformer {
        @Override
        public void transformItem(GalleryLayoutManager layoutManager, View item, float offsetFraction) {
            item.setPivotX(item.getWidth() / 2f);
            item.setPivotY(item.getHeight() / 2f);
            float scale = 1 - Math.abs(offsetFraction) * 0.3f;
            item.setScaleX(scale);
            item.setScaleY(scale);
        }
    }

    /**
     * Content Uris that onResume deletes each time the screen returns to the foreground.
     */
    ArrayList<Uri> list = new ArrayList<>();
}

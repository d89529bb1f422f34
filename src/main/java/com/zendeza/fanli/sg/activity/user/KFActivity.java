/*
 * Contact screen. initData requests the contact data, and httpResponse loads the QR image into
 * ivCode, stores the contact string in copy and shows it. The copy buttons put that string on the
 * clipboard. The save button checks setPermission, draws llAll into a bitmap, passes it through
 * createWatermarkBitmap, writes a PNG to external storage and broadcasts a media scan. copy,
 * mFile, filePath, mW and mH are shared state that these steps overwrite.
 */
package com.zendeza.fanli.sg.activity.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendeza.fanli.sg.R;
import com.zendeza.fanli.sg.adapter.AdapterUtil;
import com.zendeza.fanli.sg.base.BaseActivity;
import com.zendeza.fanli.sg.base.BaseParameter;
import com.zendeza.fanli.sg.base.MyApp;
import com.zendeza.fanli.sg.bean.KFBean;
import com.zendeza.fanli.sg.https.HttpRxListener;
import com.zendeza.fanli.sg.https.RtRxOkHttp;
import com.zendeza.fanli.sg.utils.Logger;
import com.zendeza.fanli.sg.utils.StringUtils;
import com.zendeza.fanli.sg.zxing.encode.EncodingHandler;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.io.FileOutputStream;

import rx.Observable;

//扫码关注联系客服
public class KFActivity extends BaseActivity implements HttpRxListener {
    @BindView(R.id.view)
    View view;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.llTitle)
    LinearLayout llTitle;
    @BindView(R.id.ivCode)
    SimpleDraweeView ivCode;
    @BindView(R.id.llAll)
    LinearLayout llAll;
    /**
     * mFile and filePath are replaced on each save and point to the most recent file.
     */
    private File mFile;
    private String filePath;
    @BindView(R.id.llCopy)
    LinearLayout llCopy;
    @BindView(R.id.tvCopy)
    TextView tvCopy;

    @Override
    public void initView() {
        setContentView(R.layout.activity_kf);
    }

    @Override
    public void initData() {
        tvTitle.setText("联系客服");
        ivBack.setVisibility(View.VISIBLE);
        getNet();
    }

    private void getNet() {
        showLoading();
        BaseParameter map = BaseParameter.getHashMap();
        Observable<KFBean> call = RtRxOkHttp.getApiService().getKFNet(map);
        // Request code 1 is the only code httpResponse handles.
        RtRxOkHttp.getInstance().createRtRx(this, call, this, 1);
    }

    @Override
    public void addActivity() {
        MyApp.getInstance().addActivity(this);
    }

    /**
     * tvCopy2 is handled like tvCopy below.
     */
    @OnClick({R.id.ivBack, R.id.tvSave, R.id.tvCopy, R.id.tvCopy2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvCopy2:
            case R.id.tvCopy:
                // copy stays empty until a reply with code 200 arrives, so an early tap copies an
                // empty string.
                StringUtils.setCopy(copy, this);
                break;
            case R.id.tvSave:
                // Saving runs only when setPermission returns true. Otherwise the user is asked to
                // grant the permission by hand.
                if (setPermission(llAll)) {
                    viewSaveToImage(llAll);
                } else {
                    toastMsg("请手动开启权限");
                }
                break;
        }
    }

    /**
     * Edge size passed to the QR encoder, in bitmap pixels.
     */
    int width = 400;

    /**
     * Encodes key into a bitmap of the given width and shows it in ivCode. Any exception is
     * printed, ivCode keeps its old image, and null is returned.
     */
    private Bitmap create2Code(String key) {
        Logger.d("ffff", "dddd key==" + key);
        Bitmap mBaM = null;
        try {
            mBaM = EncodingHandler.create2Code(key, width);
            ivCode.setImageBitmap(mBaM);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mBaM;
    }

    /**
     * Renders the view to a white-backed bitmap, copies it through createWatermarkBitmap, and
     * writes it as a PNG named by the current time. Errors are printed and not shown to the user.
     */
    public void viewSaveToImage(View view) {
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        view.setDrawingCacheBackgroundColor(Color.WHITE);
        Bitmap bitmap = loadBitmapFromView(view);
        bitmap = Bitmap.createBitmap(createWatermarkBitmap(bitmap, ""));
        FileOutputStream fos;
        try {
            // If storage is not mounted, the thrown exception goes to the catch below, so nothing
            // is written. The drawing cache and bitmap are still released.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File sdCardPath = Environment.getExternalStorageDirectory();
                //图片文件路径
                mFile = new File(sdCardPath, System.currentTimeMillis() + "366省购.png");
                filePath = mFile.getAbsolutePath();
                fos = new FileOutputStream(mFile);
                // The scan broadcast asks the system media scanner to index the new file so
                // gallery apps can find it.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(mFile);
                intent.setData(uri);
                context.sendBroadcast(intent);
                toastMsg("保存成功");
                // PNG is lossless, so the quality value 90 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.flush();
                fos.close();
            } else {
                throw new Exception("创建文件失败!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs on both success and failure, releasing the drawing cache and the bitmap's pixel
        // memory.
        view.destroyDrawingCache();
        bitmap.recycle();
    }

    /**
     * Size of the last view captured by loadBitmapFromView.
     */
    private int mW, mH;

    /**
     * Makes an ARGB_8888 bitmap at the view's current size, fills it white, lays the view out at
     * that size and draws it. A view not yet laid out has zero width or height, and
     * Bitmap.createBitmap rejects that.
     */
    private Bitmap loadBitmapFromView(View v) {
        mW = v.getWidth();
        mH = v.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(mW, mH, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        c.drawColor(Color.WHITE);
        v.layout(0, 0, mW, mH);
        v.draw(c);
        return bitmap;
    }

    /**
     * Draws src onto a new bitmap of the same size and then draws the title text. With the default
     * left alignment, the text starts at the centre point, with its baseline at half height.
     */
    private Bitmap createWatermarkBitmap(Bitmap src, String watermarkTitle) {
        int w = src.getWidth();
        int h = src.getHeight();
        Bitmap newb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);// 创建一个新的和SRC长度宽度一样的位图
        Canvas cv = new Canvas(newb);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setTextSize(16);
        paint.setAntiAlias(true);
        cv.drawBitmap(src, 0, 0, paint);// 在 0，0坐标开始画入src
        // 在中心画入水印文字
        cv.drawText(watermarkTitle, w / 2, h / 2, paint);
        cv.save();
        cv.restore();
        return newb;
    }

    /**
     * Contact string copied by the copy buttons, filled from the reply.
     */
    private String copy = "";

    @Override
    public void httpResponse(Object bean, boolean succeed, int d) {
        // On success, code 200 updates the QR image and the contact text, and any other code shows
        // the server's message.
        if (succeed) {
            dismissLoading();
            if (d == 1) {
                KFBean bean1 = (KFBean) bean;
                if (bean1.getCode() == 200) {
                    // The QR image comes from a URL in the reply, loaded through AdapterUtil.
                    AdapterUtil.setImg(ivCode, bean1.getResult().getCs_scode());
                    copy = bean1.getResult().getCs_phone();
                    tvCopy.setText("专属客服微信:" + copy);
                } else {
                    toastMsg(bean1.getMsg());
                }
            }
        }
    }

}

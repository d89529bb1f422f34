/*
 * Builds a share poster. A button fetches share data from the presenter, draws the returned link
 * as a QR code and opens a share popup. Picking a channel in the popup stores it in mOption and
 * checks storage permission. goShare then loads pic_image with Picasso into the poster layout and
 * sizes it to the screen width. After layout, viewSaveToImage draws the layout into a bitmap,
 * saves it as a PNG unless the option is 1, and hands it to WXShare or QQShare according to
 * mOption.
 */
package com.zendeza.fanli.sg.self

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.support.annotation.RequiresApi
import android.support.v4.app.ActivityCompat
import android.view.Gravity
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.base.BaseActivity
import com.zendeza.fanli.sg.base.BaseView
import com.zendeza.fanli.sg.base.CPresenter
import com.zendeza.fanli.sg.base.MyApp
import com.zendeza.fanli.sg.bean.BaseBean
import com.zendeza.fanli.sg.dialog.ShareUrlPopupwindow
import com.zendeza.fanli.sg.utils.BitmapUtil
import com.zendeza.fanli.sg.utils.CodeUtils
import com.zendeza.fanli.sg.utils.Constant
import com.zendeza.fanli.sg.utils.Logger
import com.zendeza.fanli.sg.utils.QQShare
import com.zendeza.fanli.sg.utils.SPUtils
import com.zendeza.fanli.sg.utils.ToastUtils
import com.zendeza.fanli.sg.utils.Token
import com.zendeza.fanli.sg.utils.WXShare
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.uuzuche.lib_zxing.DisplayUtil
import com.zhy.autolayout.AutoRelativeLayout

import java.io.File
import java.io.FileOutputStream

/**
 * Acts as its own popup listener, so the channel callbacks below are called from the
 * ShareUrlPopupwindow built in initData.
 */
class ShareActivity : BaseActivity(), ShareUrlPopupwindow.OnShareClickListener {
    var mPopupwindow: ShareUrlPopupwindow? = null
    /**
     * mW and mH hold the pixel size of the last rendered poster. They are set in
     * loadBitmapFromView and passed to WXShare.
     */
    private var mW: Int = 0
    private var mH: Int = 0
    /**
     * Image URL from the last successful getShare response; it stays empty until the button fetch
     * succeeds.
     */
    var pic_image = ""
    private var mFile: File? = null
    private var filePath: String? = null
    /**
     * Keeps a strong reference to the Picasso Target, because Picasso holds targets only weakly
     * and the callback could otherwise be collected before the image arrives.
     */
    private var mTarget: Target? = null
    override fun addActivity() {

    }

    /**
     * mOption selects the share target read in viewSaveToImage: 0 and 1 go to WXShare, 5 and 6 to
     * QQShare.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun weixin() {
        mOption = 1
        requestWritePermission()
    }

    override fun wb() {

    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun qq() {
        mOption = 5
        requestWritePermission()

    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun zone() {
        mOption = 6
        requestWritePermission()

    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun pengyou() {
        mOption = 0
        requestWritePermission()
    }

    override fun initView() {
        setContentView(R.layout.activity_share2)
    }

    override fun initData() {
        val tv_title = findViewById<TextView>(R.id.tvTitle)
        tv_title.text = "0元夺宝"
        val ivBack = findViewById<ImageView>(R.id.ivBack)
        ivBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        var inCode=findViewById<TextView>(R.id.inCode)
        inCode.setText(SPUtils.getID())
        mPopupwindow = ShareUrlPopupwindow(this, this, false)
        cPresenter = CPresenter(this)
        val web = findViewById<WebView>(R.id.web)
        web.loadData(Token.getGuize(),"text/html","utf-8")

        val btn = findViewById<TextView>(R.id.btn)
        btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                cPresenter.getShare(object : BaseView<BaseBean> {
                    override fun result(bean: BaseBean) {
                        // Only a code2 of 200 counts as success; any other value shows msg2 and
                        // opens no popup.
                        if (bean.code2 == 200) {
                            pic_image = bean.result.pic_image
                              // The QR side is 200dp converted to pixels, for example 600px on a
                              // density-3 screen.
                              val bitmap = CodeUtils.create2Code(bean.result.url, DisplayUtil.dip2px(applicationContext, 200f))

                            val shareCode = findViewById<ImageView>(R.id.shareCode)
                            shareCode.setImageBitmap(bitmap)

                            // Anchored to the bottom centre of the decor view; each channel choice
                            // then starts the permission and render chain.
                            mPopupwindow!!.showAtLocation(window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                        } else {
                            ToastUtils.toast(this@ShareActivity, bean.msg2)
                        }
                    }

                    override fun error() {

                    }
                })

            }
        })

    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun requestWritePermission() {
        val checkPermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (checkPermission != PackageManager.PERMISSION_GRANTED) {
            // Request code 15 is matched in onRequestPermissionsResult below.
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                15
            )
        } else {
            goShare()
        }
    }
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        Logger.e("ddddd", "Exception  requestCode == " + requestCode)
        when (requestCode) {
            15 -> {
                // Sharing continues whether permission is granted or denied. If the write in
                // viewSaveToImage then throws, it is caught, filePath stays null, the QQ branches
                // do nothing and WeChat still gets the bitmap.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    goShare()
                } else {

                    goShare()
                }
            }
            else -> {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)

            }
        }
    }

    fun goShare() {
        val target = object : Target {
            override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) { //在这里实现绘制
                var shareImg=findViewById<ImageView>(R.id.shareImg)
                shareImg.setImageBitmap(bitmap!!)
                findViewById<AutoRelativeLayout>(R.id.shareRl).getLayoutParams().width = MyApp.width

                // Height keeps the image's aspect ratio and multiplies before dividing to keep
                // integer precision: a width of 1080 and a 750x1334 image give 1080*1334/750 =
                // 1920.
                findViewById<AutoRelativeLayout>(R.id.shareRl).getLayoutParams().height = MyApp.width * bitmap.getHeight() / bitmap.getWidth()
                findViewById<ImageView>(R.id.shareImg).getLayoutParams().width =  MyApp.width
                findViewById<ImageView>(R.id.shareImg).getLayoutParams().height = MyApp.width * bitmap.getHeight() / bitmap.getWidth()

                findViewById<ImageView>(R.id.shareImg).requestLayout()
                findViewById<AutoRelativeLayout>(R.id.shareRl).requestLayout()

                // Posting delays the capture until the layout pass has applied the new size,
                // because loadBitmapFromView reads the view's width and height. Before that pass
                // they can still be old values or zero, and createBitmap rejects zero.
                findViewById<AutoRelativeLayout>(R.id.shareRl).post { viewSaveToImage(findViewById<AutoRelativeLayout>(R.id.shareRl)) }
            }

            override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
            }

            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {

            }
        }
        mTarget = target
        Picasso.get().load(pic_image).into(target);

    }

    private var mOption = 0
    fun viewSaveToImage(view: View) {

        // These cache settings are cleared by destroyDrawingCache at the end; the bitmap itself is
        // drawn onto a canvas in loadBitmapFromView.
        view.setDrawingCacheEnabled(true)
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH)
        view.setDrawingCacheBackgroundColor(Color.WHITE)

        var bitmap = loadBitmapFromView(view)

        var list = ArrayList<Uri>()
        // Option 1 skips the file and the uri list, since its WeChat call uses only the in-memory
        // bitmap.
        if (mOption != 1) {
            // Cleared first so that a path from an earlier share is not reused when this write
            // fails.
            filePath = null
            try {
                if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
                    Toast.makeText(this, "创建文件失败", Toast.LENGTH_SHORT).show()
                    // Throwing jumps to the catch and skips the write. list stays empty, and
                    // filePath stays null.
                    throw Exception("创建文件失败!")
                }
                if (!Constant.IMAGE_DIR.exists()) Constant.IMAGE_DIR.mkdirs()
                // Named by the current millis plus S, so successive shares write separate files.
                mFile = File(Constant.IMAGE_DIR, "${System.currentTimeMillis()}S.png")
                val fos = FileOutputStream(mFile!!)
                // PNG is lossless, so the quality value 90 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos)
                fos.flush()
                fos.close()
                filePath = mFile!!.absolutePath

                // From API 25 up, the file is registered through BitmapUtil.insertImage and the
                // content uri it returns is shared instead of a file uri.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                    //将File转换成content://style的uri
                    val uri: Uri? = BitmapUtil.insertImage(this, mFile!!)
                    Logger.e("qqqqqqqqqq", "getImageUri3 uri ==" + uri!!);
                    list.add(uri)
                } else {
                    list.add(Uri.fromFile(mFile))
                }
            } catch (ex: Exception) {
                Logger.e("ddddd", "Exception == " + ex)
                ex.printStackTrace()
            }
        }

        when (mOption) {
            0 -> {
                // mW and mH were set by loadBitmapFromView just above, so they match this bitmap.
                WXShare.getInstance(this@ShareActivity).shareWX(mOption, bitmap, mW, mH)

            }
            1 -> {
                WXShare.getInstance(this@ShareActivity).shareWX(mOption, bitmap, mW, mH)

            }
            5 -> {
                // Runs only if the PNG was written; option 5 passes 0 and option 6 passes 1 to
                // QQShare.
                filePath?.let { QQShare.getInstance(this@ShareActivity).onClickShare(it, 0) }

            }
            6 -> {
                filePath?.let { QQShare.getInstance(this@ShareActivity).onClickShare(it, 1) }

            }
            // Passes the uri list built above, which is empty if the write failed.
            8 -> WXShare.shareImagesWB(this@ShareActivity, list)
        }

        view.destroyDrawingCache()
    }

    /**
     * Renders the view at its current size into a new ARGB bitmap and records that size in mW and
     * mH.
     */
    private fun loadBitmapFromView(v: View): Bitmap {
        mW = v.width
        mH = v.height

        val bmp = Bitmap.createBitmap(mW, mH, Bitmap.Config.ARGB_8888)
        //new一个画布，并且指定这个画布上绘制的东西在bmp上
        val c = Canvas(bmp)
        //画白色背景
        c.drawColor(Color.WHITE)
        /** 如果不设置canvas画布为白色，则生成透明 */
        v.layout(0, 0, mW, mH)
        v.draw(c)
        return bmp
    }

}

/*
 * Shows a shop's door picture and a QR code built from the shop's qr_code field, and lets the user
 * save the visible card as a PNG. openMain starts the activity with the shop bean as a
 * Serializable extra, which initData reads back to load the pictures and encode the QR. A tap on
 * tvSave goes through requestWritePermission, then viewSaveToImage, which renders the ll container
 * with loadBitmapFromView, writes it to Constant.IMAGE_DIR and asks the media scanner to index the
 * file.
 */
package com.zendeza.fanli.sg.activity.store

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.support.v4.app.ActivityCompat
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.base.BaseActivity
import com.zendeza.fanli.sg.bean.BaseBean
import com.zendeza.fanli.sg.utils.Constant
import com.zendeza.fanli.sg.utils.Logger
import com.zendeza.fanli.sg.utils.ToastUtils
import com.zendeza.fanli.sg.zxing.encode.EncodingHandler
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso

import java.io.File
import java.io.FileOutputStream
import java.io.Serializable

class ShopQRActivity : BaseActivity() {

    /**
     * Read from the POSITION extra and dereferenced with !!, so the activity needs the extra that
     * openMain puts in.
     */
    var shopInfo: BaseBean.ResultBean.ShopInfoBean? = null
    /**
     * The QR bitmap, shared by both QR image views; stays null if qr_code is null or encoding
     * throws.
     */
    var code: Bitmap? = null
    /**
     * The most recently written PNG; the media scan after a successful save uses its path.
     */
    var mFile: File? = null
    override fun addActivity() {
    }

    override fun initView() {
        setContentView(R.layout.activity_shop_qr)
    }

    override fun initData() {
        // The cast accepts null, but the !! calls below throw if the extra is absent.
        shopInfo = intent.getSerializableExtra(POSITION) as BaseBean.ResultBean.ShopInfoBean?


        Picasso.get()
            .load(Constant.HTTP_IMG + shopInfo!!.shop_door_picture)
            .into(this.findViewById<RoundedImageView>(R.id.face))



        // Loads the same door picture into a second view, from Constant.HTTP_IMG prefixed to the
        // bean's relative path.
        Picasso.get()
            .load(Constant.HTTP_IMG + shopInfo!!.shop_door_picture)
            .into(this.findViewById<RoundedImageView>(R.id.face1))

        create2Code(shopInfo!!.qr_code)
    }

    private fun create2Code(key: String?) {
        // With no key, both QR views are left without an image.
        if (key == null) {
            return
        }
        Logger.d("ffff", "dddd key==$key")
        try {
            // Any exception here is caught below and only printed, so both QR views stay empty.
            code = EncodingHandler.create2Code(key, 800)

            findViewById<ImageView>(R.id.erma).setImageBitmap(code)


            findViewById<ImageView>(R.id.erma1).setImageBitmap(code)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    companion object {

        /**
         * Used as the intent extra key that carries the shop bean.
         */
        val POSITION = "ShopQRActivity"

        fun openMain(context: Context, position: BaseBean.ResultBean.ShopInfoBean) {
            val intent = Intent(context, ShopQRActivity::class.java)
            intent.putExtra(POSITION, position as Serializable)
            // NEW_TASK lets a non-Activity context, such as an application context, start this
            // activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }


    /**
     * Handles only tvSave and ivBack; any other id is ignored.
     */
    fun onClick(view: View) {
        when (view.id) {
            R.id.tvSave -> // 保存二维码
                requestWritePermission()
            R.id.ivBack -> finish()
        }
    }

    fun viewSaveToImage(view: View) {

        // The saved bitmap comes from loadBitmapFromView, not from this cache; the cache is
        // destroyed on both the failure and the success path.
        view.isDrawingCacheEnabled = true
        view.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
        view.drawingCacheBackgroundColor = Color.WHITE
        var bitmap: Bitmap?
        bitmap = loadBitmapFromView(view)

        try {
            val sdStatus = Environment.getExternalStorageState()
            // Unmounted storage throws into the catch, which returns before any file or scan.
            if (sdStatus != Environment.MEDIA_MOUNTED) {
                throw Exception("创建文件失败!")
            }
            if (!Constant.IMAGE_DIR.exists()) {
                Constant.IMAGE_DIR.mkdirs()
            }
            // The file is named by the current time in milliseconds, e.g. 12345.png.
            mFile = File(Constant.IMAGE_DIR, System.currentTimeMillis().toString() + ".png")


            val fos = FileOutputStream(
                mFile
            )
            ToastUtils.toast(this, "保存成功")
            // PNG is lossless, so Bitmap.compress ignores the quality argument of 0.
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, fos)
            fos.flush()
            fos.close()

        } catch (e: Exception) {
            e.printStackTrace()
            view.destroyDrawingCache()
            return
        }

        view.destroyDrawingCache()
        // Scanning the saved file makes it visible to gallery apps (MediaStore refuses a DATA path
        // from apps under scoped storage).
        if (Build.VERSION.SDK_INT > 24) {
            // mFile is non-null here because the try block assigned it before returning normally.
            MediaScannerConnection.scanFile(this, arrayOf(mFile!!.absolutePath), null, null)
        }
    }

    /**
     * Hold the width and height of the last view captured; only loadBitmapFromView writes them.
     */
    private var mW = 0
    private var mH = 0
    private fun loadBitmapFromView(v: View): Bitmap {
        mW = v.width
        mH = v.height

        // The view must already be laid out, because Bitmap.createBitmap throws on a width or
        // height of zero.
        val bitmap = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        /** 如果不设置canvas画布为白色，则生成透明   */

        v.layout(0, 0, v.width, v.height)
        // Draws the view's content over the white fill at its current size.
        v.draw(canvas)

        return bitmap
    }

    private fun requestWritePermission() {
        // Below Android M, storage permission is granted at install, so the save runs directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // This branch only shows the permission request; the save does not happen until a
                // later tap finds the permission granted.
                ActivityCompat.requestPermissions(
                    this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 0x0f
                )

            } else {
                // The ll container holds what gets rendered into the saved image.
                var view = findViewById<LinearLayout>(R.id.ll)
                viewSaveToImage(view)
            }
        } else {
            var view = findViewById<LinearLayout>(R.id.ll)
            viewSaveToImage(view)
        }
    }
}

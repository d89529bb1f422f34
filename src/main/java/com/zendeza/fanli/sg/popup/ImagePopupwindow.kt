/*
 * Shows a full-screen popup with one bitmap in two image views, each titled with the app name
 * followed by a fixed caption, and can save part of it as an image. The save button goes through
 * requestWritePermission: on Android 6.0 or later without WRITE_EXTERNAL_STORAGE it only asks for
 * the permission, otherwise it passes the view with id ll to viewSaveToImage. That method draws
 * the view onto a white bitmap through loadBitmapFromView and writes it as a PNG named after the
 * clock under Constant.IMAGE_DIR. Above API 24 it then hands the file to the media scanner.
 */
package com.zendeza.fanli.sg.popup

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.support.v4.app.ActivityCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.utils.Constant
import com.zendeza.fanli.sg.utils.ToastUtils

import java.io.File
import java.io.FileOutputStream

class ImagePopupwindow(context: Activity, bitmap: Bitmap) : PopupWindow(context) {
    var activity: Activity? = null
    private val mMenuView: View
    private var mW: Int = 0
    private var mH: Int = 0
    /**
     * Set only by viewSaveToImage and never cleared, so after one save it keeps pointing at the
     * last file name created.
     */
    var mFile: File? = null

    init {
        this.activity = context
        //获取LayoutInflater实例
        val inflater = context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        //这里就是布局文件，弹出PopupWindow之后显示的布局
        mMenuView = inflater.inflate(R.layout.popup_image, null)
        (mMenuView.findViewById<View>(R.id.qrcode) as ImageView).setImageBitmap(bitmap)
        (mMenuView.findViewById<View>(R.id.qrcode1) as ImageView).setImageBitmap(bitmap)
        val title = mMenuView.findViewById<TextView>(R.id.txt)
        title.text = activity!!.resources.getString(R.string.app_name) + "专属收款码"

        val title1 = mMenuView.findViewById<TextView>(R.id.txt1)
        title1.text = activity!!.resources.getString(R.string.app_name) + "专属收款码"
        mMenuView.findViewById<View>(R.id.all).setOnClickListener { dismiss() }

        val save = mMenuView.findViewById<View>(R.id.saveimg)
        save.setOnClickListener {
            requestWritePermission()
        }

        // 设置PopupWindow的View
        this.contentView = mMenuView
        // 设置PopupWindow的宽和高

        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = ViewGroup.LayoutParams.MATCH_PARENT
        // 设置PopupWindow弹出窗体是否可点击
        this.isFocusable = true
        // 设置PopupWindow弹出窗体动画效果
        this.animationStyle = R.style.popupAnimation
        // 实例化一个半透明黑色的ColorDrawable
        val dw = ColorDrawable(-0x56000000)
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw)
    }


    fun viewSaveToImage(view: View) {
        var file: File? = null
        view.isDrawingCacheEnabled = true
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH)
        view.setDrawingCacheBackgroundColor(Color.WHITE)

        // 把一个View转换成图片
        val cachebmp = loadBitmapFromView(view)

        try {

            val fos: FileOutputStream
            // 判断手机设备是否有SD卡
            val isHasSDCard = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
            // When external storage is not mounted, the thrown exception is caught below, so no
            // file is written and no toast appears.
            if (isHasSDCard) {
                if (!Constant.IMAGE_DIR.exists()) Constant.IMAGE_DIR.mkdirs()

                // The name is the millisecond clock value plus .png, so a clock reading of 1234
                // gives 1234.png.
                file = File(Constant.IMAGE_DIR, System.currentTimeMillis().toString() + ".png")
                // mFile is kept because the MediaStore scan below runs after the try block.
                mFile = file
                fos = FileOutputStream(file!!)
                ToastUtils.toast(activity!!, "保存成功")

            } else
                throw Exception("创建文件失败!")

            // PNG is lossless, so Bitmap.compress ignores the quality argument 90.
            cachebmp.compress(Bitmap.CompressFormat.PNG, 90, fos)

            fos.flush()
            fos.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Runs whether or not the write succeeded.
        view.destroyDrawingCache()


        // Above API 24 the saved file is scanned into MediaStore (which refuses a DATA path from
        // apps under scoped storage).
        if(Build.VERSION.SDK_INT > 24 && mFile != null) {
            MediaScannerConnection.scanFile(activity, arrayOf(mFile!!.getAbsolutePath()), null, null)
        }

    }

    /**
     * 把View绘制成白底的图片
     *
     * @param v
     * 需要生成图片的View
     */

    private fun loadBitmapFromView(v: View): Bitmap {
        mW = v.width
        mH = v.height
        // createBitmap needs a positive width and height, so a view not yet laid out (size 0)
        // makes it throw, and this call sits before the try in viewSaveToImage.
        val bmp = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        val c = Canvas(bmp)
        // The white fill makes transparent parts of the view come out white in the saved image.
        c.drawColor(Color.WHITE)
        v.layout(0, 0, v.width, v.height)
        v.draw(c)

        return bmp
    }

    private fun requestWritePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Request code 15 goes with the request, but nothing in this class resumes the save
            // when the grant arrives, so the user has to tap save again.
            if (activity!!.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // 没有权限，申请权限。
                ActivityCompat.requestPermissions(activity!!, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 15)
            } else {
                // 有权限了，直接保存。
                val v=  mMenuView.findViewById<View>(R.id.ll)
                viewSaveToImage(v);

            }
        } else {
            // 系统低于6.0直接执行
            val v =  mMenuView.findViewById<View>(R.id.ll)
            viewSaveToImage(v);

        }

    }
}

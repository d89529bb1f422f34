/*
 * Captures a signature drawn on a PaintInvalidateRectView, saves it as a PNG and hands the file to
 * the app through MyApp.sign. The btn tap checks the storage permission, then viewSaveToImage
 * renders the pad with loadBitmapFromView, writes the file and registers it (MediaStore above API
 * 24). viewSaveToImage always ends in finish, and the overridden finish sets result 33 whether or
 * not the save worked. The btnS button clears both MyApp.sign and the pad.
 */
package com.zendeza.fanli.sg.activity.store

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.support.annotation.RequiresApi
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.base.BaseActivity
import com.zendeza.fanli.sg.base.MyApp
import com.zendeza.fanli.sg.utils.BitmapUtil
import com.zendeza.fanli.sg.utils.Constant
import com.zendeza.fanli.sg.utils.Logger
import com.zendeza.fanli.sg.view.PaintInvalidateRectView

import java.io.File
import java.io.FileOutputStream

class SignNameActivity : BaseActivity(){
    /**
     * The most recently written signature file; copied into MyApp.sign when saving ends.
     */
    private var mFile: File? = null
    /**
     * Absolute path of mFile, set right after the file object is created.
     */
    private var filePath: String? = null
    override fun addActivity() {
        // Registers this activity with the application-wide MyApp instance.
        MyApp.getInstance().addActivity(this)
    }

    override fun initView() {
        setContentView(R.layout.activity_sign_name)
    }

    /**
     * Marked M to match the annotation on requestWritePermission.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun initData() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }

        var tvTitle=findViewById<TextView>(R.id.tvTitle)
        tvTitle.text="签名"
        // Clearing resets the shared MyApp.sign as well as the drawing, so no earlier signature
        // stays published.
        findViewById<TextView>(R.id.btnS).setOnClickListener {
            //清除重签
            MyApp.sign=null
            findViewById<PaintInvalidateRectView>(R.id.sign).clear()
        }

        findViewById<TextView>(R.id.btn).setOnClickListener {
            requestWritePermission()
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private fun requestWritePermission() {
        // If permission is missing, this call only shows the request; the user has to tap btn
        // again to save.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 0x0f
            )
        }else{
            var view = findViewById<PaintInvalidateRectView>(R.id.sign)
            viewSaveToImage(view)
        }
    }



    /**
     * Whether the write succeeds or fails, this method ends by publishing mFile and finishing.
     */
    fun viewSaveToImage(view: View) {

        view.isDrawingCacheEnabled = true
        view.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
        view.drawingCacheBackgroundColor = Color.WHITE
        var bitmap: Bitmap?
        bitmap = loadBitmapFromView(view)
        var files =  ArrayList<Uri>()
        try {
            val sdStatus = Environment.getExternalStorageState()
            if (sdStatus != Environment.MEDIA_MOUNTED) {
                // The toast tells the user why; the throw sends control to the catch, which only
                // logs it.
                Toast.makeText(this, "创建文件失败", Toast.LENGTH_SHORT).show();
                throw Exception("创建文件失败!")
            }
            if (!Constant.IMAGE_DIR.exists()) {
                Constant.IMAGE_DIR.mkdirs()
            }
            // The S suffix sets these names apart from other images in the same folder, e.g.
            // 12345S.png.
            mFile =File(Constant.IMAGE_DIR,
                System.currentTimeMillis().toString() + "S.png")
            filePath=mFile!!.absolutePath
            val fos = FileOutputStream(
                mFile!!
            )
            // PNG is lossless, so the quality argument of 90 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos)
            fos.flush()
            fos.close()

            // Above API 24 the file is copied into MediaStore and its content URI collected;
            // otherwise a file URI is.
            if (Build.VERSION.SDK_INT > 24) {
                var uri = BitmapUtil.insertImage(this, mFile!!)
                Logger.e("qqqqqqqqqq", "getImageUri3 uri ==" + uri!!)
                files.add(uri)
            }else{
                files.add(Uri.fromFile(mFile))
            }
        } catch (e: Exception) {
            // Errors are only logged; execution carries on and still finishes the activity.
            Logger.e("ddddd","Exception == "+e)
            e.printStackTrace()
        }

        view.destroyDrawingCache()


        // If the failure came before mFile was set, this publishes its earlier value, which is
        // null on the first attempt.
        MyApp.sign=mFile
        finish()
    }

    override fun finish() {
        // Every finish, including the back button, returns result code 33 to the caller.
        setResult(33)
        super.finish()
    }

    private fun loadBitmapFromView(v: View): Bitmap {
        var mW = v.width
        var mH = v.height

        // The pad must have a non-zero size, because Bitmap.createBitmap throws otherwise.
        val bitmap = Bitmap.createBitmap(mW, mH, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        /** 如果不设置canvas画布为白色，则生成透明  */

        v.layout(0, 0, mW, mH)
        v.draw(canvas)

        return bitmap
    }
}

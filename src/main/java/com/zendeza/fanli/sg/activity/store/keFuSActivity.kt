/*
 * Shows a customer-service WeChat contact: on creation it asks CPresenter for account data, puts
 * the returned id in tvCode and loads the returned QR image into img with Picasso. The loaded
 * bitmap is kept in bitmap2, and a long press on img passes it to viewSaveToImage. That method
 * writes it as a PNG under Constant.IMAGE_DIR, adds it to MediaStore on newer SDKs and then tries
 * to launch WeChat. A non-200 response shows its message and returns to MainActivity, as do both
 * buttons.
 */
package com.zendeza.fanli.sg.activity.store

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import com.zendeza.fanli.sg.MainActivity
import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.base.BaseActivity
import com.zendeza.fanli.sg.base.BaseView
import com.zendeza.fanli.sg.base.CPresenter
import com.zendeza.fanli.sg.bean.BaseBean
import com.zendeza.fanli.sg.utils.BitmapUtil
import com.zendeza.fanli.sg.utils.Constant
import com.zendeza.fanli.sg.utils.Logger
import com.zendeza.fanli.sg.utils.ToastUtils
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import kotlinx.android.synthetic.main.activity_ke_fu_s.*
import java.io.File
import java.io.FileOutputStream

class keFuSActivity : BaseActivity() {

    /**
     * Holds the file most recently written by viewSaveToImage; the MediaStore step reads it after
     * the write block.
     */
    var mFile: File? =null
    /**
     * Set only in onBitmapLoaded, so it stays null until the QR loads and a long press before then
     * saves nothing.
     */
    var bitmap2: Bitmap?=null
    /**
     * Picasso keeps a Target only weakly, so the anonymous Target is stored here to stay reachable
     * while the image loads.
     */
    private var qrTarget: Target? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ke_fu_s)

        btn.setOnClickListener {
            startActivity(Intent(this,MainActivity::class.java))
            finish()
        }
        btn2.setOnClickListener {
            startActivity(Intent(this,MainActivity::class.java))
            finish()
        }

        // The long-press listener and the image load are attached only inside a 200 response, so
        // before that the image has no long-press action.
        CPresenter(this).getWX("1",object :BaseView<BaseBean>{
            override fun result(bean: BaseBean) {
                if (bean.code==200){
                    // result is force-unwrapped, so a 200 response with a null result throws here.
                    tvCode.text=bean.result!!.weixin_user

                    img.setOnLongClickListener(object : View.OnLongClickListener{
                        override fun onLongClick(v: View?): Boolean {
                            Logger.e("dddd","ssssssssd")
                            // Returning true consumes the long press so no click follows it.
                            bitmap2?.let { viewSaveToImage(it) }
                            return true
                        }
                    })

                    Picasso.get().load(bean.result!!.weixin_erweima).into(object : Target{
                        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {

                        }

                        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                        }

                        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                            img.setImageBitmap(bitmap)
                            bitmap2=bitmap
                        }

                    }.also { qrTarget = it })
                }else{
                    ToastUtils.toast(context,bean.msg)
                    // The qualified this is needed because a plain this here is the BaseView
                    // object.
                    startActivity(Intent(this@keFuSActivity,MainActivity::class.java))
                    finish()
                }
            }

            override fun error() {

            }
        })
    }
    /**
     * 保存截图图片到相册
     */
    fun viewSaveToImage(bitmap: Bitmap) {
        // Any failure here, such as unmounted storage or a stream error, is printed and returns
        // early, so no MediaStore insert or WeChat launch follows.
        try {
            val storageState = Environment.getExternalStorageState()
            if (storageState != Environment.MEDIA_MOUNTED) {
                throw Exception("创建文件失败!")
            }
            if (!Constant.IMAGE_DIR.exists()) {
                Constant.IMAGE_DIR.mkdirs()
            }
            // The name is the current millisecond count plus "C.png", for example 12345C.png, so
            // each save gets its own file.
            mFile = File(Constant.IMAGE_DIR, System.currentTimeMillis().toString() + "C.png")
            mFile!!.absolutePath
            val fos = FileOutputStream(mFile)
            ToastUtils.toast(context,"保存成功")
            // PNG is lossless, so Bitmap.compress ignores the quality value 90.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos)
            fos.flush()
            fos.close()
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        // Above SDK 24 the saved file is also copied into MediaStore so the image appears in the
        // gallery.
        if (Build.VERSION.SDK_INT > 24) {
            // Uses the mFile written above; the returned uri is force-unwrapped in the log call
            // below.
            val uri = BitmapUtil.insertImage(context, mFile!!)
            Logger.e("qqqqqqqqqq","getImageUri3 uri ==" + uri!!)
        }
        // 打开微信
        try {
            // getLaunchIntentForPackage returns null when the package is not installed; the !!
            // below then throws and the catch shows the toast.
            val localIntent = context.packageManager
                .getLaunchIntentForPackage("com.tencent.mm")
            localIntent!!.putExtra("LauncherUI.From.Scaner.Shortcut", true)
            context.startActivity(localIntent)
        } catch (e: Exception) {
            ToastUtils.toast(context,"未发现微信")
        }
    }

    /**
     * Left empty, like initView and initData below, because this screen does its setup in
     * onCreate.
     */
    override fun addActivity() {
    }

    override fun initView() {
    }

    override fun initData() {
    }
}

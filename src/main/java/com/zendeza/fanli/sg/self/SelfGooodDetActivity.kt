/*
 * Shows the detail screen for one prize-draw item passed in through an Intent, fills its views
 * from that bean, and lets the user join the draw or share a poster. Sharing runs in steps: the
 * share button asks the presenter for a URL, draws it as a QR code and opens the popup. Each popup
 * choice sets mOption and goes through requestWritePermission, goShare (a Picasso load and
 * relayout), then viewSaveToImage, which renders the share layout to a bitmap, may save it as a
 * PNG and dispatches on mOption. mOption, mW, mH, filePath and mFile carry state between these
 * steps, so mOption must be set before the permission request.
 */
package com.zendeza.fanli.sg.self

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.support.annotation.RequiresApi
import android.support.v4.app.ActivityCompat
import android.text.Html
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.adapter.AdapterUtil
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
import com.uuzuche.lib_zxing.DisplayUtil
import com.facebook.drawee.view.SimpleDraweeView
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import java.io.File
import java.io.FileOutputStream

class SelfGooodDetActivity : BaseActivity() ,ShareUrlPopupwindow.OnShareClickListener{
    override fun wb() {

    }

    override fun addActivity() {

    }

    /**
     * Starts as an empty bean and is replaced in initData; setData and goShare read it afterwards.
     */
    var goodsDet : SelfGoodsDet.ResultBean = SelfGoodsDet.ResultBean()
    companion object {
        val POSITION = SelfGooodDetActivity::class.java.simpleName
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start this screen. initData reads the
        // bean back with getSerializableExtra and a non-null cast, so a missing extra throws
        // there.
        fun openMain(context: Context, position: SelfGoodsDet.ResultBean) {
            var intent = Intent(context, SelfGooodDetActivity::class.java)
            intent.putExtra(POSITION, position)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun weixin() {
        // Option 1 reaches WXShare.shareWX with the in-memory bitmap only; viewSaveToImage writes
        // no file for it.
        mOption=1
        requestWritePermission()
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun qq() {
        // Options 5 and 6 both go to QQShare.onClickShare with the saved PNG path, passing 0 or 1
        // as its second argument.
        mOption=5
        requestWritePermission()

    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun zone() {
        mOption=6
        requestWritePermission()

    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun pengyou() {
        // Option 0 also goes to WXShare.shareWX, but unlike option 1 it first saves a PNG.
        mOption=0
        requestWritePermission()

    }

    /**
     * Every findViewById here needs the layout that initView sets. The share listener also uses
     * the cPresenter created there.
     */
    override fun initData() {
        goodsDet = intent.getSerializableExtra(POSITION) as SelfGoodsDet.ResultBean
        findViewById<TextView>(R.id.tvTitle).text=goodsDet.title
        findViewById<TextView>(R.id.inCode).text=SPUtils.getID()
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        setData(goodsDet)
        // Built once and reused by every tap on share; this activity is passed in as its
        // OnShareClickListener.
        mPopupwindow= ShareUrlPopupwindow(this@SelfGooodDetActivity,this@SelfGooodDetActivity,false)
        findViewById<TextView>(R.id.share).setOnClickListener {
            cPresenter.getShare(object :BaseView<BaseBean>{
                override fun result(bean: BaseBean) {
                    // A code2 of 200 means success; any other code only shows msg2 and opens no
                    // popup.
                    if (bean.code2==200){
                        // The QR side is 110dp in pixels, for example 330 px at density 3.0; it is
                        // drawn into shareCode before the popup opens.
                        val bitmap = CodeUtils.create2Code(bean.result.url, DisplayUtil.dip2px(this@SelfGooodDetActivity.applicationContext, 110.0f))
                        findViewById<ImageView>(R.id.shareCode).setImageBitmap(bitmap)
                        mPopupwindow!!.showAtLocation(window.decorView,Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,0,0)

                    }else{
                        ToastUtils.toast(this@SelfGooodDetActivity,bean.msg2)
                    }
                }

                override fun error() {

                }
            })
        }
    }

    override fun initView() {
        setContentView(R.layout.activity_self_goood_det)
        cPresenter= CPresenter(this)

    }
    var mPopupwindow : ShareUrlPopupwindow ?= null
    //** 图片在 view 保存到 bitmap **/
    fun viewSaveToImage(view: View) {
        view.setDrawingCacheEnabled(true)
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH)
        view.setDrawingCacheBackgroundColor(Color.WHITE)
        // Also sets mW and mH, which the WeChat branch below passes on with the bitmap.
        val bitmap = loadBitmapFromView(view)
        val list= ArrayList<Uri>()
        // Cleared first so that a failed write, or option 1, does not reuse the path from an
        // earlier share.
        filePath = null
        // With no braces, only the try block depends on this check, so option 1 writes no file and
        // leaves filePath null; the when below still runs for every option.
        if (mOption!=1)
            try {
                // When storage is not mounted, it shows a toast and throws; the catch below
                // absorbs this, so filePath stays null and both QQ branches do nothing.
                if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                    if (!Constant.IMAGE_DIR.exists()) {
                        Constant.IMAGE_DIR.mkdirs()
                    }
                } else {
                    Toast.makeText(this, "创建文件失败", Toast.LENGTH_SHORT).show()
                    throw Exception("创建文件失败!")
                }
                // The name is the current time in milliseconds followed by "S.png", so repeated
                // shares do not overwrite each other.
                mFile = File(Constant.IMAGE_DIR, System.currentTimeMillis().toString() + "S.png")
                val fos = FileOutputStream(mFile!!)
                // PNG is lossless, so Bitmap.compress ignores the quality value 90.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos)
                fos.flush()
                fos.close()
                filePath=mFile!!.absolutePath
                var uri: Uri?=null
                // Only API levels above 24 copy the file into MediaStore; level 24 and below use
                // a file Uri.
                if (Build.VERSION.SDK_INT> 24) {
                    uri = BitmapUtil.insertImage(this, mFile!!)
                    Logger.e("qqqqqqqqqq","getImageUri3 uri ==${uri!!}")
                }else{
                    uri = Uri.fromFile(mFile)
                }
                // list gains a Uri only when the write succeeded; only option 8 reads it.
                list.add(uri!!)

            } catch (e: Exception) {
                // Errors are logged and swallowed, so the dispatch below still runs with whatever
                // state exists.
                Logger.e("ddddd","Exception == ${e}")

                e.printStackTrace()
            }
        // 0 and 1 share the bitmap itself, 5 and 6 need filePath, and 8 needs list. Any other
        // value shares nothing.
        when(mOption){
            0,1->{
                WXShare.getInstance(this).shareWX(mOption, bitmap, mW, mH)
            }
            5->{
                filePath?.let { QQShare.getInstance(this).onClickShare(it, 0) }
            }
            6->{
                filePath?.let { QQShare.getInstance(this).onClickShare(it, 1) }

            }
            8->{
                WXShare.shareImagesWB(this, list)
            }

        }
        // 在用做分享后，记得调用该方法，否则影响下一次加载图片生成 bitmap 的质量

        view.destroyDrawingCache()
    }

    /**
     * Sizes the bitmap from the view's current width and height, so the view must already be laid
     * out; createBitmap rejects a zero size. goShare posts the call for this reason.
     */
    private fun loadBitmapFromView(v: View): Bitmap {
        mW=v.width
        mH=v.height

        val b = Bitmap.createBitmap(mW, mH, Bitmap.Config.ARGB_8888)
        val c = Canvas(b)
        c.drawColor(Color.WHITE)
        // Lays the view out at the origin with its own size so that draw fills the bitmap exactly.
        v.layout(0, 0,  mW, mH)
        v.draw(c)
        return b
    }

    private var filePath : String ?= null
    private var mW=0
    private var mH=0
    private var mFile: File? = null
    private var mOption = 0
    /**
     * Kept in a field because Picasso holds targets only weakly; a local object could be collected
     * before onBitmapLoaded runs.
     */
    private var shareTarget: Target? = null
    /**
     * Loads pict_url and sizes shareFaceR and shareFace to the screen width while keeping the
     * image's aspect ratio. For example, with MyApp.width 1080 and an 800x600 image, the height is
     * 1080*600/800 = 810, using integer division.
     */
    fun goShare() {
        shareTarget = object :Target{
            override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                val shareView=findViewById<SimpleDraweeView>(R.id.shareFace)
                shareView.setImageBitmap(bitmap!!)
                findViewById<RelativeLayout>(R.id.shareFaceR).getLayoutParams().width=MyApp.width
                findViewById<RelativeLayout>(R.id.shareFaceR).getLayoutParams().height=MyApp.width*bitmap!!.height/bitmap.width
                findViewById<SimpleDraweeView>(R.id.shareFace).getLayoutParams().width=MyApp.width
                findViewById<SimpleDraweeView>(R.id.shareFace).getLayoutParams().height=MyApp.width*bitmap!!.height/bitmap.width
                findViewById<RelativeLayout>(R.id.shareRl).requestLayout()
                // post defers rendering until after the layout pass, so the new sizes are already
                // applied when the view is drawn.
                findViewById<RelativeLayout>(R.id.shareRl).post { viewSaveToImage(findViewById<RelativeLayout>(R.id.shareRl)) }
            }

            // On a failed load nothing is rendered or shared.
            override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {

            }

            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {

            }
        }
        Picasso.get().load(goodsDet.pict_url).into(shareTarget!!)

    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun requestWritePermission() {
        // Request code 15 is matched in onRequestPermissionsResult. When the permission is already
        // granted, sharing starts at once.
        if ((checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(
                    this,
                    arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    15 // 权限请求。
            )
        } else {
            goShare()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        Logger.e("ddddd", "Exception  requestCode == $requestCode")
        when (requestCode) {
            // 权限请求回调
            15 -> {
                // Both outcomes call goShare, so sharing goes on whether or not the permission was
                // granted.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    goShare()
                } else {
                    goShare()
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
    /**
     * Fills the detail and share views from the bean; it is called once from initData.
     */
    private fun setData(goodsDet : SelfGoodsDet.ResultBean) {
        AdapterUtil.setControllerListener(findViewById<SimpleDraweeView>(R.id.face), goodsDet.pict_url, MyApp.width)
        AdapterUtil.setControllerListener(findViewById<SimpleDraweeView>(R.id.shareFace), goodsDet.pict_url, MyApp.width)
        findViewById<TextView>(R.id.pic).setText("¥" + goodsDet.price)
        // Assigning flags replaces every paint flag, including anti-aliasing, so the next line has
        // to set it again after this one.
        findViewById<TextView>(R.id.pic).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        findViewById<TextView>(R.id.pic).paint.isAntiAlias = true//抗锯齿

        findViewById<TextView>(R.id.pic2).setText("¥" + goodsDet.price)
        findViewById<TextView>(R.id.pic2).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        findViewById<TextView>(R.id.pic2).paint.isAntiAlias = true//抗锯齿
        findViewById<TextView>(R.id.god_title).setText(goodsDet.title)
        findViewById<TextView>(R.id.shareTitle).setText(goodsDet.title)
        var s = goodsDet.trea_coupon.toString() + "张夺宝券"
        findViewById<TextView>(R.id.quan).setText(s)
        findViewById<TextView>(R.id.quan1).setText(s)
        // The non-null assertions throw if either count is missing.
        findViewById<ProgressBar>(R.id.progressBar).max = goodsDet.peoples_all!!.toInt()
        findViewById<ProgressBar>(R.id.progressBar).progress = goodsDet.peoples_now!!.toInt()
        // Truncates the percentage to two decimals. For example, 37 of 120 gives 0.30833 × 10000 =
        // 3083.3, which becomes 3083 and then 30.83.
        val bfb = (goodsDet.peoples_now!!.toDouble() / goodsDet.peoples_all!!.toDouble() * 10000).toInt().toDouble() / 100.toDouble()
        findViewById<TextView>(R.id.bfb).setText("${bfb}%")
        findViewById<TextView>(R.id.person).setText("需${goodsDet.peoples_all}人次")
        findViewById<TextView>(R.id.info).setText(Html.fromHtml(Token.getGuize()))

        findViewById<TextView>(R.id.txt3).setText("需${goodsDet.peoples_all}人次")
        findViewById<TextView>(R.id.txt4).setText("共${goodsDet.peoples_now}人次参与")
        // An is_have of "1" means the user has already joined, so the button gets only the label
        // and no click listener.
        if (goodsDet.is_have.equals("1")) {
            findViewById<TextView>(R.id.duo).setText("您已参与该商品夺宝")
        } else {
            findViewById<TextView>(R.id.duo).setOnClickListener {
                cPresenter!!.getPayGoodsDet(goodsDet.id, object : BaseView<BaseBean> {
                    override fun result(bean: BaseBean) {
                        // Shows msg for every response. Only code2 200 switches the button to the
                        // joined state.
                        ToastUtils.toast(this@SelfGooodDetActivity, bean.msg)
                        if (bean.code2 == 200) {
                            findViewById<TextView>(R.id.duo).setText("您已参与该商品夺宝")
                            // The replacement listener only shows a toast, so a second tap sends
                            // no further join request.
                            findViewById<TextView>(R.id.duo).setOnClickListener { ToastUtils.toast(this@SelfGooodDetActivity, "您已参与该商品夺宝") }
                        }
                    }

                    override fun error() {

                    }
                })
            }
        }
        if (goodsDet.pict_url_all != null) {

            // Cleared first so that the detail images are never added twice.
            findViewById<LinearLayout>(R.id.imgDet).removeAllViews()
            for (item in goodsDet.pict_url_all) {
                var imageView = SimpleDraweeView(this)
                Logger.d("dddddd", "AdapterUtil == " + item)
                findViewById<LinearLayout>(R.id.imgDet).addView(imageView)
                AdapterUtil.setControllerListener(imageView, item, MyApp.width)
            }
        }
        // Status "0", "1" and "2" each reveal their own sections; any other value changes no
        // visibility here.
        when(goodsDet.status) {
            "0" -> {
                findViewById<TextView>(R.id.txt).setText(goodsDet.peoples_now.toString() + "人正在参与夺宝")
                findViewById<LinearLayout>(R.id.state1).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.state5).visibility = View.VISIBLE
                if (goodsDet.avatar != null) {
                    // Each avatar is loaded at 50x50 px and appended to imgList. Unlike imgDet,
                    // imgList is not cleared first.
                    for (item in goodsDet.avatar!!.iterator()) {
                        val img = ImageView(context)
                        Picasso.get().load(item).resize(50, 50).into(img)
                        findViewById<LinearLayout>(R.id.imgList).addView(img)
                    }
                }
            }
            "1" -> {
                findViewById<LinearLayout>(R.id.state2).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.state5).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.state4).visibility = View.VISIBLE
                findViewById<ProgressBar>(R.id.progressBar).setVisibility(View.GONE)
                findViewById<RelativeLayout>(R.id.rela).setVisibility(View.GONE)
                findViewById<TextView>(R.id.time).setText(goodsDet.start_time)
                findViewById<TextView>(R.id.txt).setText("结束时间 " + goodsDet.end_time)
                // A height of 0 hides the join button while keeping it in the layout;
                // requestLayout applies the change.
                findViewById<TextView>(R.id.duo).getLayoutParams().height = 0
                findViewById<TextView>(R.id.duo).requestLayout()
            }
            "2" -> {
                findViewById<LinearLayout>(R.id.state4).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.state6).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.state3).visibility = View.VISIBLE
                findViewById<TextView>(R.id.txt5).setText("结束时间 " + goodsDet.end_time)
                findViewById<TextView>(R.id.txt6).setText("开奖时间 " + goodsDet.start_time)
                findViewById<TextView>(R.id.code).setText(goodsDet.ex_code.toString() + "")
                findViewById<TextView>(R.id.duo).getLayoutParams().height = 0
                findViewById<TextView>(R.id.duo).requestLayout()

            }
        }



    }
}

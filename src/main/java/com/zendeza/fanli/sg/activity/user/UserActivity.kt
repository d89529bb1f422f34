/*
 * Shows and edits the signed-in user's profile: avatar, nickname, a WX name and a WX code image,
 * plus links to binding screens. It builds on TakePhotoActivity to pick or shoot a cropped image.
 * onCreate wires the views, the nickname dialog, the head-picker popup and the loading dialog,
 * then requests the profile. Text edits go through saveNet and RtRxOkHttp, with replies handled in
 * httpResponse; image uploads go through getHeadNet and CPresenter, with replies handled in an
 * inline callback. The shared option field picks which pair of fields an edit targets and must be
 * set before a request starts, because the reply handler reads it again. Logout runs through a
 * confirmation dialog that clears login state and returns to MainActivity.
 */
package com.zendeza.fanli.sg.activity.user

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback
import com.bumptech.glide.Glide
import com.zendeza.fanli.sg.MainActivity
import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.activity.store.BindWxActivity
import com.zendeza.fanli.sg.adapter.AdapterUtil
import com.zendeza.fanli.sg.base.BaseView
import com.zendeza.fanli.sg.base.CPresenter
import com.zendeza.fanli.sg.base.MyApp
import com.zendeza.fanli.sg.bean.BaseBean
import com.zendeza.fanli.sg.bean.UserMessageBean
import com.zendeza.fanli.sg.dialog.CustomDialog
import com.zendeza.fanli.sg.dialog.NickNameDialog
import com.zendeza.fanli.sg.dialog.SelectHeadPopupwindow
import com.zendeza.fanli.sg.dialog.SelfDialog
import com.zendeza.fanli.sg.https.HttpRxListener
import com.zendeza.fanli.sg.https.RtRxOkHttp
import com.zendeza.fanli.sg.utils.CacheManager
import com.zendeza.fanli.sg.utils.SPUtils
import com.zendeza.fanli.sg.utils.ToastUtils
import com.zendeza.fanli.sg.utils.Token
import com.facebook.drawee.view.SimpleDraweeView
import com.fanli.ccy.alibaic.AliManage
import com.jaeger.library.StatusBarUtil
import com.jph.takephoto.app.TakePhoto
import com.jph.takephoto.app.TakePhotoActivity
import com.jph.takephoto.compress.CompressConfig
import com.jph.takephoto.model.CropOptions
import com.jph.takephoto.model.TImage
import com.jph.takephoto.model.TResult
import com.jph.takephoto.model.TakePhotoOptions
import com.kepler.jd.login.KeplerApiManager
import com.loopj.android.http.RequestParams
import com.wang.avi.AVLoadingIndicatorView
import java.io.File
import java.util.ArrayList
import java.util.HashMap

class UserActivity : TakePhotoActivity(), HttpRxListener<Any> {

    /**
     * The target of the current edit: 1 means the avatar or nickname, 2 means the WX code image or
     * WX name. It is sent as the type parameter and read again when the reply arrives, so a tap
     * that changes it before a reply lands also changes which views that reply fills.
     */
    var option = 1

    var loadingView: AVLoadingIndicatorView? = null
    private var selfDialog: SelfDialog? = null
    /**
     * The blocking loading dialog built in onCreate; showLoading and dismissLoading do nothing
     * while it is still null.
     */
    private var customdialog: CustomDialog? = null
    var cPresenter: CPresenter? = null
    var headDialog: SelectHeadPopupwindow? = null
    /**
     * Set only by the exit button; it decides whether confirming the SelfDialog logs out or clears
     * the cache.
     */
    private var isExit = false

    fun showLoading() {
        if (customdialog != null) {
            customdialog!!.showView()
        }
    }

    fun dismissLoading() {
        if (customdialog != null) {
            customdialog!!.dismissView()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null)
        setContentView(R.layout.activity_user_info)
        // Used here only for the avatar and code-image upload in getHeadNet.
        cPresenter = CPresenter(this)
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = "个人资料"
        val ivBack = findViewById<ImageView>(R.id.ivBack)
        ivBack.visibility = View.VISIBLE
        initClick()
        // This instance is never shown, because each tap on the nickname or WX row replaces
        // nickDialog with a fresh dialog and its own listeners.
        nickDialog = NickNameDialog(this)
        nickDialog!!.setYesOnclickListener(object : NickNameDialog.onYesOnclickListener{
            override fun onYesClick() {
                saveNet(nickDialog!!.txt)
              nickDialog!!.dismiss()

            }

        })

        nickDialog!!.setNoOnclickListener(object : NickNameDialog.onNoOnclickListener{
            override fun onNoClick() {
                nickDialog!!.dismiss()
            }

        })

        // The popup must exist before showDialog runs, since showDialog dereferences headDialog
        // with !!.
        headPic()
        MyApp.getInstance().addActivity(this)

        // Built before getUserInfo is called, so the showLoading in that request has a dialog to
        // show.
        val builder = CustomDialog.DialogBuilder(this)
        val view: View = LayoutInflater.from(this).inflate(R.layout.dialog_custom_loading, null)
        customdialog = builder.setView(view).create().clickDisappear(false)
        loadingView = view.findViewById<View>(R.id.av_loading) as AVLoadingIndicatorView

        val ivLoading = view.findViewById<ImageView>(R.id.ivLoading)
        Glide.with(this).load("file:///android_asset/loading.gif").into(ivLoading)
        getUserInfo()

        findViewById<LinearLayout>(R.id.bindWx).setOnClickListener {
            startActivity(Intent(this,BindWxActivity::class.java))
        }

        findViewById<LinearLayout>(R.id.pass).setOnClickListener {
            startActivity(Intent(this, BindPhoneActivity::class.java).putExtra("state",10))
        }

    }

    var nickDialog: NickNameDialog? = null

    /**
     * Requests the profile with the stored token; sort 1 makes httpResponse route a successful
     * reply to setDataAll.
     */
    private fun getUserInfo() {
        showLoading()
        val map = HashMap<String, String>()
        val userInfoNet = RtRxOkHttp.getApiService().getUserInfoNet(map)
        map["token"] = SPUtils.getToken()
        RtRxOkHttp.getInstance().createRtRx(this, userInfoNet, this, 1)
    }

    /**
     * The same nick_name key carries either the nickname or the WX name, and option decides which
     * one the server updates. The reply comes back as sort 2. A null or empty name only shows a
     * toast and sends nothing, but a name of spaces is still sent.
     */
    fun saveNet(name: String) {
        if (!TextUtils.isEmpty(name)) {
            val map = HashMap<String, String>()
            val updateNickNameNet = RtRxOkHttp.getApiService().getUpdateNickNameNet(map)
            map["token"] = SPUtils.getToken()
            map["nick_name"] = name
            map["type"] = option.toString()
            showLoading()
            RtRxOkHttp.getInstance().createRtRx(this, updateNickNameNet, this, 2)
        } else {
            ToastUtils.toast(this, "请输入昵称")
        }

    }

    /**
     * TakePhotoActivity calls this after a pick or capture succeeds; only the first image of the
     * result is used.
     */
    override fun takeSuccess(result: TResult?) {
        super.takeSuccess(result)
        showImg(result!!.images)
    }

    private fun showImg(images: ArrayList<TImage>) {
        Log.d("hhhhhhhhh", "showImg: " + images[0].compressPath)
        // Uploads the compressed copy, whose size limits are set in configCompress.
        getHeadNet(File(images[0].compressPath))
    }

    /**
     * The avatar and WX-code rows open the same picker popup and differ only in the option they
     * set first, which later decides the upload type and which image view is updated.
     */
    private fun initClick() {
        val ivBack = findViewById<ImageView>(R.id.ivBack)
        ivBack.setOnClickListener { finish() }

        val llHead = findViewById<LinearLayout>(R.id.llHead)
        llHead.setOnClickListener {
            option = 1
            showDialog()
        }

        val llWX = findViewById<LinearLayout>(R.id.llWX)
        llWX.setOnClickListener {
            option = 2
            showDialog()
        }

        val llNickName = findViewById<LinearLayout>(R.id.llNickName)
        llNickName.setOnClickListener {
            // A new dialog is made on each tap. Its confirm handler sets option to 1 itself,
            // because this row's click does not set it.
            nickDialog = NickNameDialog(this)
            nickDialog!!.setNoOnclickListener(object : NickNameDialog.onNoOnclickListener{
                override fun onNoClick() {
                    nickDialog!!.dismiss()
                }

            })
            nickDialog!!.setYesOnclickListener(object : NickNameDialog.onYesOnclickListener{
                override fun onYesClick() {
                    option = 1
                    saveNet(nickDialog!!.txt)
                    nickDialog!!.dismiss()
                }

            })
            nickDialog!!.show()
        }

        val llWXcode = findViewById<LinearLayout>(R.id.llWXcode)
        llWXcode.setOnClickListener {
            // Its confirm handler sets option to 2, so saveNet sends the text as the WX name and a
            // successful reply updates tvWX.
            nickDialog = NickNameDialog(this, 1)
            nickDialog!!.setYesOnclickListener(object : NickNameDialog.onYesOnclickListener{
                override fun onYesClick() {
                    option = 2
                    saveNet(nickDialog!!.txt)
                    nickDialog!!.dismiss()
                }

            })
            nickDialog!!.setNoOnclickListener(object : NickNameDialog.onNoOnclickListener{
                override fun onNoClick() {
                    nickDialog!!.dismiss()
                }

            })
            nickDialog!!.show()
        }

        val tvExit = findViewById<TextView>(R.id.tvExit)
        tvExit.setOnClickListener {
            isExit = true
            dialogCache2("请确定要退出吗")
        }

    }

    /**
     * Builds the popup once. Both buttons set compression and options on the activity's takePhoto
     * and then crop into a file named by the current time in milliseconds, under a temp folder on
     * external storage. The folder is created if it is missing so the cropped output can be
     * written there.
     */
    fun headPic() {
        //  pop窗口
        headDialog = SelectHeadPopupwindow(this, View.OnClickListener { v ->
            val i = v.id
            if (i == R.id.btn_pick_photo) {
                configCompress(takePhoto)
                configTakePhotoOption(takePhoto)
                val file = File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg")
                if (!file.parentFile.exists())
                    file.parentFile.mkdirs()

                val imageUri = Uri.fromFile(file)
                val limit = Integer.parseInt("1")
                if (limit > 1) {
                    takePhoto.onPickMultipleWithCrop(limit, getCropOptions())
                }
                takePhoto.onPickFromGalleryWithCrop(imageUri, getCropOptions())


            } else if (i == R.id.btn_take_photo) {
                configCompress(takePhoto)
                configTakePhotoOption(takePhoto)
                val file = File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg")
                if (!file.parentFile.exists())
                    file.parentFile.mkdirs()

                val imageUri = Uri.fromFile(file)

                takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions())

            }

            // Runs for every click in the popup, including ids other than the two buttons.
            headDialog!!.dismiss()
        }, SelectHeadPopupwindow.PHOTO)
    }

    /**
     * Single callback for requests that name this activity as their listener; sort tells which
     * request it was (1 profile, 2 text update, 3 image update). The loading dialog is dismissed
     * first on every outcome. A failed request only shows the generic network toast. Profile
     * replies are checked on code, while update replies are checked on code2.
     */
    override fun httpResponse(info: Any?, isSuccess: Boolean, sort: Int) {
        dismissLoading()
        if (isSuccess) {
            when (sort) {
                1 -> {
                    val userInfoBean = info as UserMessageBean
                    if (userInfoBean.code== 200) {
                        setDataAll(userInfoBean.result)
                    } else {
                        ToastUtils.toast(this, userInfoBean.msg)
                    }
                }
                2 -> {
                    val updateUserNickBean = info as BaseBean
                    // The server message is shown whether or not the update succeeded. On a code2
                    // of 200, the option value at reply time picks the field, and a new nickname
                    // is also cached through SPUtils.
                    ToastUtils.toast(this, updateUserNickBean.msg)
                    if (updateUserNickBean.code2== 200) {
                        if (option == 1) {
                            SPUtils.saveNickName(updateUserNickBean.result.nick_name)
                            val tvNickName = findViewById<TextView>(R.id.tvNickName)
                            tvNickName.text = updateUserNickBean.result.nick_name
                        } else {
                            val tvWX = findViewById<TextView>(R.id.tvWX)
                            tvWX.text = updateUserNickBean.result.weixin_user
                        }
                    }
                }
                3 -> {
                    val updateHeadBean = info as BaseBean
                    if (updateHeadBean.code2== 200) {

                        // Option 1 caches the new avatar URL in SPUtils and shows it in sdvHead;
                        // otherwise the returned code image goes to sdvWX.
                        if (option == 1) {
                            SPUtils.saveHeadUrl(updateHeadBean.result.avatar)
                            AdapterUtil.setImg(findViewById<SimpleDraweeView>(R.id.sdvHead), updateHeadBean.result.avatar)
                        } else {
                            AdapterUtil.setImg(findViewById<SimpleDraweeView>(R.id.sdvWX), updateHeadBean.result.weixin_erweima)
                        }

                    }
                    ToastUtils.toast(this, updateHeadBean.msg)

                }
            }

        } else {
            ToastUtils.toast(this, "网络不稳定,请稍后重试")
        }
    }

    /**
     * Cancels the Kepler web-view authorization, starts the AliManage logout, clears MyApp.wxInfo,
     * calls AppExit, replaces the Token key with an empty string, then opens MainActivity and
     * finishes this screen. The logout toast comes only from AliManage's onSuccess callback; a
     * failure is silent.
     */
    private fun setExit() {

        KeplerApiManager.getWebViewService().cancelAuth(this)
        AliManage.logOut(this, object : AlibcLoginCallback {
            override fun onSuccess(i: Int, s: String?, s1: String?) {
                ToastUtils.toast(this@UserActivity, "退出成功")
            }

            override fun onFailure(i: Int, s: String) {
            }
        })
        MyApp.wxInfo = null
        MyApp.getInstance().AppExit(getApplicationContext(), true);
        Token.addKey("");
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    /**
     * Reuses one SelfDialog but rebinds both listeners on every call, so the yes action reads
     * isExit at click time. Exceptions thrown by logout or cache clearing are only printed.
     */
    private fun dialogCache2(content: String) {
        if (selfDialog == null) selfDialog = SelfDialog(this)
        selfDialog!!.setNoOnclickListener(object : SelfDialog.onNoOnclickListener {
            override fun onNoClick() {
                selfDialog!!.dismiss()
            }
        })
        selfDialog!!.setYesOnclickListener(object : SelfDialog.onYesOnclickListener {

            override fun onYesClick() {
                try {
                    if (isExit) {
                        selfDialog!!.dismiss()
                        setExit()
                    } else {


                        CacheManager.clearAllCache(MyApp.context)

                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        })

        selfDialog!!.setTitle(content)
        selfDialog!!.show()
    }

    /**
     * Fills the screen from a full profile and is shared by the profile fetch and the upload
     * callback. An empty unionid marks WX as unbound and any other value as bound. sdvHead is only
     * replaced when avatar is non-empty, so a blank avatar keeps the current image.
     */
    private fun setDataAll(result: UserMessageBean.ResultBean) {

        if (result.unionid.equals("")) {
            val wxstate = findViewById<TextView>(R.id.wxstate)
            wxstate.text = "未绑定"
        } else {
            val wxstate = findViewById<TextView>(R.id.wxstate)
            wxstate.text = "已绑定"
        }


        if (!result.avatar.equals("")) {
            AdapterUtil.setImg(findViewById<SimpleDraweeView>(R.id.sdvHead), result.avatar)
        }


        if (!result.weixin_erweima.equals("")) {
            AdapterUtil.setImg(findViewById<SimpleDraweeView>(R.id.sdvWX), result.avatar)
        }
        AdapterUtil.setImg(findViewById<SimpleDraweeView>(R.id.sdvWX), result.weixin_erweima)

        val tvNickName = findViewById<TextView>(R.id.tvNickName)
        tvNickName.text = result.nick_name

        val tvWX = findViewById<TextView>(R.id.tvWX)
        tvWX.text = result.weixin_user
    }

    /**
     * Anchors the picker to the bottom centre of llAll; headPic must have run first.
     */
    public fun showDialog() {
        headDialog!!.showAtLocation(findViewById<LinearLayout>(R.id.llAll), Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
    }


    /**
     * Sends the image as the multipart field avatar, with type taken from option, through
     * CPresenter instead of RtRxOkHttp, so httpResponse is not involved. A reply with code 200
     * carries the whole profile and refreshes every field through setDataAll. error() leaves the
     * screen unchanged and shows no message.
     */
    public fun getHeadNet(file: File) {
        val params = RequestParams()
        params.put("avatar", file)
        params.put("type",option)
        cPresenter!!.upUserhead(params, object : BaseView<UserMessageBean> {
            override fun result(userInfoBean: UserMessageBean) {

                if (userInfoBean.code== 200) {
                    setDataAll(userInfoBean.result)
                } else {
                    ToastUtils.toast(this@UserActivity, userInfoBean.msg)
                }
            }

            override fun error() {

            }
        })
    }

    /**
     * Makes TakePhoto use its own gallery and correct the image's rotation before cropping.
     */
    fun configTakePhotoOption(takePhoto: TakePhoto) {
        val builder = TakePhotoOptions.Builder()
        builder.setWithOwnGallery(true)
        builder.setCorrectImage(true)
        takePhoto.setTakePhotoOptions(builder.create())
    }

    /**
     * Compression is first turned off, then turned on again with a new config: at most 102400
     * bytes (100 KB) and 800 pixels, with the raw file kept. The compressed path is the one that
     * showImg uploads.
     */
    fun configCompress(takePhoto: TakePhoto) {
        takePhoto.onEnableCompress(null, false)
        val config = CompressConfig.Builder()
                .setMaxSize(102400)
                .setMaxPixel(800)
                .enableReserveRaw(true)
                .create()
        takePhoto.onEnableCompress(config, true)

    }

    /**
     * Crops every pick or capture to a fixed 300 by 300 output using the library's own cropper, so
     * both the avatar and the code image are uploaded as squares.
     */
    fun getCropOptions(): CropOptions {
        val builder = CropOptions.Builder()
        builder.setOutputX(300).setOutputY(300)
        builder.setWithOwnCrop(true)
        return builder.create()
    }


}

/*
 * Lets the user enter an invitation code, shows who it belongs to, and then submits a registration
 * that includes it. When the code view reports it is complete, a lookup request is sent with tag
 * 1. A reply with code2 of 200 sets isYQM and shows the returned avatar and nickname. Tapping
 * submit while isYQM is set sends a registration request with tag 2. It carries the phone, captcha
 * and WeChat values from the launching intent. A reply with code 200 replaces the stored user
 * session and opens MainActivity. httpResponse tells the two replies apart only by that tag
 * number.
 */
package com.zendeza.fanli.sg.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.zendeza.fanli.sg.MainActivity
import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.adapter.AdapterUtil
import com.zendeza.fanli.sg.base.BaseActivity2
import com.zendeza.fanli.sg.base.MyApp
import com.zendeza.fanli.sg.bean.BaseBean
import com.zendeza.fanli.sg.bean.UserInfoBean
import com.zendeza.fanli.sg.https.HttpRxListener
import com.zendeza.fanli.sg.https.RtRxOkHttp
import com.zendeza.fanli.sg.utils.Logger
import com.zendeza.fanli.sg.utils.StringUtils
import com.zendeza.fanli.sg.view.CustomerCodeView
import kotlinx.android.synthetic.main.activity_yqid.*

class YQIDActivity : BaseActivity2(), CustomerCodeView.InputCompleteListener, HttpRxListener<Any> {
    // Set true only by a successful lookup reply and cleared when a deletion leaves fewer than six
    // characters; the submit button refuses to register while it is false.
    var isYQM=false
    // Captured when input completes and later sent as the "id" field of the registration request.
    var editContent=""
    var phone=""
    var unionid=""
    var captcha=""
    var weixin_name=""
    var weixin_avatar=""
    var wx_unionid=""
    override fun inputComplete() {
        editContent=editCode.editContent
        getNet(editContent)
    }


    private fun getNet(content: String) {
        val map = HashMap<String, String>()
        map.put("id", content)
        var observable = RtRxOkHttp.getApiService().getQYMInfoNet(map)
        // Tag 1 routes the reply to the sort == 1 branch of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(this, observable, this, 1)
    }

    override fun deleteContent(isDelete: Boolean) {
        // Hiding needs both a deletion and a length under six, e.g. six characters minus one
        // leaves five and hides the inviter card.
        if (isDelete&&editCode.editContent.length<6){
            isYQM=false
            llUserInfo.visibility=View.GONE
        }
    }


    override fun initView() {
        setContentView(R.layout.activity_yqid)
        // These extras are kept only to be forwarded unchanged in getRegNet.
        phone = intent.getStringExtra("phone")
        captcha = intent.getStringExtra("captcha")
        weixin_avatar = intent.getStringExtra("weixin_avatar")
        weixin_name = intent.getStringExtra("weixin_name")
        wx_unionid = intent.getStringExtra("wx_unionid")

    }

    override fun initData() {
        initListner()
    }

    private fun initListner() {
        editCode.setInputCompleteListener(this)
        tvSubmit.setOnClickListener { }
        tvSubmit.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                if (isYQM){
                    getRegNet()
                }else{
                    toastMsg("请先完善邀请码")
                }
            }
        })
        tvCopy2.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                var copy=StringUtils.getCopy(this@YQIDActivity).trim().toString()
               // Clipboard text longer than six characters is cut to its first seven, e.g. a
               // ten-character copy keeps indices 0 to 6.
               if (copy.length>6){
                   copy=copy.substring(0,7)
               }
                Logger.e("czy","-----copy---"+copy)
                // The emptiness check runs after trimming, so whitespace-only clipboard text also
                // shows the prompt.
                if (TextUtils.isEmpty(copy)){
                    toastMsg("请先去复制")
                }else{
                    editCode.setContent(copy)
                }
            }
        })

    }

    private fun getRegNet() {
        val map = HashMap<String, String>()
        map.put("phone", phone)
        // Unlike the other fields, this one is read from MyApp at submit time rather than from the
        // intent.
        map.put("weixininfo", MyApp.wxUserInfo)
        map.put("captcha", captcha)
        map.put("weixin_name", weixin_name)
        map.put("weixin_avatar", weixin_avatar)
        map.put("wx_unionid", wx_unionid)
        map.put("id", editContent)
        var observable = RtRxOkHttp.getApiService().getRegYQMNet(map)
        // Tag 2 routes the reply to the registration branch of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(this, observable, this, 2)

    }


    override fun addActivity() {
        MyApp.instance.addActivity(this)
    }

    override fun httpResponse(info: Any?, isSuccess: Boolean, sort: Int) {
        if (sort == 1) {
            // The cast relies on tag 1 always producing a BaseBean reply.
            var bean = info as BaseBean
            // The lookup checks code2, while the registration branch checks code.
            if (bean.code2 == 200) {
                isYQM = true

                llUserInfo.visibility = View.VISIBLE
                AdapterUtil.setImg(sdvHead, bean.result!!.avatar)
                tvName.text = bean.result!!.nick_name
            }
        }
        if (sort == 2) {
            var bean = info as UserInfoBean
            if (bean.code == 200) {
                // Old user data is cleared and all tracked activities are finished before the new
                // session is saved, so no earlier screen survives the switch.
                MyApp.clearUserInfo()
                MyApp.getInstance().finishAllActivity()
                var userInfo = bean.result
                // Numeric id, level and ali_account are turned into strings because saveUserInfo
                // takes them in that form.
                MyApp.saveUserInfo(userInfo!!.id.toString() + "", userInfo.token, userInfo.level.toString() + "", userInfo.phone, userInfo.ali_account.toString() + "", userInfo.name, userInfo.nick_name, userInfo.avatar)
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            } else {
                toastMsg(bean.msg)
            }
        }
    }
}

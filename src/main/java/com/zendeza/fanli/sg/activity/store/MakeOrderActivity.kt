/*
 * Runs the in-store payment screen: the user types an amount, each edit asks the presenter for the
 * rebate shown under it, and the pay button opens a ChongPopupwindow that hands back either WeChat
 * payment fields or an Alipay order string. Shop details come either as a serialized bean in the
 * launching Intent or, in mode 1, are fetched by id through CPresenter, and makeOrder does nothing
 * until shopDet is set. Alipay results return from a worker thread through mHandler, while WeChat
 * results are read in onResume from MyApp.share; both end in a PayResultialog. The rest builds,
 * signs and parses unified-order XML, sharing req and resultunifiedorder between those steps.
 */
package com.zendeza.fanli.sg.activity.store

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.AsyncTask
import android.os.Handler
import android.os.Message
import android.speech.tts.TextToSpeech
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.Xml
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.alipay.sdk.app.PayTask
import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.adapter.AdapterUtil
import com.zendeza.fanli.sg.base.BaseActivity
import com.zendeza.fanli.sg.base.BaseView
import com.zendeza.fanli.sg.base.CPresenter
import com.zendeza.fanli.sg.base.MyApp
import com.zendeza.fanli.sg.bean.BaseBean
import com.zendeza.fanli.sg.bean.ShopDetBean
import com.zendeza.fanli.sg.dialog.PayResultialog
import com.zendeza.fanli.sg.popup.ChongPopupwindow
import com.zendeza.fanli.sg.utils.Constant
import com.zendeza.fanli.sg.utils.Logger
import com.zendeza.fanli.sg.utils.MD5
import com.zendeza.fanli.sg.utils.ToastUtils
import com.zendeza.fanli.sg.utils.Util
import com.makeramen.roundedimageview.RoundedImageView
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import cz.msebera.android.httpclient.NameValuePair
import cz.msebera.android.httpclient.message.BasicNameValuePair

import org.xmlpull.v1.XmlPullParser

import java.io.StringReader
import java.util.HashMap
import java.util.LinkedList
import java.util.Random

class MakeOrderActivity : BaseActivity() {
    var idf = false
    /**
     * One PayReq reused for every payment; genPayReq and genPayReq2 overwrite all of its fields
     * before each send.
     */
    var req = PayReq()
    var imm: InputMethodManager? = null
    /**
     * Debug text buffer: genAppSign and GetPrepayIdTask append the sign string and prepay id to
     * it, and nothing in this class reads it back.
     */
    internal var sb = StringBuffer()
    var msgApi: IWXAPI? = null
    /**
     * Parsed unified-order response, stored by GetPrepayIdTask.onPostExecute and read by genPayReq
     * for prepay_id.
     */
    internal var resultunifiedorder: HashMap<String, String> = HashMap()
    var shopDet: ShopDetBean.ResultBean.ShopInfoBean? = null

    var textToSpeech: TextToSpeech? = null
    /**
     * Rebate callback for getShopFanli: code 200 shows the value through moneyFormat, any other
     * code clears the text, and error() leaves the last value on screen.
     */
    var fanliView: BaseView<BaseBean> = object : BaseView<BaseBean> {
        override fun result(bean: BaseBean) {
            if (bean.code == 200) {
                findViewById<TextView>(R.id.txt).setText(moneyFormat((bean?.result!!.fanli)))
            } else {
                findViewById<TextView>(R.id.txt).setText("")
            }
        }

        override fun error() {

        }
    }
    /**
     * Filled from getStoreRemoney on code 200; stays empty if that call fails.
     */
    var shopMoney: String = ""
    /**
     * Key for the rebate lookups; taken from the bean in mode 0 or straight from the Intent in
     * mode 1.
     */
    var shopId:String = ""
    var num = ""
    var payDialog: PayResultialog? = null
    override fun addActivity() {}
    override fun initView() {
        setContentView(R.layout.activity_make_order)

    }

    override fun initData() {
        msgApi = WXAPIFactory.createWXAPI(this, Constant.WX_ID)
        findViewById<TextView>(R.id.tvTitle).text = "付款"
        // The mode is stored under POSITION + 2 by openMain; a missing extra defaults to 0, the
        // serialized-bean path. Values other than 0 and 1 leave both shopDet and shopId unset.
        var position2 = intent.getIntExtra(POSITION+2,0)
        cPresenter = CPresenter(this@MakeOrderActivity)
        imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        when(position2){
            0->{
                // The cast throws if the Intent carries no bean, so mode 0 must come from the bean
                // overload of openMain.
                shopDet = intent.getSerializableExtra(POSITION) as ShopDetBean.ResultBean.ShopInfoBean
                shopId = shopDet!!.id!!
                Logger.e("fffffff"," shopDet!!.facade_photo == "+shopDet!!.shop_door_picture)
                AdapterUtil.setImgP(findViewById<RoundedImageView>(R.id.face),Constant.HTTP_IMG+  shopDet!!.shop_door_picture)
                findViewById<TextView>(R.id.shop_name).text = shopDet!!.shop_name
            }
            1->{
                // In mode 1 shopDet stays null until getShopDet answers, so a pay tap before then
                // returns silently in makeOrder.
                shopId =  intent.getStringExtra(POSITION+"6")
                cPresenter!!.getShopDet(shopId,object: BaseView<ShopDetBean>{
                    override fun result(bean: ShopDetBean) {
                        if (bean.code==200){
                            shopDet = bean.result.shop_info
                           val data = bean.result!!.shop_info
                            // Image loading failures are swallowed so the shop name below is still
                            // set.
                            try {
                                AdapterUtil.setImgP(findViewById<RoundedImageView>(R.id.face),Constant.HTTP_IMG + data!!.shop_door_picture)
                            }catch (e:Exception){}
                                findViewById<TextView>(R.id.shop_name).text = data!!.shop_name
                        }
                    }

                    override fun error() {
                    }

                })
            }
        }

        findViewById<ImageView>(R.id.ivBack).setOnClickListener(View.OnClickListener {
            finish()
        })

        findViewById<EditText>(R.id.money).requestFocus()
        findViewById<TextView>(R.id.goPay).setOnClickListener(View.OnClickListener {
            makeOrder()
        })

        findViewById<EditText>(R.id.money).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every keystroke sends a rebate request with the raw text; clearing the field
                // clears the rebate instead of querying.
                if (s!!.toString() != "") {
                    try {
                            cPresenter!!.getShopFanli(shopId, s.toString(), fanliView)
                    } catch (e: Exception) {
                        findViewById<TextView>(R.id.txt).text = ""
                    }
                } else {
                    findViewById<TextView>(R.id.txt).text = ""
                }
            }
        })
        cPresenter!!.getStoreRemoney(object : BaseView<BaseBean> {
            override fun result(bean: BaseBean) {
                if (bean.code == 200) {
                    shopMoney = bean.result.money
                }
            }

            override fun error() {
            }

        })

    }

    /**
     * Pads or truncates to two decimals without rounding: "12" gives "12.00"; "12.5" has index 2
     * and length 4, so 4-2=2 appends "0" for "12.50"; "12.345" has 6-2=4 > 3, so substring(0,5)
     * gives "12.34"; "12.34" is returned unchanged.
     */
    fun moneyFormat(t: String): String {
        val index = t.indexOf(".")
        if (index == -1)
            return t + ".00"
        else if (t.length - index <= 2)
            return t + "0"
        else if (t.length - index > 3)
            return t.substring(0, index + 3)
        else
            return t
    }

    private fun makeOrder() {
        var money = findViewById<EditText>(R.id.money).text.toString()
        var remarks = findViewById<TextView>(R.id.remarks).text.toString()
        // Only the exact strings "" and "0" are rejected; inputs such as "0.0" pass through to the
        // popup.
        if (money == "" || money == "0") {
            ToastUtils.toast(this,"请输入支付金额")
            return
        }
        if (shopDet == null) return
        // Both fields' keyboards are hidden so the popup anchored to the bottom of the decor view
        // is not covered.
        imm!!.hideSoftInputFromWindow(findViewById<EditText>(R.id.money).windowToken, 0)
        imm!!.hideSoftInputFromWindow(findViewById<TextView>(R.id.remarks).windowToken, 0)
        // The popup performs the order request itself; its wx callback supplies a fully signed
        // WeChat payload and ali supplies the Alipay order string.
        val chongPopupwindow = ChongPopupwindow(this@MakeOrderActivity, money, object : ChongPopupwindow.OnPayClickListener {
            override fun wx(bean: BaseBean.ResultBean) {
                genPayReq2(bean)
            }
            override fun ali(sign: String) {
                setAliPay(sign)
            }
            override fun bank() {
            }
        })
        chongPopupwindow.title =shopDet!!.shop_name
        chongPopupwindow.option = 0
        chongPopupwindow.shop_id = shopDet!!.id
        chongPopupwindow.typy = "店铺付款"
        chongPopupwindow.showAtLocation(window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)

    }

    /**
     * PayTask.payV2 blocks until the payment finishes, so it runs on a new thread and its result
     * map is handed to mHandler with what = 0.
     */
    private fun setAliPay(orderInfo: String) {
        // 必须异步调用
        val payRunnable = Runnable {
            val alipay = PayTask(this@MakeOrderActivity)
            val result = alipay.payV2(orderInfo, true)
            val msg = Message()
            msg.what = 0
            msg.obj = result
            mHandler.sendMessage(msg)
        }
        // 必须异步调用
        val payThread = Thread(payRunnable)
        payThread.start()
    }

    /**
     * Built on the main thread when the activity is constructed, so handleMessage runs on the main
     * thread and its runOnUiThread blocks run immediately. Status "9000" shows the success toast
     * and a dialog with type "1", "6001" only toasts, and any other status shows the failure toast
     * and a dialog with type "2".
     */
    var mHandler: Handler = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            val result = msg.obj as Map<String, String>
            val resultStatus = result.get("resultStatus")
            if ("9000" == resultStatus) {
                toastMsg("支付成功")
               runOnUiThread(object  : Runnable{
                   override  fun run() {
                       payDialog = PayResultialog(this@MakeOrderActivity,findViewById<EditText>(R.id.money).text.toString(),"1")
                       payDialog!!.show()
                   }

               })

            } else if("6001" == resultStatus){
                toastMsg("取消了支付")
            }else{
                toastMsg("支付失败")
                runOnUiThread(object  : Runnable{
                    override  fun run() {
                        payDialog = PayResultialog(this@MakeOrderActivity,findViewById<EditText>(R.id.money).text.toString(),"2")
                        payDialog!!.show()
                    }

                })
            }
        }
    }

    override fun onResume() {
        super.onResume()
            // A share value of 3 or 4 shows a dialog of that type and is then reset to 0, so each
            // result is shown once even if the screen resumes again.
            if (MyApp.share == 4 ||MyApp.share == 3 ) {
                runOnUiThread(object  : Runnable{
                    override  fun run() {
                        payDialog = PayResultialog(this@MakeOrderActivity,findViewById<EditText>(R.id.money).text.toString(), MyApp.share.toString())
                        payDialog!!.show()
                    }

                })
                 MyApp.share = 0
            }
    }

    /**
     * Registers with Constant.WX_ID before sending the shared req.
     */
    private fun sendPayReq() {
        msgApi!!.registerApp(Constant.WX_ID)
        msgApi!!.sendReq(req)
    }


    /**
     * Flattens the XML into a map from each child tag name to its text, skipping the root "xml"
     * tag; for example "<xml><return_code>SUCCESS</return_code></xml>" gives
     * {return_code=SUCCESS}. nextText moves the parser to the closing tag, repeated tags overwrite
     * earlier values, and any parse error is logged and yields null.
     */
    fun decodeXml(content: String): Map<String, String>? {

        try {
            val xml = HashMap<String, String>()
            val parser = Xml.newPullParser()
            parser.setInput(StringReader(content))
            var event = parser.eventType
            while (event != XmlPullParser.END_DOCUMENT) {

                val nodeName = parser.name
                when (event) {
                    XmlPullParser.START_DOCUMENT -> {

                    }
                    XmlPullParser.START_TAG -> if ("xml" == nodeName) {
                    } else {
                        xml.put(nodeName, parser.nextText())
                    }
                    XmlPullParser.END_TAG -> {
                    }
                }
                event = parser.next()
            }
            return xml
        } catch (e: Exception) {
            Log.e("decodeXml", e.toString())
        }

        return null

    }

    /**
     * Signs locally: prepay_id from resultunifiedorder plus a fresh nonce and timestamp go through
     * genAppSign. The pairs are listed in alphabetical key order because the signer joins them in
     * list order without sorting.
     */
    private fun genPayReq() {

        req.appId = Constant.WX_ID
        req.partnerId = Constant.MCH_ID
        req.prepayId = resultunifiedorder.get("prepay_id")
        req.packageValue = "Sign=WXPay"
        req.nonceStr = genNonceStr()
        req.timeStamp = genTimeStamp().toString()

        val signParams = LinkedList<NameValuePair>()
        signParams.add(BasicNameValuePair("appid", req.appId))
        signParams.add(BasicNameValuePair("noncestr", req.nonceStr))
        signParams.add(BasicNameValuePair("package", req.packageValue))
        signParams.add(BasicNameValuePair("partnerid", req.partnerId))
        signParams.add(BasicNameValuePair("prepayid", req.prepayId))
        signParams.add(BasicNameValuePair("timestamp", req.timeStamp))

        req.sign = genAppSign(signParams)
        Log.e("genPayReq", signParams.toString())
    }

    /**
     * Uses every field, including sign, from the server response; signParams is only built for the
     * log. The app is registered with the returned appid before the request is sent.
     */
    private fun genPayReq2(resultBean: BaseBean.ResultBean) {

        req.appId = resultBean.app_response.appid
        req.partnerId =resultBean.app_response.partnerid
        req.prepayId = resultBean.app_response.prepayid
        req.packageValue = "Sign=WXPay"
        req.timeStamp = resultBean.app_response.timestamp
        req.nonceStr = resultBean.app_response.noncestr

        val signParams = LinkedList<NameValuePair>()
        signParams.add(BasicNameValuePair("appid", req.appId))
        signParams.add(BasicNameValuePair("noncestr", req.nonceStr))
        signParams.add(BasicNameValuePair("package", req.packageValue))
        signParams.add(BasicNameValuePair("partnerid", req.partnerId))
        signParams.add(BasicNameValuePair("prepayid", req.prepayId))
        signParams.add(BasicNameValuePair("timestamp", req.timeStamp))

        req.sign = resultBean.app_response.sign
        Logger.e("genPayReq", signParams.toString())
        msgApi!!.registerApp(req.appId)
        msgApi!!.sendReq(req)
    }

    /**
     * Passed as notify_url in genProductArgs.
     */
    val WXHUIDIAO = "http://www.ceshi.com/notifyandroid"

    /**
     * Builds the ordered unified-order parameters, signs them, appends the sign and renders them
     * with toXml; any exception is logged and returns null.
     */
    private fun genProductArgs(): String? {

        val xml = StringBuffer()

        try {
            val nonceStr = genNonceStr()

            xml.append("</xml>")
            val packageParams = LinkedList<NameValuePair>()
            packageParams.add(
                BasicNameValuePair(
                    "appid",
                    Constant.WX_ID
                )
            )
            packageParams.add(BasicNameValuePair("body", "366省购支付"))
            packageParams.add(BasicNameValuePair("mch_id", Constant.MCH_ID))
            packageParams.add(BasicNameValuePair("nonce_str", nonceStr))
            packageParams.add(BasicNameValuePair("notify_url", WXHUIDIAO)) //微信支付结果回调地址
            packageParams.add(BasicNameValuePair("out_trade_no", genOutTradNo()))
            packageParams.add(BasicNameValuePair("spbill_create_ip", getwifiIP())) //发送请求的ip地址
            // Evaluates to "100": 1.0 * 100 converted to Int.
            packageParams.add(BasicNameValuePair("total_fee", ((1.toDouble()) * 100).toInt().toString()))
            packageParams.add(BasicNameValuePair("trade_type", "APP"))

            // The sign is computed before the "sign" pair is added, so it is not part of its own
            // input.
            val sign = genPackageSign(packageParams) //MD5验签
            packageParams.add(BasicNameValuePair("sign", sign))

            val xmlstring = toXml(packageParams)
            return xmlstring

        } catch (e: Exception) {
            Log.e("ddddddddd", "genProductArgs fail, ex = " + e.message)
            return null
        }

    }

    /**
     * Unix time in whole seconds.
     */
    private fun genTimeStamp(): Long {
        return System.currentTimeMillis() / 1000
    }

    /**
     * MD5 hex of a random integer from 0 to 9999, so at most 10000 distinct values are produced.
     */
    private fun genNonceStr(): String {
        val random = Random()
        return MD5.getMessageDigest(random.nextInt(10000).toString().toByteArray())
    }

    private fun genOutTradNo(): String {
        val random = Random()
        return MD5.getMessageDigest(random.nextInt(10000).toString().toByteArray())
    }

    /**
     * Joins pairs in the given order as "name=value&", appends "key=" plus Constant.APPSECRET and
     * returns the uppercased MD5. For [appid=a, noncestr=b] the input is "appid=a&noncestr=b&key="
     * followed by the key; an empty list hashes only the key part.
     */
    private fun genAppSign(params: List<NameValuePair>): String {
        val sb = StringBuilder()

        var i = 0
        val size = params.size
        while (i < size) {
            sb.append(params[i].name)
            sb.append('=')
            sb.append(params[i].value)
            sb.append('&')
            i++
        }
        sb.append("key=")
        sb.append(Constant.APPSECRET)

        this.sb.append("sign str\n" + sb.toString() + "\n\n")
        val appSign = MD5.getMessageDigest(sb.toString().toByteArray()).toUpperCase()
        Log.e("orion", appSign)
        return appSign
    }

    /**
     * Same join and hash as genAppSign, without writing to the debug buffer.
     */
    private fun genPackageSign(params: List<NameValuePair>): String {
        val sb = StringBuilder()
        var i = 0
        val size = params.size
        while (i < size) {
            sb.append(params[i].name)
            sb.append('=')
            sb.append(params[i].value)
            sb.append('&')
            i++
        }
        sb.append("key=")
        sb.append(Constant.APPSECRET)

        val packageSign = MD5.getMessageDigest(sb.toString().toByteArray()).toUpperCase()
        Log.e("genPackageSign", packageSign)
        return packageSign
    }


    private fun getwifiIP(): String? {
        val wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        if (!wifiManager.isWifiEnabled) {
            wifiManager.isWifiEnabled = true
        }
        val wifiinfo = wifiManager.connectionInfo
        val ip = intToIp(wifiinfo.ipAddress)
        return ip
    }

    private fun intToIp(paramInt: Int): String? {
        return (paramInt and 0xFF).toString() + "." + (0xFF and (paramInt shr 8)) + "." + (0xFF and (paramInt shr 16)) + "." + (0xFF and (paramInt shr 24))
    }

    /**
     * Wraps each pair as <name>value</name> inside <xml>…</xml>; for example [appid=a] gives
     * "<xml><appid>a</appid></xml>".
     */
    private fun toXml(params: List<NameValuePair>): String {
        val sb = StringBuilder()
        sb.append("<xml>")
        var i = 0
        val size = params.size
        while (i < size) {
            sb.append("<" + params[i].name + ">")
            sb.append(params[i].value)
            sb.append("</" + params[i].name + ">")
            i++
        }
        sb.append("</xml>")

        Log.e("toXml", sb.toString())
        return sb.toString()
    }

    private fun ChechVersionIsSupport(): Boolean {

        Log.d("fccccccccc", "ChechVersionIsSupport: " + msgApi!!.wxAppSupportAPI)
        var isPaySupported = msgApi!!.wxAppSupportAPI
        // True when the installed WeChat reports an API level at or above the fixed threshold.
        return msgApi!!.wxAppSupportAPI >= 0x22000001
    }

    /**
     * Posts the genProductArgs XML in the background, decodes the reply, then on the main thread
     * stores it in resultunifiedorder before genPayReq reads prepay_id from it.
     */
    private inner class GetPrepayIdTask : AsyncTask<Void, Void, Map<String, String>>() {
        override fun onPreExecute() {

        }

        override fun onProgressUpdate(vararg values: Void) {
            super.onProgressUpdate(*values)
        }

        override fun onPostExecute(result: Map<String, String>) {
            sb.append("prepay_id\n" + result.get("prepay_id") + "\n\n")
            resultunifiedorder = result as HashMap<String, String>
            genPayReq()
        }

        override fun onCancelled() {
            super.onCancelled()
        }

        override fun doInBackground(vararg params: Void): Map<String, String>? {
            val url = String.format(
                "https://api.mch.weixin.qq.com/pay/unifiedorder"

            )

            val xml = genProductArgs()

            Log.e("orion", xml)

            val buf = Util.httpPost(url, xml)

            // The non-null assertion throws on the background thread when httpPost returns no
            // bytes.
            val content = String(buf!!)
            Log.e("doInBackground", content)
            return decodeXml(content)
        }
    }

    companion object {
        val POSITION = "MakeOrderActivity"
        /**
         * Both launchers store the mode under POSITION + 2, but initData picks the path by that
         * mode, not by which extra is present, so this overload needs option 0 and the id overload
         * needs option 1. FLAG_ACTIVITY_NEW_TASK lets them start the screen from a non-activity
         * context.
         */
        fun openMain(context: Context, position: ShopDetBean.ResultBean.ShopInfoBean, option:Int) {
            with(Intent(context, MakeOrderActivity::class.java)) {
                putExtra(POSITION, position)
                putExtra(POSITION+2, option)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(this)
            }
        }
        fun openMain(context: Context, id: String, option:Int) {
            with(Intent(context, MakeOrderActivity::class.java)) {
                putExtra(POSITION+"6", id)
                putExtra(POSITION+2, option)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(this)
            }
        }
    }
}

/*
 * Shows a splash ad screen. It parses the cached JSON from Token into a HomeTypeBean, shows the
 * first result's banner and counts down from three seconds, then opens MainActivity and closes.
 * Tapping skip or the banner cancels the countdown first, so that its finish callback cannot open
 * MainActivity a second time.
 */
package com.zendeza.fanli.sg.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.zendeza.fanli.sg.MainActivity
import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.base.BaseActivity
import com.zendeza.fanli.sg.bean.HomeTypeBean
import com.zendeza.fanli.sg.utils.Constant
import com.zendeza.fanli.sg.utils.CountDown
import com.zendeza.fanli.sg.utils.Logger
import com.zendeza.fanli.sg.utils.SPUtils
import com.zendeza.fanli.sg.utils.Token
import com.google.gson.Gson
import com.squareup.picasso.Picasso

class GGActivity : BaseActivity() {
    var bean : HomeTypeBean.ResultBean ?= null
    var num = 1
    var countDown : CountDown ?= null
    override fun initView() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gg)
        val fromJson = Gson().fromJson(Token.getShantu(), HomeTypeBean::class.java)
        // Only the first result is used, so the result list must not be empty.
        bean = fromJson.result[0]
        Picasso.get().load(bean!!.banner).into(findViewById<ImageView>(R.id.btn))
        findViewById<TextView>(R.id.tvTime).text = "3s"
        countDown = CountDown(3, 1, object : CountDown.CountDownCallback {
            override fun ongoingCallback(time: Long) {
                // Each tick replaces the "3s" label with the remaining seconds.
                findViewById<TextView>(R.id.tvTime).text = "${time}s"
            }
            override fun onFinish() {
                startActivity(Intent(this@GGActivity,MainActivity::class.java))
                finish()
            }
        })
        countDown!!.start()
        num = 1
        findViewById<TextView>(R.id.btn2).setOnClickListener {
            countDown!!.cancel()
            startActivity(Intent(this@GGActivity,MainActivity::class.java))
            finish()
        }
        findViewById<ImageView>(R.id.btn).setOnClickListener {
            countDown!!.cancel()
            startActivity(Intent(this@GGActivity,MainActivity::class.java))
            // MainActivity is started before the type-specific screen, so closing that screen
            // returns to MainActivity; an unknown type opens only MainActivity.
            when(bean!!.type){
                "1" -> WebActivity.openMain(this@GGActivity,bean!!.slide_name,bean!!.url)
                "2" -> {
                    val intent = Intent(this, SearchResultActivity::class.java)
                        .putExtra("url", Constant.HTTP + bean!!.url)
                        .putExtra("keyword", bean!!.slide_name)
                        .putExtra("goods_type", "1")
                    startActivity(intent)
                }
                "3" -> {
                    // Type "3" opens a screen only for a logged-in user; otherwise only
                    // MainActivity opens.
                    if (SPUtils.isLogin()) {
                        try {
                            // url holds an activity class name relative to the app package
                            startActivity(Intent(this, Class.forName("${packageName}.${bean!!.url}")))
                        } catch (e: ClassNotFoundException) {
                            // A url that names no class is only logged, leaving MainActivity as
                            // the sole screen opened.
                            Logger.e("dddddddd", "ClassNotFoundException == \$e")
                            e.printStackTrace()
                        }
                    }
                }
                "4" ->{
                    // For type "4" the url is passed to GoodDetailsActivity as its first argument,
                    // together with "1" and two empty strings.
                    GoodDetailsActivity.openMain(this@GGActivity,bean!!.url,"1","","")
                }
            }
            // Finishing removes this screen, so back does not return to the ad.
            finish()
        }
    }

    override fun initData() {
    }

    override fun addActivity() {
    }

    override fun finish() {
        super.finish()
    }
}

/*
 * Presents the store-opening menu: it sets the title, back button and translucent status bar,
 * sizes the banner image from the screen width, and sends a share-poster request. The apply and
 * store buttons both branch on the string from Token.is_shop(). A value of "0" opens
 * StoreApplyActivity, "1" and "3" open StoreStateActivity with that number, and "2" opens
 * ShopInfoActivity. Any other value, including null, matches no branch, so the tap does nothing.
 */
package com.zendeza.fanli.sg.activity.store

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.activity.RecyActivity
import com.zendeza.fanli.sg.activity.user.ShareNewPosterActivity
import com.zendeza.fanli.sg.base.BaseActivity
import com.zendeza.fanli.sg.base.BaseView
import com.zendeza.fanli.sg.base.CPresenter
import com.zendeza.fanli.sg.base.MyApp
import com.zendeza.fanli.sg.bean.SharePoster1Bean
import com.zendeza.fanli.sg.https.RtRxOkHttp
import com.zendeza.fanli.sg.utils.Logger
import com.zendeza.fanli.sg.utils.SPUtils
import com.zendeza.fanli.sg.utils.Token
import com.jaeger.library.StatusBarUtil

import java.util.HashMap

class StoreOptionActivity: AppCompatActivity() {

    /**
     * Created in onCreate with this activity as its argument; it stays null until then.
     */
    var cPresenter :CPresenter ?= null

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_store_option)

        val tvTitle = findViewById<TextView>(R.id.tvTitle)

        tvTitle.text = "开店"

        val ivBack = findViewById<ImageView>(R.id.ivBack)

        ivBack.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                finish()
            }

        })

        //沉浸式状态栏
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null)

        cPresenter = CPresenter(this)

        val img = findViewById<ImageView>(R.id.img)

        // The banner takes the full screen width held in MyApp.width.
        img.layoutParams.width = MyApp.width

        // This looks up the same id as img, so it is the same view. Its height becomes 0.533 of
        // the screen width: a width of 1080 gives 575.64, which truncates to 575.
        val img2 = findViewById<ImageView>(R.id.img)

        var params:ViewGroup.LayoutParams = img2.layoutParams

        params.height = (MyApp.width * 0.533).toInt()

        // Runs after the layout is set up; the response arrives asynchronously through the
        // callback in getNet.
        getNet()

        findViewById<TextView>(R.id.invite).setOnClickListener{
            // Opens the poster sharing screen with the argument 2.
            ShareNewPosterActivity.openMain(this,2)
        }
        findViewById<TextView>(R.id.my_stores).setOnClickListener{
            RecyActivity.openMain(this,2)
        }

        findViewById<TextView>(R.id.apply).setOnClickListener{

            // Each status string maps to one screen. Only the listed strings do anything.
            when (Token.is_shop()) {
                "0" -> {
                    startActivity(Intent(this, StoreApplyActivity::class.java))
                }
                "1" -> {
                    // Inside this branch the value is the non-null string "1", so the !! and toInt
                    // yield 1, which selects the in-review panel in StoreStateActivity.
                    StoreStateActivity.openMain(this,Token.is_shop()!!.toInt())
                }
                "2" -> {
                    startActivity(Intent(this, ShopInfoActivity::class.java))
                }
                "3" -> {
                    // Passes 3, which makes StoreStateActivity show the rejection panel and load
                    // the refusal reason.
                    StoreStateActivity.openMain(this,Token.is_shop()!!.toInt())
                }
            }

        }

        findViewById<TextView>(R.id.store).setOnClickListener{

            // Logs the current status, then uses the same mapping as the apply button.
            Logger.e("ddddddd","Token.is_shop == "+Token.is_shop())

            when (Token.is_shop()) {
                "0" -> {
                    startActivity(Intent(this, StoreApplyActivity::class.java))
                }
                "1" -> {
                    StoreStateActivity.openMain(this,Token.is_shop()!!.toInt())
                }
                "2" -> {
                    startActivity(Intent(this, ShopInfoActivity::class.java))
                }
                "3" -> {
                    StoreStateActivity.openMain(this,Token.is_shop()!!.toInt())
                }
            }

        }

    }




    var option = 0

    /**
     * Shows the shared loading indicator, then posts the saved token with type "2" to the
     * share-friend endpoint.
     */
    private fun getNet(){
        BaseActivity.showLoading()
        val map = HashMap<String,String>()
        val token = SPUtils.getToken()
        map["token"] = token
        map["type"] = "2"
        val observable = RtRxOkHttp.getApiService().getShareFriendNet(map)
        RtRxOkHttp.getInstance().createRtRx(observable, object: BaseView<SharePoster1Bean>{
            override fun error() {

            }

            override fun result(bean: SharePoster1Bean) {
                // Only a response code of 200 changes option, from 0 to 1; an error leaves it
                // unchanged.
                if(bean.code==200){
                    option = 1
                }
            }
        })
    }

}

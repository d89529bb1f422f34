/*
 * Shows a team summary. onCreate shows the loading indicator and requests the VIP list with
 * dataView as the callback. On code 200, dataView fills in the upline member's nickname, mobile,
 * invite code and avatar, plus six member counts. Every count view opens FansActivity with a key
 * named after the result field it shows, and the order view opens OrderOptionActivity.
 */
package com.zendeza.fanli.sg.activity.store

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.activity.OrderOptionActivity
import com.zendeza.fanli.sg.base.BaseActivity
import com.zendeza.fanli.sg.base.BaseView
import com.zendeza.fanli.sg.base.CPresenter
import com.zendeza.fanli.sg.bean.MyVIPListBean
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso

class TeamActivity: BaseActivity() {

    var page =1

    /**
     * Held as a property, so the callback already exists when onCreate passes it to getVIPListNet.
     */
    var dataView : BaseView<MyVIPListBean> = object : BaseView<MyVIPListBean>{
        override fun error() {

            // Dismissing on failure as well keeps the loading indicator from staying on screen.
            dismissLoading()

        }

        override fun result(bean: MyVIPListBean) {
            dismissLoading()
            if(bean.code==200){
                val result = bean.result
                // Each text gets a trailing space appended.
                findViewById<TextView>(R.id.name).text = result.p_1_info.nickname+" "
                findViewById<TextView>(R.id.phone).text = result.p_1_info.mobile+" "
                findViewById<TextView>(R.id.yqm).text = "(邀请码："+result.p_1_info.invitation+") "
                // The avatar loads only when its URL is non-empty, because Picasso rejects an
                // empty path. Otherwise the layout's default image stays.
                if(result.p_1_info.avatar != ""){
                    Picasso.get().load(result.p_1_info.avatar).into(findViewById<RoundedImageView>(R.id.face))
                }
                // The label and count sit on two lines: an all_num of 12 shows as "总人数\n 12人".
                findViewById<TextView>(R.id.persons).text = "总人数\n "+result.all_num+"人"
                findViewById<TextView>(R.id.personz).text = "直属总监\n "+result.director_num+"人"
                // Here the count comes first: a today_num of 3 gives "3人\n今日".
                findViewById<TextView>(R.id.today).text = result.today_num.toString()+"人\n今日"
                findViewById<TextView>(R.id.yesterday).text = result.yesterday_num.toString()+"人\n昨日"
                findViewById<TextView>(R.id.zs).text = result.directly_num.toString()+"人\n直属会员"
                findViewById<TextView>(R.id.zsx).text = result.underling_num.toString()+"人\n直属会员下级"
            }
        }

    }

    override fun addActivity() {

    }

    override fun initView() {

    }

    override fun initData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_team)

        val ivBack = findViewById<ImageView>(R.id.ivBack)

        ivBack.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                finish()
            }

        })

        val tvTitle = findViewById<TextView>(R.id.tvTitle)

        tvTitle.text = "我的团队"

        cPresenter = CPresenter(this)

        showLoading()

        // The !! holds because cPresenter was assigned two lines above.
        cPresenter!!.getVIPListNet(dataView)

        val yj = findViewById<TextView>(R.id.yj)

        // The label is the app_name string resource followed by "用户".
        yj.text = getResources().getString(R.string.app_name) + "用户"

        findViewById<TextView>(R.id.order).setOnClickListener{

            startActivity(Intent(this,OrderOptionActivity::class.java))
        }

        findViewById<TextView>(R.id.persons).setOnClickListener{

            // The key strings match the result field names used for the counts above, for example
            // "all_num" for the persons view.
            FansActivity.openMain(this,"all_num")
        }
        findViewById<TextView>(R.id.personz).setOnClickListener{

            FansActivity.openMain(this,"director_num")

        }
        findViewById<TextView>(R.id.zs).setOnClickListener{

            FansActivity.openMain(this,"directly_num")

        }
        findViewById<TextView>(R.id.zsx).setOnClickListener{

            FansActivity.openMain(this,"underling_num")

        }
        findViewById<TextView>(R.id.today).setOnClickListener{

            FansActivity.openMain(this,"today_num")

        }
        findViewById<TextView>(R.id.yesterday).setOnClickListener{

            FansActivity.openMain(this, "yesterday_num")

        }



    }


}

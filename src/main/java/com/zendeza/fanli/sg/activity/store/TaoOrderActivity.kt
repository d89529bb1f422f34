/*
 * Sets up a screen titled "我的团队" with only a back button and a presenter. All of this happens in
 * onCreate, after the superclass call. The BaseActivity hooks are left empty. dataView reads the
 * result on code 200 but changes nothing on screen.
 */
package com.zendeza.fanli.sg.activity.store

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.base.BaseActivity
import com.zendeza.fanli.sg.base.BaseView
import com.zendeza.fanli.sg.base.CPresenter
import com.zendeza.fanli.sg.bean.MyVIPListBean

class TaoOrderActivity: BaseActivity() {

    override fun addActivity() {

    }

    override fun initView() {

    }

    override fun initData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_tao_order)

        val ivBack = findViewById<ImageView>(R.id.ivBack)

        ivBack.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                finish()
            }

        })

        val tvTitle = findViewById<TextView>(R.id.tvTitle)

        tvTitle.text = "我的团队"

        // cPresenter is the field inherited from BaseActivity; this assignment replaces whatever
        // it held.
        cPresenter = CPresenter(this)


    }

    /**
     * Starts at 1.
     */
    var page =1

    var dataView : BaseView<MyVIPListBean> = object : BaseView<MyVIPListBean>{
        override fun error() {

        }

        override fun result(bean: MyVIPListBean) {
            if(bean.code==200){
                val result = bean.result
            }
        }

    }
}

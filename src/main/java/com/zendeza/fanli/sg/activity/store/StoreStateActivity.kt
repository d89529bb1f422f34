/*
 * Shows the progress of a store application, picking its panel from an int passed by openMain. A
 * value of 1, also the default when no extra is present, shows state1 and hides state3. A value of
 * 3 shows state3 and fetches the refusal reason through CPresenter. It also wires a button that
 * reopens the application form. Other values leave both panels as the layout defines them.
 */
package com.zendeza.fanli.sg.activity.store

import android.content.Context
import android.content.Intent
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.base.BaseActivity
import com.zendeza.fanli.sg.base.BaseView
import com.zendeza.fanli.sg.base.CPresenter
import com.zendeza.fanli.sg.base.MyApp
import com.zendeza.fanli.sg.bean.BaseBean

class StoreStateActivity: BaseActivity() {

    companion object {
        /**
         * Used as the intent extra key. The private setter means only the companion can reassign
         * it.
         */
        var POSITION = "StoreStateActivity"
            private set

        fun openMain(context: Context,position: Int) {
            val intent = Intent(context, StoreStateActivity::class.java)
            intent.putExtra(POSITION, position)
            // NEW_TASK lets openMain be called with a context that is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun addActivity() {
        MyApp.getInstance().addActivity(this)
    }

    override fun initView() {
        setContentView(R.layout.activity_store_state)
    }

    var option = 0

    override fun initData() {

        // Falls back to 1, the in-review panel, when the caller gave no position.
        option = intent.getIntExtra(POSITION,1)

        findViewById<ImageView>(R.id.ivBack).setOnClickListener{
            finish()
        }

        findViewById<TextView>(R.id.tvTitle).text = "资料审核进度"

        when(option){
            1 -> {
                findViewById<LinearLayout>(R.id.state1).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.state3).visibility = View.GONE
            }
            3 ->{
                findViewById<LinearLayout>(R.id.state1).visibility = View.GONE
                findViewById<LinearLayout>(R.id.state3).visibility = View.VISIBLE
                val cPresenter = CPresenter(this)
                cPresenter.getStateInfo(object :BaseView<BaseBean>{
                    override fun error() {

                    }

                    override fun result(bean: BaseBean) {
                        if(bean.code==200){
                            // The refusal text is rendered as HTML, so markup in the refuse field
                            // shows as formatting.
                            findViewById<TextView>(R.id.info2).text = Html.fromHtml(bean.result.refuse)
                        }
                    }
                })


                findViewById<TextView>(R.id.btn).setOnClickListener{
                   startActivity(Intent(this,StoreApplyActivity::class.java))
                    // Finishing here keeps the rejection screen out of the back stack behind the
                    // new form.
                    finish()
                }
            }
        }



    }
}

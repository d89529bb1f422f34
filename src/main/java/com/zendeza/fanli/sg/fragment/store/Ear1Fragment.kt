/*
 * Shows an earnings summary screen that fills its text fields from a presenter request each time
 * initData runs. initData shows or hides a section based on the stored level. It then requests
 * earnings details. A successful response fills the amount and order-count fields, hands two gold
 * values to the host through the listener, and stores a text for the help dialog. The click
 * handlers open a withdrawal screen, a record list or that dialog. onResume calls initData again
 * once the presenter exists, so the figures reload whenever the fragment returns to the
 * foreground.
 */
package com.zendeza.fanli.sg.fragment.store

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.activity.RecyActivity
import com.zendeza.fanli.sg.activity.user.TXActivity
import com.zendeza.fanli.sg.base.BaseFragment
import com.zendeza.fanli.sg.base.BaseView
import com.zendeza.fanli.sg.bean.BaseBean
import com.zendeza.fanli.sg.dialog.SelfDialog
import com.zendeza.fanli.sg.utils.SPUtils
import com.zendeza.fanli.sg.base.requireView

private val ARG_PARAM1 = "param1"
private val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 */
class Ear1Fragment : BaseFragment() {

    /**
     * Set by the host before any response with code 200 arrives, because the success path
     * dereferences it with !! and would throw if it were null.
     */
    var listener: EarLisener? = null
    /**
     * Holds the explanatory text from the last successful response; until one arrives it stays
     * empty, so the help dialog opened early shows an empty title.
     */
    var content = ""

    override fun initView(): View {
        return View.inflate(activity, R.layout.fragment_ear1, null)
    }

    override fun initData() {

        // The stored level is parsed as an integer, so "8" or higher shows the section and "7"
        // hides it; a value that is not a number makes parseInt throw.
        if (Integer.parseInt(SPUtils.getLevel()) >= 8) {
            requireView().findViewById<LinearLayout>(R.id.ll).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll).visibility = View.GONE
        }
        cPresenter.getEarDet(object : BaseView<BaseBean> {
            override fun result(bean: BaseBean) {
                // Only code 200 updates the views; other codes and the empty error() leave the
                // previously shown values in place.
                if (bean.code == 200) {
                    var result = bean.result

                    // Passes gold_money first and gold second, matching the listener's (gold,
                    // money) parameter order positionally.
                    listener!!.setData(result!!.gold_money, result!!.gold)
                    requireView().findViewById<TextView>(R.id.money11).text = result!!.last_js_money
                    requireView().findViewById<TextView>(R.id.money12).text =
                        result!!.cur_month_money
                    requireView().findViewById<TextView>(R.id.money13).text =
                        result!!.last_month_money
                    requireView().findViewById<TextView>(R.id.money21).text =
                        result!!.now_day_order_num
                    requireView().findViewById<TextView>(R.id.money22).text =
                        result!!.now_day_money
                    requireView().findViewById<TextView>(R.id.money31).text =
                        result!!.yesterday_day_order_num
                    requireView().findViewById<TextView>(R.id.money32).text =
                        result!!.yesterday_day_money
                    requireView().findViewById<TextView>(R.id.money41).text = result!!.agent_order_num
                    requireView().findViewById<TextView>(R.id.money42).text =
                        result!!.agent_order_momey

                    content = result!!.content
                }
            }

            override fun error() {
            }

        })
        // These handlers are set again on every initData call from onResume; setOnClickListener
        // replaces the earlier handler rather than adding another.
        requireView().findViewById<TextView>(R.id.kit).setOnClickListener {
            startActivity(
                Intent(
                    context,
                    TXActivity::class.java
                ).putExtra("type", "3")
            )
        }
        requireView().findViewById<TextView>(R.id.kitList).setOnClickListener {
            RecyActivity.openMain(context, 5)
        }
        requireView().findViewById<ImageView>(R.id.why).setOnClickListener {
            // content is read when the icon is clicked, so the dialog shows the text from the most
            // recent successful response.
            var dialog = SelfDialog(context, "3")
            dialog.setTitle(content)
            dialog.setYesOnclickListener {
                dialog.dismiss()
            }
            dialog.show()
        }


    }

    interface EarLisener {
        fun setData(gold: String, money: String)
    }

    override fun onResume() {
        super.onResume()
        // Guards the first resume so the request is only made once the presenter is available.
        if (cPresenter != null) {
            initData()
        }
    }
}

/*
 * Shows two pages, Ear1Fragment and Ear2Fragment, in a pager with a two-button radio group as
 * tabs, and opens on the page index passed in the intent. A tap on a radio button moves the pager,
 * and a page change checks the matching button, so the two stay in step. Ear1Fragment sends
 * amounts back through its listener, and the activity writes the money value into two text views.
 */
package com.zendeza.fanli.sg.activity.store

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager

import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.adapter.FragmentAdapter
import com.zendeza.fanli.sg.base.BaseActivity
import com.zendeza.fanli.sg.base.MyApp
import com.zendeza.fanli.sg.fragment.store.Ear1Fragment
import com.zendeza.fanli.sg.fragment.store.Ear2Fragment
import kotlinx.android.synthetic.main.activity_ear.*

/**
 * 账号余额
 */
class EarActivity : BaseActivity() {
    override fun initView() {
        setContentView(R.layout.activity_ear)
    }

    // Page index read from the intent, 0 when the extra is missing; it picks both the title and
    // the start page, and a value other than 0 or 1 leaves the title unchanged.
    var option = 0
    override fun initData() {
        option = intent.getIntExtra(POSITION, 0)
        when (option) {
            0 -> {
                tvTitle.text = "佣金收益"
            }
            1 -> {
                tvTitle.text = "店铺数据分析"
            }
        }
        val list = ArrayList<Fragment>()
        val ear1Fragment = Ear1Fragment()
        val ear2Fragment = Ear2Fragment()
        // The listener is set before the fragment is attached, so the first report is not missed;
        // gold is ignored, and money "12.5" shows as "¥12.5" in both views.
        ear1Fragment.listener = object : Ear1Fragment.EarLisener {
            override fun setData(gold: String, money: String) {
                moneyT.text = "¥$money"
                yue.text = "账户余额（元）：" + " ¥$money"
            }

        }
        list.add(ear1Fragment)
        list.add(ear2Fragment)
        ivBack.setOnClickListener {
            finish()
        }
        vp.setSlide(false)
        // The first button is checked before the radio listener exists, so this does not move the
        // pager.
        radio1.isChecked = true
        vp.adapter = FragmentAdapter(supportFragmentManager, list)
        radio.setOnCheckedChangeListener { group, i ->
            if (i == radio1.id) {
                vp.currentItem = 0
            } else if (i == radio2.id) {
                vp.currentItem = 1
            }
        }
        // For option 1 the pager goes to page 1, then checking radio2 fires the radio listener,
        // which sets the same page again; the page listener is added afterwards, so this start-up
        // step does not go through it.
        vp.currentItem  =  option
        if (option == 1) radio2.isChecked = true
        vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {

            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {

            }

            override fun onPageSelected(p0: Int) {
                when (p0) {
                    0 -> {
                        radio1.isChecked = true
                    }

                    1 -> {
                        radio2.isChecked = true
                    }
                }
            }

        })
    }

    companion object {
        val POSITION = "EarActivity"
        /**
         * FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity.
         */
        fun openMain(context: Context, position: Int) {
            val intent = Intent(context, EarActivity::class.java)
            intent.putExtra(POSITION, position)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    override fun addActivity() {
        MyApp.getInstance().addActivity(this)
    }
}

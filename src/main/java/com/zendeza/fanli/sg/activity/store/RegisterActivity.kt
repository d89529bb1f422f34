/*
 * Hosts a paged flow of up to four fragment pages in one pager. Movement between pages happens
 * only through callbacks that each page fires and through the back key. openMain passes an option
 * that picks the page set: 0 gives all four pages, and 1 gives only the PhoneFragment and
 * YzmFragment pages. The companion fields are held at class level, so they outlive any one
 * instance and change only when written again.
 */
package com.zendeza.fanli.sg.activity.store

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.KeyEvent
import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.adapter.FragmentAdapter
import com.zendeza.fanli.sg.base.BaseActivity
import com.zendeza.fanli.sg.fragment.register.PhoneFragment
import com.zendeza.fanli.sg.fragment.register.PwFragment
import com.zendeza.fanli.sg.fragment.register.Register1Fragment
import com.zendeza.fanli.sg.fragment.register.YzmFragment
import com.zendeza.fanli.sg.view.MyViewPager

class RegisterActivity : BaseActivity() {
    companion object {
        /**
         * Class-level, so each new instance overwrites it in onCreate, and the callbacks read
         * whatever value was written last.
         */
        var option = 0
        /**
         * These four values stay shared across instances until written again; this activity itself
         * never reads or writes them.
         */
        var yqm = ""
        var phone = ""
        var ycode = ""
        var password = ""

        /**
         * Extra key for option; openMain and onCreate must use the same key.
         */
        var POSITION = "RegisterActivity"
        fun openMain(context: Context, option: Int) {
            var intent = Intent(context, RegisterActivity::class.java)
            intent.putExtra(POSITION, option)
            // Needed when context is not an Activity, which cannot start an activity without a new
            // task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun addActivity() {
    }

    override fun initData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reg)
        option = intent.getIntExtra(POSITION, 0)
        findViewById<MyViewPager>(R.id.vp).setSlide(true)
        // Filled by the when below; callbacks are attached to all four pages first, including
        // pages the chosen option leaves out.
        val fragments = arrayListOf<Fragment>()
        val r1 = Register1Fragment()
        // Each page's back and onClick move the pager one index back or forward. The indices
        // follow the option 0 page order; the code page's back also handles the option 1 order.
        r1.setOnRegister(object : Register1Fragment.OnRegister {
            override fun back() {
                finish()
            }

            override fun onClick() {
                findViewById<MyViewPager>(R.id.vp).setCurrentItem(1)
            }
        })
        val r2 = PhoneFragment()
        r2.onRegister = object : PhoneFragment.OnRegister {
            override fun back() {
                findViewById<MyViewPager>(R.id.vp).setCurrentItem(0)
            }

            override fun onClick() {
                findViewById<MyViewPager>(R.id.vp).setCurrentItem(2)
            }
        }
        val r3 = YzmFragment()
        r3.onRegister = object : YzmFragment.OnRegister {
            override fun back() {
                // Both orders land on PhoneFragment: option 1 places it at index 0, and option 0
                // places it at index 1.
                findViewById<MyViewPager>(R.id.vp).setCurrentItem(if (option == 1) 0 else 1)
            }

            override fun onClick() {
                findViewById<MyViewPager>(R.id.vp).setCurrentItem(3)
            }
        }
        val r4 = PwFragment()
        r4.onRegister = object : PwFragment.OnRegister {
            override fun back() {
                findViewById<MyViewPager>(R.id.vp).setCurrentItem(2)
            }

            override fun onClick() {
                finish()
            }
        }
        // Option 0 gives r1 to r4 at indices 0 to 3. Option 1 gives r2 at 0 and r3 at 1. Any other
        // value leaves the list empty, so the pager has no pages.
        when (option) {
            0 -> {
                fragments.add(r1)
                fragments.add(r2)
                fragments.add(r3)
                fragments.add(r4)
            }
            1 -> {
                fragments.add(r2)
                fragments.add(r3)
            }
        }
        // Set only after the list is final, because the pager takes its page count from this
        // adapter.
        findViewById<MyViewPager>(R.id.vp).adapter = FragmentAdapter(supportFragmentManager, fragments)
    }

    override fun initView() {
    }

    /**
     * Back steps to the previous page and only closes the screen from the first page. Every other
     * key goes to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (findViewById<MyViewPager>(R.id.vp).currentItem != 0) {
                // For example, from index 2 the key moves to index 1 without closing the screen.
                findViewById<MyViewPager>(R.id.vp).setCurrentItem(findViewById<MyViewPager>(R.id.vp).currentItem - 1)
                return false
            }
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}

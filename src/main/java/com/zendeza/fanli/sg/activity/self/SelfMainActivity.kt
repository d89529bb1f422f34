/*
 * Hosts the bottom-tab screen, with one fragment per tab kept in R.id.content. Each fragment is
 * created on its first selection and then kept. Switching hides every known fragment and then
 * shows or adds the target in a single transaction, so tab state survives between switches. After
 * recreation, fragments the FragmentManager has restored are bound back to the fields, so they are
 * reused instead of being added a second time. onClick maps tab1 through tab5 to positions 0
 * through 4, and tabSelected keeps exactly one tab highlighted.
 */
package com.zendeza.fanli.sg.activity.self

import android.os.Bundle
import android.support.v4.app.FragmentTransaction
import android.view.View
import android.view.ViewGroup
import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.base.BaseActivity
import com.zendeza.fanli.sg.base.CPresenter
import com.zendeza.fanli.sg.fragment.MyFragment
import com.zendeza.fanli.sg.fragment.self.CartFragment
import com.zendeza.fanli.sg.fragment.self.Cate3Fragment
import com.zendeza.fanli.sg.fragment.self.SelfHomeFragment
import com.zendeza.fanli.sg.fragment.store.NearbyFragment
import com.zendeza.fanli.sg.utils.CacheManager
import kotlinx.android.synthetic.main.activity_self_main.*

class SelfMainActivity : BaseActivity() {

    // 默认选择
    var option: Int = 0
    // Each field is null until its tab is first selected; selectedFragment adds it once and
    // afterwards only shows it.
    var homeFragment: SelfHomeFragment?=null
    var cateFragment: Cate3Fragment? =null
    var carFragment: CartFragment? =null
    var interactFragment: MyFragment? =null
    var goodsFragment: MyFragment? =null
    var nearbyFragment: NearbyFragment? =null
    var myFragment: MyFragment? =null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_self_main)
        cPresenter = CPresenter(this)
        // The manager has already re-attached old fragments here; without rebinding them,
        // selectedFragment would see null fields and stack new instances over the restored ones.
        if (savedInstanceState != null) {
            supportFragmentManager.fragments.forEach { f ->
                when (f) {
                    is SelfHomeFragment -> homeFragment = f
                    is Cate3Fragment -> cateFragment = f
                    is CartFragment -> carFragment = f
                    is MyFragment -> myFragment = f
                }
            }
        }
        // Every start, including a restore, opens position 0.
        selectedFragment(0)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun initData() {

    }

    override fun initView() {
    }

    override fun addActivity() {

    }

    // 切换显示底部导航的fragment
    fun onClick(v: View) {
        when (v.id) {

            R.id.tab1 -> {
                // Only the first tab clears the app cache before showing its fragment.
                CacheManager.clearAllCache(applicationContext)
                selectedFragment(0)

            }
            R.id.tab2 -> {
                selectedFragment(1)

            }
            R.id.tab3 -> {
                selectedFragment(2)

            }
            R.id.tab4 -> {
                selectedFragment(3)

            }
            R.id.tab5 -> {
                selectedFragment(4)

            }

            else -> {
            }
        }
    }

    // A position outside 0 to 4 only hides every fragment and commits, leaving the content area
    // empty.
    fun selectedFragment(position: Int) {
        option = position
        val transaction = supportFragmentManager.beginTransaction()
        // Hiding all fragments first means only the fragment shown or added below stays visible.
        hideFragment(transaction)

        when (position) {
            0 -> {
                if (homeFragment == null) {
                    homeFragment = SelfHomeFragment()
                    transaction.add(R.id.content, homeFragment!!)
                } else {
                    transaction.show(homeFragment!!)
                }
                tabSelected(tab1)
            }
            1 -> {
                if (cateFragment == null) {
                    cateFragment = Cate3Fragment()
                    transaction.add(R.id.content, cateFragment!!)
                } else {
                    transaction.show(cateFragment!!)
                }
                tabSelected(tab2)
            }
            2 -> {
                if (carFragment == null) {
                    carFragment = CartFragment()
                    transaction.add(R.id.content, carFragment!!)
                } else {
                    transaction.show(carFragment!!)
                }
                tabSelected(tab3)
            }
            3 -> {
                if (myFragment == null) {
                    myFragment = MyFragment()
                    transaction.add(R.id.content, myFragment!!)
                } else {
                    transaction.show(myFragment!!)
                }
                tabSelected(tab4)
            }
            // Positions 3 and 4 share the single myFragment instance, so they differ only in which
            // tab is highlighted.
            4 -> {
                if (myFragment == null) {
                    myFragment = MyFragment()
                    transaction.add(R.id.content, myFragment!!)
                } else {
                    transaction.show(myFragment!!)
                }
                tabSelected(tab5)
            }
        }
        // commit() schedules the transaction rather than running it at once, so the fragment
        // becomes visible after this method returns.
        transaction.commit()
    }

    private fun tabSelected(tab: ViewGroup) {
        // Every tab is cleared before the chosen one is set, so exactly one tab is selected.
        tab1.isSelected = false
        tab2.isSelected = false
        tab3.isSelected = false
        tab4.isSelected = false
        tab5.isSelected = false
        tab.isSelected = true
    }

    // The null-safe calls skip any fragment field that was never created, so only fragments
    // already added are hidden.
    fun hideFragment(transaction: FragmentTransaction) {
        homeFragment?.let { transaction.hide(it) }
        myFragment?.let { transaction.hide(it) }
        goodsFragment?.let { transaction.hide(it) }
        carFragment?.let { transaction.hide(it) }
        nearbyFragment?.let {transaction.hide(it) }
        cateFragment?.let {transaction.hide(it) }
        interactFragment?.let {transaction.hide(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}

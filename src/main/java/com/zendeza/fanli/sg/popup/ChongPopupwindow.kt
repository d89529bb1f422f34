/*
 * Shows the same payment picker as a full-screen popup, but confirming also starts a payment
 * request. The confirm handler builds RequestParams from the fields the caller set, choosing the
 * set by option, and sends it through CPresenter.getPayRecharge. On response code 200 it hands the
 * server result to OnPayClickListener: the whole ResultBean for wx, or only its sign for ali. On
 * code 201 it shows a toast and closes the popup. Callers must set option and its matching fields
 * before the user confirms, and shop() works only after construction because it uses views bound
 * in init.
 */
package com.zendeza.fanli.sg.popup

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.base.BaseView
import com.zendeza.fanli.sg.base.CPresenter
import com.zendeza.fanli.sg.bean.BaseBean
import com.zendeza.fanli.sg.utils.ToastUtils
import com.loopj.android.http.RequestParams

class ChongPopupwindow(context: Context, money: String,
                            listener: OnPayClickListener
) : PopupWindow(context) {
    private val mMenuView: View
    var zhifu = "alipayapp"
    /**
     * shop and rend are bound in init from the inflated layout. shop() dereferences them with !!,
     * so it throws if the layout has no such ids.
     */
    var shop: LinearLayout? = null
    var rend: TextView? = null
    /**
     * Selects which fields are sent. With 0, money, name, body and shop_id are sent. With 1,
     * wares_id, num, name and body are sent. With 2, only order_id is sent. Any other value sends
     * only type and discount.
     */
    var option: Int = 0
    /**
     * These fields are read only when confirm is tapped, so they may be assigned at any time after
     * construction and before the user confirms.
     */
    var typy = ""
    var title = ""
    var wares_id = ""
    var shop_id = ""
    var order_id = ""
    var num = ""

    /**
     * 按钮监听接口
     */
    interface OnPayClickListener {
        /**
         * Receives the full result object when the server answers 200 on the wx path.
         */
        fun wx(bean: BaseBean.ResultBean)
        /**
         * Receives only the sign string from the result on the ali path.
         */
        fun ali(sign: String)
        fun bank()
    }

    /**
     * Reveals the offset row. For example, shop("12.5") shows "抵消消费：¥12.5".
     */
    fun shop(money: String) {
        shop!!.visibility = View.VISIBLE
        rend!!.text = "抵消消费：¥" + money
    }

    init {
        val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mMenuView = mInflater.inflate(R.layout.popup_chong, null)
        // Unlike the other popup, no space precedes the unit, so "50" shows "50元".
        mMenuView.findViewById<TextView>(R.id.money).text = money + "元"
        val ali = mMenuView.findViewById<View>(R.id.ali)
        val weixin = mMenuView.findViewById<View>(R.id.weixin)
        val bank = mMenuView.findViewById<View>(R.id.bank)
        shop = mMenuView.findViewById(R.id.shop)
        rend = mMenuView.findViewById(R.id.rend)
        // Preselecting ali keeps the highlighted view in line with zhifu's default.
        ali.isSelected = true
        ali.setOnClickListener {
            zhifu = "alipayapp"
            ali.isSelected = true
            weixin.isSelected = false
            bank.isSelected = false
        }
        weixin.setOnClickListener {
            zhifu = "wxpayapp"
            ali.isSelected = false
            weixin.isSelected = true
            bank.isSelected = false
        }
        bank.setOnClickListener {
            zhifu = "wxpayapp"
            ali.isSelected = false
            weixin.isSelected = false
            bank.isSelected = true
        }
        mMenuView.findViewById<View>(R.id.quit).setOnClickListener {
            when (zhifu) {
                "wxpayapp" -> {
                    // Example: with option 2 and order_id "A1", the request carries order_id, type
                    // and discount, and no money.
                    val params = RequestParams()
                    when (option) {
                        0 -> {
                            // money is the constructor argument captured by the lambda, not a
                            // mutable field.
                            params.put("money", money)
                            params.put("name", typy)
                            params.put("body", title)
                            params.put("shop_id", shop_id)
                        }
                        1 -> {
                            params.put("wares_id", wares_id)
                            params.put("num", num)
                            params.put("name", typy)
                            params.put("body", title)
                        }
                        2 -> {
                            params.put("order_id", order_id)
                        }
                    }
                    // type is always added, whatever option is.
                    params.put("type", zhifu)
                    params.put("discount", zhifu)
                    // A new CPresenter is created on each confirm tap. Response codes other than
                    // 200 and 201 trigger neither the listener nor a dismiss.
                    CPresenter(context).getPayRecharge(params, object : BaseView<BaseBean> {
                        override fun result(bean: BaseBean) {
                            if (bean.code == 200) {
                                val result = bean.result
                                listener.wx(result)
                                dismiss()
                            } else if (bean.code == 201) {
                                ToastUtils.toast(context, "支付成功")
                                dismiss()
                            }
                        }

                        override fun error() {

                        }

                    })
                    // In this branch the popup closes as soon as the request is sent, without
                    // waiting for the callback.
                    dismiss()
                }
                "alipayapp" -> {
                    val params = RequestParams()
                    when (option) {
                        0 ->{
                            params.put("money", money)
                            params.put("name", typy)
                            params.put("body", title)
                            params.put("shop_id", shop_id)
                        }
                        1 ->{
                            params.put("wares_id", wares_id)
                            params.put("num", num)
                            params.put("name", typy)
                            params.put("body", title)
                        }
                        2 ->{
                            params.put("order_id", order_id)
                        }
                    }
                    params.put("type", zhifu)
                    params.put("discount", zhifu)
                    // In this branch the popup stays open until a 200 or 201 response arrives.
                    CPresenter(context).getPayRecharge(params, object : BaseView<BaseBean> {
                        override fun result(bean: BaseBean) {
                            if (bean.code == 200) {
                                val result = bean.result
                                // Only the sign field of the result is passed on.
                                listener.ali(result.sign)
                                dismiss()
                            } else if (bean.code == 201) {
                                ToastUtils.toast(context, "支付成功")
                                dismiss()
                            }
                        }

                        override fun error() {

                        }

                    })
                }
            }
        }
        contentView = mMenuView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true
        // The popup covers the whole screen with a translucent background drawable and uses the
        // shared popup animation.
        animationStyle = R.style.popupAnimation
        val dw = ColorDrawable(-0x56000000)
        setBackgroundDrawable(dw)
    }
}

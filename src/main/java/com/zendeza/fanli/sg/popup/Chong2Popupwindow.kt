/*
 * Shows a full-screen popup with an amount and three payment choices, and keeps the chosen method
 * as a key in zhifu. Tapping an option updates that key and highlights only that option. The
 * confirm button then calls the matching OnPayClickListener method and closes the popup. All
 * wiring happens in init, so callers only construct the popup and show it.
 */
package com.zendeza.fanli.sg.popup

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import com.zendeza.fanli.sg.R

/**
 *         支付方式
 */
class Chong2Popupwindow(context: Context, money: String,
                             listener: OnPayClickListener
) : PopupWindow(context) {
    private val mMenuView: View
    /**
     * Starts as "alipayapp" to match the ali view being preselected in init. The confirm handler
     * dispatches on this value.
     */
    var zhifu = "alipayapp"


    /**
     *         按钮监听接口
     */
    interface OnPayClickListener {
        /**
         * Called by the confirm button when zhifu is "wxpayapp". The popup is dismissed right
         * after the call.
         */
        fun wx()
        /**
         * Called by the confirm button when zhifu is "alipayapp".
         */
        fun ali()
        fun bank()
    }


    init {
        val mInflater = context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mMenuView = mInflater.inflate(R.layout.popup_chong, null)
        // The money string is shown as passed, with a unit suffix, so "50" displays as "50 元".
        mMenuView.findViewById<TextView>(R.id.money).text = money + " 元"
        val ali = mMenuView.findViewById<View>(R.id.ali)
        val weixin = mMenuView.findViewById<View>(R.id.weixin)
        val bank = mMenuView.findViewById<View>(R.id.bank)
        // Preselecting ali keeps the highlighted view consistent with the default key before any
        // tap.
        ali.isSelected=true
        // Each option handler clears the other two views' selected state, so exactly one option
        // appears selected at a time.
        ali.setOnClickListener {
            zhifu = "alipayapp"
            ali.isSelected=true
            weixin.isSelected=false
            bank.isSelected=false
        }
        weixin.setOnClickListener {
            zhifu = "wxpayapp"
            ali.isSelected=false
            weixin.isSelected=true
            bank.isSelected=false
        }
        bank.setOnClickListener {
            zhifu = "wxpayapp"
            ali.isSelected=false
            weixin.isSelected=false
            bank.isSelected=true
        }
        mMenuView.findViewById<View>(R.id.quit).setOnClickListener {
            // Only these two keys are handled. Any other value of zhifu does nothing and leaves
            // the popup open.
            when(zhifu){
                "wxpayapp" -> {
                    listener.wx()
                    dismiss()
                }
                "alipayapp" -> {
                    listener.ali()
                    dismiss()
                }

            }
        }

        contentView = mMenuView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // Focusable lets the popup receive key events such as back.
        isFocusable = true
        animationStyle = R.style.popupAnimation
        val dw = ColorDrawable(-0x56000000)
        setBackgroundDrawable(dw)
    }


}

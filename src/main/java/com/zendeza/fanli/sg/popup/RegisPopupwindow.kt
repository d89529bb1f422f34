/*
 * Shows a full-width popup sized to its content, with cancel and go buttons; each button calls its
 * Lintener callback first and then dismisses the popup.
 */
package com.zendeza.fanli.sg.popup

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import com.zendeza.fanli.sg.R

class RegisPopupwindow (context: Context,
                        listenter: Lintener) : PopupWindow(context) {
    private val mMenuView: View
    var type = "5"
    var context: Context? = null
    var key = ""


    init {
        this.key = key
        this.context = context
        //获取LayoutInflater实例
        val inflater = context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        //这里就是布局文件，弹出PopupWindow之后显示的布局
        mMenuView = inflater.inflate(R.layout.dialag_reg, null)

        mMenuView.findViewById<View>(R.id.cancle).setOnClickListener {
            listenter.dismiss()
            dismiss()
        }
        mMenuView.findViewById<View>(R.id.go).setOnClickListener {
            listenter.go()
            dismiss()
        }

        // 设置PopupWindow的View
        this.contentView = mMenuView
        // 设置PopupWindow的宽和高

        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        // With WRAP_CONTENT height the window, and so its translucent background, covers only the
        // popup's own area instead of the whole screen.
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // 设置PopupWindow弹出窗体是否可点击
        this.isFocusable = true
        // 设置PopupWindow弹出窗体动画效果
        this.animationStyle = R.style.popupAnimation
        // 实例化一个半透明黑色的ColorDrawable
        val dw = ColorDrawable(-0x56000000)
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw)


    }

    interface Lintener {
        /**
         * Called only by the cancel button; closing the popup any other way does not call it.
         */
        fun dismiss()
        /**
         * Called by the go button just before the popup dismisses.
         */
        fun go()
    }

    companion object {
        var PHOTO = 1
        var SHOP = 2
        var SXE = 3
    }

}

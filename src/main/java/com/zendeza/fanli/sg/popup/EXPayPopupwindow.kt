/*
 * Builds a full-screen purchase popup from a GoodDetailBean.ResultBean. It fills in the product
 * picture, title and price, and puts getDiscount() inside the remaining-items label. A CustomNum
 * counter, given a maximum of 10, updates the chosen quantity. godNum is the only state shared
 * between the counter callback and the pay button, which hands it to OnPayListener.onPay and then
 * dismisses. The cancel view and the view with id all only dismiss.
 */
package com.zendeza.fanli.sg.popup

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.bean.GoodDetailBean
import com.squareup.picasso.Picasso

class EXPayPopupwindow(context: Context,  result: GoodDetailBean.ResultBean,  listner: OnPayListener) : PopupWindow(context) {
    private val popupView: View
    /**
     * Starts at "1", so paying without touching the counter reports a quantity of one; after that
     * it holds the last value the counter reported, as a string.
     */
    internal var godNum = "1"

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        popupView = inflater.inflate(R.layout.go_buy, null)
        val num = popupView.findViewById<CustomNum>(R.id.num_set)
        val price = popupView.findViewById<TextView>(R.id.price)
        val img = popupView.findViewById<ImageView>(R.id.img)
        val godId: TextView?
        godId = popupView.findViewById(R.id.godId)
        val numx = popupView.findViewById<TextView>(R.id.numx)
        val title = popupView.findViewById<TextView>(R.id.txt)
        popupView.findViewById<View>(R.id.cancle).setOnClickListener { dismiss() }
        popupView.findViewById<View>(R.id.all).setOnClickListener { dismiss() }

        // Picasso loads only a non-null picture URL; otherwise the image view keeps whatever the
        // layout gives it.
        if (result?.getPic__image() != null) {
            Picasso.get().load(result.getPic__image()).into(img)
        }
        numx.text = "(剩余" + result.getDiscount() + "件)"
        title.text = result.getWares_info()
        price.text = "¥" + result.getSell_price()
        num.setMaxNum(10)
        num.setCostom(object : CustomNum.Coston {
            override fun num(num: Int) {
                godNum = "" + num.toString()
            }
        })

        popupView.findViewById<View>(R.id.pay).setOnClickListener { view ->
            if (listner != null) {
                // The listener receives the quantity before the popup closes.
                listner.onPay(godNum)
                dismiss()
            }
        }


        // 设置PopupWindow的View
        this.contentView = popupView
        // 设置PopupWindow的宽和高

        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = ViewGroup.LayoutParams.MATCH_PARENT
        // 设置PopupWindow弹出窗体是否可点击
        this.isFocusable = true
        // 设置PopupWindow弹出窗体动画效果
        this.animationStyle = R.style.popupAnimation
        // 实例化一个半透明黑色的ColorDrawable
        val dw = ColorDrawable(-0x56000000)
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw)
    }


    interface OnPayListener {
        fun onPay(num: String)
    }
}

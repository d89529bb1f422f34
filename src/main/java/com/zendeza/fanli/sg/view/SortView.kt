/*
 * A sort bar with three options (zh, price, sale) and a separate toggle image, inflated from
 * R.layout.sort_view, that reports a sort code and a boolean to one listener. The current code is
 * kept in type. Price and sale each remember their own direction in price_type and sale_type, and
 * their arrow icons show it. The toggle's state is stored in ivState's isSaveEnabled flag.
 * setLickListener has to be called before any click, because lickListener is lateinit.
 */
package com.zendeza.fanli.sg.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.utils.Logger

class SortView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0


): FrameLayout(context, attrs, defStyleAttr), View.OnClickListener{
    /**
     * The starting value "1" matches no option, so the first tap on zh still reports "0".
     */
    internal var type="1"
    /**
     * This holds the last price direction: "5" is shown with high_price_down and "4" with
     * high_price_up. It is kept when another option is chosen.
     */
    internal var price_type="5"
    /**
     * This holds the last sale direction: "2" is shown with high_price_down and "3" with
     * high_price_up.
     */
    internal var sale_type="2"
    internal lateinit var zh:TextView
    internal lateinit var price:LinearLayout
    internal lateinit var sale:LinearLayout
    internal lateinit var priceIv:ImageView
    internal var sortPrice="1"
    internal lateinit var ivState: ImageView

    internal lateinit var saleIv: ImageView

    init {
        init(context)
    }

    private fun init(context: Context){
        val inflater = LayoutInflater.from(context).inflate(R.layout.sort_view, this)
        zh=inflater.findViewById(R.id.zh)
        price=inflater.findViewById(R.id.price)
        sale=inflater.findViewById(R.id.sale)
        priceIv=inflater.findViewById(R.id.priceIv)
        ivState=inflater.findViewById(R.id.ivState)
        saleIv=inflater.findViewById(R.id.saleIv)
        // zh is highlighted at start even though type is still "1".
        zh.isSelected=true
        price.setOnClickListener(this)
        zh.setOnClickListener(this)
        sale.setOnClickListener(this)
        // The save-enabled flag of ivState is used as a toggle state
        ivState.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // Each tap flips the flag and reports the unchanged type with the new state.
                ivState.isSaveEnabled=!ivState.isSaveEnabled
                lickListener.onClick(type,ivState.isSaveEnabled)
            }

        })
    }


    override fun onClick(view: View) {
        // All three options are cleared first, and the matching branch below highlights the tapped
        // one again.
        zh.isSelected=false
        price.isSelected=false
       sale.isSelected=false
        try {
            if (view.id==R.id.zh){
                // Tapping zh while it is already active only restores the highlight and sends no
                // callback.
                if (type.equals("0")){
                    zh.isSelected = true
                }else{
                    type="0"
                    zh.isSelected = true
                    try {
                        lickListener.onClick(type,ivState.isSaveEnabled)
                    }catch (e:java.lang.Exception){
                        Logger.e("ddddd","Exception 555 == "+e)
                    }
                }
                priceIv.setImageResource(R.mipmap.high_price_off)
                saleIv.setImageResource(R.mipmap.high_price_off)
            }

            if (view.id==R.id.price){
                price.isSelected = true
                saleIv.setImageResource(R.mipmap.high_price_off)
                // For example, with type "0", a first price tap takes the else branch: type
                // becomes "5" with the down arrow. A second tap matches, so it flips to "4" with
                // the up arrow and reports "4".
                if (type.equals(price_type)){
                    if (price_type.equals("5")){
                        price_type="4"
                        priceIv.setImageResource(R.mipmap.high_price_up)
                    }else{
                        price_type="5"
                        priceIv.setImageResource(R.mipmap.high_price_down)
                    }

                    type=price_type
                    lickListener.onClick(type,ivState.isSaveEnabled)
                }else{
                    // Coming back to price from another option restores its last direction without
                    // flipping it.
                    type=price_type
                    if (price_type.equals("5")){
                        priceIv.setImageResource(R.mipmap.high_price_down)
                    }else{
                        priceIv.setImageResource(R.mipmap.high_price_up)
                    }
                    lickListener.onClick(type,ivState.isSaveEnabled)
                }
            }


            if (view.id==R.id.sale){
                sale.isSelected = true
                priceIv.setImageResource(R.mipmap.high_price_off)
                // Sale works like price. Starting at "2", a first tap reports "2", and a repeat
                // tap flips to "3".
                if (type.equals(sale_type)){
                    if (sale_type.equals("3")){
                        sale_type="2"
                        saleIv.setImageResource(R.mipmap.high_price_down)
                    }else{
                        sale_type="3"
                        saleIv.setImageResource(R.mipmap.high_price_up)
                    }

                    type=sale_type
                    lickListener.onClick(type,ivState.isSaveEnabled)
                }else{
                    type=sale_type
                    if (sale_type.equals("3")){
                        saleIv.setImageResource(R.mipmap.high_price_up)
                    }else{
                        saleIv.setImageResource(R.mipmap.high_price_down)
                    }
                    lickListener.onClick(type,ivState.isSaveEnabled)
                }
            }

        }catch (e: java.lang.Exception){
            // Any exception from the price or sale branches, including one from an unset listener,
            // is logged here instead of being thrown.
            Logger.e("ddddd","ssssss 333 == "+e)
        }
    }

    internal lateinit var lickListener: SortonCLickListener

    fun setLickListener(lickListener: SortonCLickListener){
        this.lickListener=lickListener
    }

    /**
     * It receives the sort code ("0", "2"–"5") and the current toggle state.
     */
    interface SortonCLickListener{
        fun onClick(type: String, ivState: Boolean)
    }

}

/*
 * Shows a popup that lets the user pick one of three shopping platforms for a search key, then
 * dismisses and routes the key. Each platform button stores a type code in type before calling
 * sou(). sou() then opens one of three screens: an invitation flow, a search result screen, or
 * SouActivity with that type. key and context are fixed at construction and read on each tap.
 */
package com.zendeza.fanli.sg.popup

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.activity.SearchResultActivity
import com.zendeza.fanli.sg.activity.SouActivity
import com.zendeza.fanli.sg.activity.user.BindPhoneActivity
import com.zendeza.fanli.sg.utils.Logger

class SouPopupwindow (context: Context, key: String) : PopupWindow(context) {
    private val mMenuView: View

    interface Lintener {
        fun camera()
        fun photo()
    }

    /**
     * Type code passed to SouActivity: the taobao button sets "5", jd sets "4" and pdd sets "3",
     * and "5" is also the default.
     */
    var type: String = "5"
    var key: String = ""
    var context: Context? = null

    companion object {
        var PHOTO = 1
        var SHOP = 2
        var SXE = 3

    }
    init {
        this.key = key
        this.context = context
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mMenuView = inflater.inflate(R.layout.dialog_tao, null)
        mMenuView.findViewById<View>(R.id.taobao).setOnClickListener {
            type = "5"
            sou()
        }
        mMenuView.findViewById<View>(R.id.jd).setOnClickListener {
            type = "4"
            sou()
        }
        mMenuView.findViewById<View>(R.id.pdd).setOnClickListener {
            type = "3"
            sou()
        }
        mMenuView.findViewById<View>(R.id.dismiss).setOnClickListener { dismiss() }
        this.contentView = mMenuView
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        this.isFocusable = true
        this.animationStyle = R.style.popupAnimation
        val dw = ColorDrawable(0xaa000000.toInt())
        this.setBackgroundDrawable(dw)
    }



    /**
     * Dismisses first, then branches on whether key contains the invitation phrase followed by the
     * app name.
     */
    fun sou() {
        dismiss()
        if (key.indexOf("邀请您加入" + context!!.resources.getString(R.string.app_name)) != -1) {
            /**进行扩展口令拉新  */
            var begin = key.indexOf("\u24e8")
            // Without an opening marker, the whole key goes to SearchResultActivity as a plain
            // keyword search, and type is not passed on this path.
            if (begin == -1) {
                context!!.startActivity(
                    Intent(
                        context,
                        SearchResultActivity::class.java
                    )
                        .putExtra("keyword", key)
                        .putExtra("goods_type", "1")
                        .putExtra("search", "1")
                )
                return
            }
            // The code ends at the closing marker.
            var end = key.indexOf("\u24d9", begin + 1)
            if (end == -1) {
                context!!.startActivity(
                    Intent(
                        context,
                        SearchResultActivity::class.java
                    )
                        .putExtra("keyword", key)
                        .putExtra("goods_type", "1")
                        .putExtra("search", "1")
                )
                return
            }
            // Takes the text strictly between the two markers. For a key like "xAcodeBy" with
            // markers A and B, ss is "code", and BindPhoneActivity receives it as qym together
            // with state 1.
            var ss = key.substring(begin + 1, end)
            Logger.e("ffffffff", "ss == $ss")
            context!!.startActivity(
                Intent(
                    context,
                    BindPhoneActivity::class.java
                ).putExtra("state", 1)
                    .putExtra("qym", ss)
            )
        } else {
            // Only keys without the invitation phrase use the platform type chosen by the button.
            SouActivity.openMain(context!!, key, type)
        }
    }



}

/*
 * Builds a full-width popup from photo_window_view whose take-photo and pick-photo buttons call
 * the given Lintener's camera() and photo(), while cancel only dismisses. The popup does not close
 * itself on the first two buttons, so the listener decides whether to close it.
 */
package com.zendeza.fanli.sg.popup

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import com.zendeza.fanli.sg.R

class SelectPhotoPopupwindow(context: Context?, lintener: Lintener) : PopupWindow(context) {
    private val mMenuView: View

    interface Lintener {
        fun camera()

        fun photo()
    }
    init {
        // context must be non-null here despite the nullable parameter; a null context throws at
        // this line.
        val inflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mMenuView = inflater.inflate(R.layout.photo_window_view, null)
        mMenuView.findViewById<View>(R.id.btn_take_photo).setOnClickListener { lintener.camera() }
        mMenuView.findViewById<View>(R.id.btn_pick_photo).setOnClickListener { lintener.photo() }
        mMenuView.findViewById<View>(R.id.btn_cancel).setOnClickListener { dismiss() }
        this.contentView = mMenuView
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        this.isFocusable = true
        this.animationStyle = R.style.popupAnimation
        val dw = ColorDrawable(0xaa000000.toInt())
        this.setBackgroundDrawable(dw)
    }

    companion object {
        var PHOTO = 1
        var SHOP = 2
        var SXE = 3
    }

}

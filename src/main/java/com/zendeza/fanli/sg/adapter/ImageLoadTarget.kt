/*
 * A Picasso target that, once a bitmap arrives, stores a display width in the shared Token.ggImage
 * and sets the ImageView's height so the image keeps its aspect ratio at that width. The failure
 * and prepare callbacks do nothing.
 */
package com.zendeza.fanli.sg.adapter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.zendeza.fanli.sg.base.MyApp
import com.zendeza.fanli.sg.utils.Logger
import com.zendeza.fanli.sg.utils.Token
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

class ImageLoadTarget(private val image:ImageView):Target {
    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {

    }

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {

    }

    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
        Logger.e("ssssss","sssssss width == "+image.width)
        Logger.e("ssssss","sssssss == "+image.measuredWidth)
        // A measured width always replaces the stored value. An unmeasured view reuses the earlier
        // value, or on first use falls back to 85% of MyApp.width (1080 gives 918).
        if (image.measuredWidth!=0){
            Token.ggImage = image.measuredWidth
        }else if (Token.ggImage==0){
            Token.ggImage = (MyApp.width*0.85).toInt()
        }
        image.setImageBitmap(bitmap)

        // Scale the view height to keep the bitmap's aspect ratio at the stored width
        image.layoutParams.height = Token.ggImage * bitmap!!.height / bitmap.width

    }

}

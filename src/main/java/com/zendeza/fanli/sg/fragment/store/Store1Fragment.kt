/*
 * Lets the user fill three image slots with a photo from the camera or the gallery, cropped
 * through the take-photo helpers inherited from BaseFragment. Tapping a slot saves its index in
 * options and opens the shared popup, and the popup's choice starts a capture or a pick. Later,
 * takeSuccess loads the first returned image into the slot at options and stores its file in the
 * activity's mFiles at the same index. When indices 0 to 2 of that array are all set, the button
 * turns yellow and starts sending 1 to listener.
 */
package com.zendeza.fanli.sg.fragment.store

import android.net.Uri
import android.os.Environment
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.activity.store.StoreApplyActivity
import com.zendeza.fanli.sg.base.BaseFragment
import com.zendeza.fanli.sg.popup.SelectPhotoPopupwindow
import com.jph.takephoto.model.TImage
import com.jph.takephoto.model.TResult
import com.squareup.picasso.Picasso
import java.io.File
import java.util.ArrayList

/**
 * Argument keys for a fragment bundle.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class Store1Fragment : BaseFragment() {

    var applyActivity : StoreApplyActivity? = null
    private val mFiles = arrayOfNulls<File>(3)
    private var photoPopupwindow : SelectPhotoPopupwindow? = null
    var img : Array<ImageView>? = null
    var options = 0
    var listener : StoreListener? = null

    override fun initView(): View {
        return View.inflate(context,R.layout.fragment_store1,null)
    }

    override fun initData() {
        applyActivity = activity as StoreApplyActivity

        // The order here sets the index used in options and in the activity's mFiles: img1 is 0,
        // img2 is 1 and img3 is 2.
        img = arrayOf<ImageView>(view!!.findViewById(R.id.img1),view!!.findViewById(R.id.img2),view!!.findViewById(R.id.img3))

        for (index in img!!.indices){
            img!![index].setOnClickListener {
                // The index is saved here because the result arrives later in takeSuccess, which
                // has no other way to tell which slot was tapped.
                options = index
                // The popup is built below in this same method, after these listeners are
                // attached, so by the time a tap can happen it is already set.
                photoPopupwindow!!.showAtLocation(activity!!.window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
            }
        }

        photoPopupwindow = SelectPhotoPopupwindow(context,object : SelectPhotoPopupwindow.Lintener{
            override fun camera() {
                configCompress(takePhoto)
                configTakePhotoOption(takePhoto)
                // Each capture gets a new file under temp on external storage, named by the
                // current millisecond, and the folder is created on first use.
                val file = File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg")
                if (!file.parentFile.exists()) {
                    file.parentFile.mkdirs()
                }
                val imageUri = Uri.fromFile(file)

                takePhoto.onPickFromCaptureWithCrop(imageUri, cropOptions)

                photoPopupwindow!!.dismiss()
            }

            override fun photo() {
                configCompress(takePhoto)
                configTakePhotoOption(takePhoto)
                val file = File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg")
                if (!file.parentFile.exists()) {
                    file.parentFile.mkdirs()
                }
                val imageUri = Uri.fromFile(file)
                val limit = "1".toInt()
                if(limit > 1) {
                    takePhoto.onPickMultipleWithCrop(limit, cropOptions)
                    return
                }
                takePhoto.onPickFromGalleryWithCrop(imageUri, cropOptions)

                photoPopupwindow!!.dismiss()
            }

        })
    }

    override fun takeCancel() {
        super.takeCancel()
    }

    override fun takeFail(result: TResult?, msg: String?) {
        super.takeFail(result, msg)
    }

    override fun takeSuccess(result: TResult?) {
        super.takeSuccess(result)
        val images = result!!.images
        showImg(images)
    }

    /**
     * Only the first image of the result is used, through its compressed path, so the file is the
     * one produced after configCompress.
     */
    private fun showImg(list : ArrayList<TImage>){
        Log.d("hhhhhhhhh", "showImg: ${list[0].compressPath}")
        val file = File(list[0].compressPath)
        Picasso.get()
                .load(file)
                .into(img!![options])
        // This writes to the activity's array, not to this fragment's own mFiles, so the other
        // steps can see the file; for example, tapping img2 sets options to 1 and fills mFiles[1].
        applyActivity!!.mFiles[options] = file
        detetion()
    }

    /**
     * The button is enabled only once the first three file slots are filled, and nothing here
     * disables it again; a later call just attaches the same kind of listener again.
     */
    fun detetion(){
        if (applyActivity!!.mFiles[0] != null && applyActivity!!.mFiles[1] != null && applyActivity!!.mFiles[2] != null){
            view!!.findViewById<TextView>(R.id.btn).setBackgroundResource(R.color.yellow)
            view!!.findViewById<TextView>(R.id.btn).setOnClickListener {
                listener!!.onClick(1)
            }
        }
    }

}

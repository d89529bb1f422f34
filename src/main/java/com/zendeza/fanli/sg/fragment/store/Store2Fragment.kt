/*
 * Handles the second step of the store application: it picks a business type from a fixed two-item
 * list, a store category from a list fetched by the presenter, and one image. Each choice is
 * written into fields of the hosting StoreApplyActivity. btnS sends 0 to listener, and btn sends 2
 * once busCate is set, so the activity handles the moves between steps. The category request shows
 * a loading indicator, collects the names of the returned items into an array and opens a chooser
 * through shopCate. The image goes through the same camera-or-gallery popup as the first step and
 * is stored at index 3 of the activity's mFiles.
 */
package com.zendeza.fanli.sg.fragment.store

import android.app.AlertDialog
import android.content.DialogInterface
import android.net.Uri
import android.os.Environment
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.activity.store.StoreApplyActivity
import com.zendeza.fanli.sg.base.BaseFragment
import com.zendeza.fanli.sg.base.BaseView
import com.zendeza.fanli.sg.bean.HomeCateBean
import com.zendeza.fanli.sg.popup.SelectPhotoPopupwindow
import com.zendeza.fanli.sg.utils.ToastUtils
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

class Store2Fragment : BaseFragment() {

    var applyActivity : StoreApplyActivity? = null
    /**
     * These are the fixed choices for the business type dialog, and the chosen text is copied as
     * is into the activity's busCate.
     */
    var list = arrayOf("个体户","企业")
    private var photoPopupwindow : SelectPhotoPopupwindow? = null
    var listener : StoreListener? = null

    override fun initView(): View {
        return View.inflate(context,R.layout.fragment_store2,null)
    }

    override fun initData() {

        applyActivity = activity as StoreApplyActivity

        view!!.findViewById<TextView>(R.id.btnS).setOnClickListener {
            // 0 is sent with no check, so going back from this step needs nothing filled in.
            listener!!.onClick(0)

        }

        // This button is always enabled here and sends 2 to the listener once a merchant type is
        // chosen. An empty busCate means none has been picked yet.
        view!!.findViewById<TextView>(R.id.btn).setBackgroundResource(R.color.yellow)
        view!!.findViewById<TextView>(R.id.btn).setOnClickListener {
            if (applyActivity!!.busCate != ""){
                listener!!.onClick(2)
            }else {
                ToastUtils.toast(context,"请选择商户类型")
            }
        }

        view!!.findViewById<LinearLayout>(R.id.cateBtn).setOnClickListener {
            val builder = AlertDialog.Builder(context)
            builder.setTitle("选择分类")
            // which is the index of the tapped row, so list[which] is its label; the trailing
            // spaces only pad the text on screen, and busCate gets the bare label.
            builder.setItems(list, DialogInterface.OnClickListener { _, which ->
                applyActivity!!.busCate = list[which]
                val cate = view!!.findViewById<TextView>(R.id.cate)
                cate.text = list[which]+"     "
            })

            builder.show()
        }

        view!!.findViewById<LinearLayout>(R.id.cateBtn2).setOnClickListener {
            // Every branch of the callback below calls dismissLoading, so the indicator closes on
            // a 200 code, on any other code and on error.
            showLoding()
            cPresenter.getShopCate2(object : BaseView<HomeCateBean> {
                override fun result(bean: HomeCateBean) {
                    if (bean.code==200){
                        // The array is sized to the number of results so each name has a slot;
                        // with an empty result, the dialog opens with no rows.
                        val strArr : Array<String> = Array(bean.result.size) {""}

                        for (x in strArr.indices){
                            strArr[x] = ""
                        }

                        var index = 0
                        // Names are copied in response order, so dialog row n matches result item
                        // n.
                        for (item in bean.result){
                            strArr[index] = item.name
                            index++
                        }

                        //分类
                        shopCate(strArr)
                        dismissLoading()
                    }else {
                        dismissLoading()
                        ToastUtils.toast(context,"获取分类失败")
                    }
                }

                override fun error() {
                    dismissLoading()
                    ToastUtils.toast(context,"获取分类失败")
                }
            })
        }

        //相机,相册
        photoPopupwindow = SelectPhotoPopupwindow(context,object : SelectPhotoPopupwindow.Lintener{
            // This follows the same flow as the first step: set up compression and crop, create a
            // timestamped file under temp, capture into it, then close the popup.
            override fun camera() {
                configCompress(takePhoto)
                configTakePhotoOption(takePhoto)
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

        // Unlike the first step there is a single image slot, so no index is saved before the
        // popup opens.
        view!!.findViewById<LinearLayout>(R.id.imgBtn).setOnClickListener {
            photoPopupwindow!!.showAtLocation(activity!!.window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        }
    }

    override fun takeSuccess(result: TResult?) {
        super.takeSuccess(result)
        val images = result!!.images
        showImg(images)
    }

    private fun showImg(list : ArrayList<TImage>){
        Log.d("hhhhhhhhh", "showImg: ${list[0].compressPath}")
        // Only the first returned image is used, through its compressed path.
        val file = File(list[0].compressPath)
        Picasso.get()
                .load(file)
                .into(view!!.findViewById<ImageView>(R.id.img1))
        // Index 3 comes after slots 0 to 2, which the first step fills and checks, so this photo
        // does not overwrite them; btn does not depend on it, since it checks only busCate.
        applyActivity!!.mFiles[3] = file
    }

    /**
     * Opens a chooser over the fetched names; the chosen name is stored in the activity's
     * storeCate and shown in cate2 without padding.
     */
    fun shopCate(list : Array<String>){
        val builder = AlertDialog.Builder(context)
        builder.setTitle("选择分类")
        builder.setItems(list, DialogInterface.OnClickListener { _, which ->
            applyActivity!!.storeCate = list[which]
            val cate = view!!.findViewById<TextView>(R.id.cate2)
            cate.text = list[which]
        })

        builder.show()
    }

}

/*
 * One step of a store application form hosted by StoreApplyActivity: the user picks a store
 * category from a server-fetched list and one photo, and both are written into the host activity's
 * fields. Button clicks report step numbers through StoreListener, and the forward step is
 * reported only once a category is set. Photos go through the base class's takePhoto flow, and
 * takeSuccess previews the compressed image and stores its file in the activity's mFiles. initData
 * needs the fragment attached to a StoreApplyActivity and listener set before any click, since
 * both are dereferenced with !!.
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

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class Store3Fragment:BaseFragment() {
    var listener: StoreListener? = null
    var applyActivity: StoreApplyActivity?=null
    private var photoPopupwindow: SelectPhotoPopupwindow? =null

    override fun initView(): View {
        var v = View.inflate(context, R.layout.fragment_store3, null)
        return v
    }

    override fun initData() {
        // The cast throws if the fragment is hosted by any other activity, so this screen only
        // works inside StoreApplyActivity.
        applyActivity=activity as StoreApplyActivity
        view.findViewById<TextView>(R.id.btnS).setOnClickListener {
            listener!!.onClick(1)
        }

        view.findViewById<TextView>(R.id.btn).setOnClickListener {
            // An empty storeCate means no category has been chosen yet, so step 3 is blocked with
            // a toast instead of being reported.
            if (applyActivity!!.storeCate==""){
                ToastUtils.toast(context, "请选择店铺分类")
            }else{
                listener!!.onClick(3)
            }
        }

        view.findViewById<LinearLayout>(R.id.cateBtn).setOnClickListener {
            // The loading indicator is dismissed on every path: after a 200 or non-200 result, and
            // in error().
            showLoding()
            cPresenter.getShopCate2(object : BaseView<HomeCateBean> {
                override fun result(bean: HomeCateBean) {
                    if(bean.code==200){
                        // Copies the category names in server order, so three results give a
                        // three-element array whose indices match the dialog positions used in
                        // shopCate.
                        var  list=Array(bean.result.size){""}
                        var i=0
                        for (a in bean.result){
                            list[i++]=a.name
                        }
                        shopCate(list)
                    }else{
                        ToastUtils.toast(context, "获取分类失败")
                    }
                    dismissLoading()
                }

                override fun error() {
                    dismissLoading()
                    ToastUtils.toast(context, "获取分类失败")
                }
            })
        }
        // The popup is built once here and reused by the imgBtn click; both options use the same
        // compress and crop settings before starting the pick.
        photoPopupwindow= SelectPhotoPopupwindow(context, object : SelectPhotoPopupwindow.Lintener {
            override fun camera() {
                //相机
                configCompress(takePhoto)
                configTakePhotoOption(takePhoto)
                // A timestamped name under a temp folder of external storage gives each capture
                // its own target file, and the folder is created when it is missing.
                val file = File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg")
                if (!file.parentFile.exists()) file.parentFile.mkdirs()
                val imageUri = Uri.fromFile(file)
                takePhoto.onPickFromCaptureWithCrop(imageUri, cropOptions)
                photoPopupwindow!!.dismiss()
            }

            override fun photo() {
                //相册
                configCompress(takePhoto)
                configTakePhotoOption(takePhoto)
                val file = File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg")
                if (!file.parentFile.exists()) file.parentFile.mkdirs()
                val imageUri = Uri.fromFile(file)
                val limit = Integer.parseInt("1")
                //设置最多选择的照片数量
                if (limit > 1) {
                    takePhoto.onPickMultipleWithCrop(limit, cropOptions)
                } else {
                    // With limit 1 this single-image gallery path runs and closes the popup.
                    takePhoto.onPickFromGalleryWithCrop(imageUri, cropOptions)
                    photoPopupwindow!!.dismiss()
                }
            }
        })

        view.findViewById<LinearLayout>(R.id.imgBtn).setOnClickListener {
            photoPopupwindow!!.showAtLocation(activity!!.window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        }
    }

    /**
     * Picking an item writes the chosen name both to the activity's storeCate, which the forward
     * button checks, and to the on-screen cate label.
     */
    fun shopCate(list:Array<String>) {
        AlertDialog.Builder(context).apply {
            setTitle("选择分类")
            setItems(list,
                DialogInterface.OnClickListener { dialog, position ->
                        applyActivity!!.storeCate=list[position]
                    view.findViewById<TextView>(R.id.cate).setText(list[position])
                })
        }.show()
    }



    override fun takeSuccess(result: TResult?) {
        super.takeSuccess(result)
        // The result is assumed non-null here.
        showImg(result!!.images)
    }
    private fun showImg(images: ArrayList<TImage>) {
        // Only the first image is used, and its compressPath serves both for the log and for the
        // preview file.
        Log.d("hhhhhhhhh", "showImg: "+images[0].compressPath)
        var file=File(images[0].compressPath)
        Picasso.get().load(file).into(view.findViewById<ImageView>(R.id.img1))
        // Each new pick overwrites index 4 of the activity's mFiles, so only the latest photo is
        // kept for this step.
        applyActivity!!.mFiles[4]=file
    }

}

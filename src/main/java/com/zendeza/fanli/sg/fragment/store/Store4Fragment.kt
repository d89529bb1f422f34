/*
 * Step of a store application form that collects shop name, phone, address, commission, map
 * coordinates and two photos, then copies them into the hosting StoreApplyActivity. initData wires
 * the controls: btnS forwards onClick(1) to listener, btn runs examine, map opens MyMap2Activity
 * for a location, and each image opens a photo popup. Picked photos come back through takeSuccess,
 * which shows the compressed file in the tapped ImageView and stores it in the activity's mFiles.
 * initData must run before any click, since it sets applyActivity, imgs and photoPopupwindow.
 */
package com.zendeza.fanli.sg.fragment.store

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.activity.store.MyMap2Activity
import com.zendeza.fanli.sg.activity.store.StoreApplyActivity
import com.zendeza.fanli.sg.base.BaseFragment
import com.zendeza.fanli.sg.popup.SelectPhotoPopupwindow
import com.zendeza.fanli.sg.utils.SPUtils
import com.zendeza.fanli.sg.utils.StringUtils
import com.zendeza.fanli.sg.utils.ToastUtils
import com.jph.takephoto.model.TImage
import com.jph.takephoto.model.TResult
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.fragment_store4.*
import java.io.File

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class Store4Fragment : BaseFragment() {

    /**
     * Starts from the coordinates saved in SPUtils, is re-read in initData and is replaced by the
     * map result in onActivityResult.
     */
    var latitude:Double = SPUtils.getLat().toDouble()
    var longitude:Double = SPUtils.getLng().toDouble()
     var addreeS:String = ""
    private var photoPopupwindow: SelectPhotoPopupwindow? = null

    var listener:StoreListener?=null

    var applyActivity: StoreApplyActivity? = null

    var imgs:Array<ImageView>? = null
    /**
     * Index into imgs of the last tapped image (0 or 1); it picks both the ImageView and the
     * mFiles slot that takeSuccess fills.
     */
    var options=0

    override fun initView(): View {
        return View.inflate(context,R.layout.fragment_store4,null)
    }

    override fun initData() {

        // Fails with a ClassCastException if the fragment is hosted by any other activity.
        applyActivity = activity as StoreApplyActivity
        latitude = SPUtils.getLat().toDouble()
        longitude = SPUtils.getLng().toDouble()



        btnS.setOnClickListener {
            listener!!.onClick(1)
        }
        btn.setOnClickListener {
            examine()
        }
        map.setOnClickListener {
            // Request code 30 must match the check in onActivityResult, which also expects result
            // code 30.
            startActivityForResult(Intent(context,MyMap2Activity::class.java)
                    .putExtra("lat",latitude)
                    .putExtra("longitude",longitude)
                    ,30)
        }

         imgs = arrayOf(img, img2)

        for (i in imgs!!.indices){
          imgs!![i].setOnClickListener {

              // Remembered here because the photo result arrives later through takeSuccess with no
              // link to the tapped view.
              options = i
              photoPopupwindow!!.showAtLocation(this.activity!!.window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
          }
        }

        // Both callbacks set compression and options on takePhoto first, then start a crop flow
        // targeting a timestamped jpg under the external storage temp folder.
        val lintener = object : SelectPhotoPopupwindow.Lintener {
            override fun camera() {
                configCompress(takePhoto)
                configTakePhotoOption(takePhoto)
                //拍照后保存的 文件夹路径
                val file = File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg")
                //判断文件夹是否存在,不存在就创建一个
                if (!file.parentFile.exists())
                    file.parentFile.mkdirs()

                val imageUri = Uri.fromFile(file)

                //拍照后去裁剪的方式
                takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions())

                photoPopupwindow!!.dismiss()
            }

            override fun photo() {

                configCompress(takePhoto)
                configTakePhotoOption(takePhoto)
                //从相册选择后保存的 文件夹路径
                val file = File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg")
                //判断文件夹是否存在,不存在就创建一个
                if (!file.parentFile.exists())
                    file.parentFile.mkdirs()

                val imageUri = Uri.fromFile(file)

                // max is 1, so the multi-pick branch is skipped and the single gallery pick with
                // crop runs before the popup is dismissed.
                val max = "1".toInt()

                if (max > 1) {//选择多张时可以裁剪吗？
                    takePhoto.onPickMultipleWithCrop(max, getCropOptions())
                    return
                } else {
                    //从相册选择后去裁剪的方式
                    takePhoto.onPickFromGalleryWithCrop(imageUri, getCropOptions())
                }
                photoPopupwindow!!.dismiss()
            }

        }

        photoPopupwindow = SelectPhotoPopupwindow(context, lintener)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with any other request or result code are ignored, as is a null intent.
        if (requestCode == 30 && resultCode==30){
            if (data==null) return
            // Throws if the map screen returns no address or city extra.
            addreeS = data.getStringExtra("address")!!
            applyActivity!!.storeCity=data.getStringExtra("city")!!


            // A missing coordinate defaults to 0.0, which examine then rejects.
            longitude = data.getDoubleExtra("longitude",0.0)
            latitude = data.getDoubleExtra("latitude",0.0)
            addree.setText(addreeS)
        }
    }

      override fun takeSuccess(result: TResult?) {
        super.takeSuccess(result)
        showImg(result!!.images)

    }


    private fun showImg(images: ArrayList<TImage>) {

        Log.d("hhhhhhhhh", "showImg: "+images[0].compressPath)
        // Only the first image of the result is used.
        val path = images[0].compressPath
        val file = File(path)
        Picasso.get().load(file).into(imgs!![options])

        // Photos occupy mFiles slots 5 and 6; for example tapping img2 sets options to 1, so its
        // file goes to mFiles[6].
        applyActivity!!.mFiles[5+options]=file
    }

    /**
     * Checks run in order and the first failing one shows its toast and stops; only when all pass
     * are the values copied into applyActivity and onSend(1) called.
     */
    private fun examine(){
        val s = shop_name.text.toString()
        val phone = shop_phone.text.toString()
        addreeS = addree.text.toString()
        val c = commission.text.toString()
        if (s==""){
            ToastUtils.toast(context,"请输入店铺名称")
        }else if (! StringUtils.isMobile(phone)){
            ToastUtils.toast(context,"请输入电话信息")
        }else if (addreeS==""){
            ToastUtils.toast(context,"请输入详细地址")
        }else if (c==""){
            ToastUtils.toast(context,"请输入约定佣金")
        }else if (latitude==0.0||longitude==0.0){
            ToastUtils.toast(context,"请点击地图选择详细地址")
        }else{
            applyActivity!!.storeName=s
            applyActivity!!.storePhone=phone
            applyActivity!!.storeArea=addreeS
            applyActivity!!.storelat=latitude
            applyActivity!!.storelng=longitude
            applyActivity!!.commission=c
            listener!!.onSend(1)
        }
    }
}

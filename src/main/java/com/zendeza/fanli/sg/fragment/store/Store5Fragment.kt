/*
 * Collects bank account details, an agreed commission, one cropped image and a handwritten
 * signature for this step of the store application, and writes them into the hosting
 * StoreApplyActivity. initData wires the buttons. The signature button starts SignNameActivity for
 * a result. The image button opens a popup that starts a TakePhoto camera or gallery pick with
 * crop, and the result comes back through takeSuccess and showImg. examine validates the text
 * fields and, only if every check passes, copies them to the activity and advances through
 * listener.
 */
package com.zendeza.fanli.sg.fragment.store

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.util.Log
import android.view.Gravity
import android.view.View

import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.activity.store.SignNameActivity
import com.zendeza.fanli.sg.activity.store.StoreApplyActivity
import com.zendeza.fanli.sg.base.BaseFragment
import com.zendeza.fanli.sg.base.MyApp
import com.zendeza.fanli.sg.popup.SelectPhotoPopupwindow
import com.zendeza.fanli.sg.utils.ToastUtils
import com.zendeza.fanli.sg.utils.ZhengZe
import com.jph.takephoto.model.TImage
import com.jph.takephoto.model.TResult
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.fragment_store5.*

import java.io.File

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * 申请店铺第五步
 */
class Store5Fragment:BaseFragment() {

    /**
     * Never assigned in this class and always dereferenced with !!, so the creator must set it
     * before btnS or btn is tapped.
     */
    var listener: StoreListener?=null
    /**
     * Cast from the host in initData, so the fragment works only inside StoreApplyActivity; any
     * other host throws ClassCastException.
     */
    var applyActivity: StoreApplyActivity? = null

    /**
     * Built once in initData and shown again on every tap of img2.
     */
    private var photoPopupwindow: SelectPhotoPopupwindow? = null


    override fun initView(): View {
        return View.inflate(context, R.layout.fragment_store5,null)
    }

    override fun initData() {
        applyActivity = activity as StoreApplyActivity

        sign.setOnClickListener {
            var intent=Intent(context,SignNameActivity::class.java)
            // The result is handled in onActivityResult only when it returns with this request
            // code 20 and result code 33.
            startActivityForResult(intent,20)
        }

        btnS.setOnClickListener {
            listener!!.onClick(3)
        }

        btn.setOnClickListener {
            examine()
        }

         // Both callbacks apply the compression and option settings to takePhoto before each pick,
         // so every request uses the current configuration.
         var lintener:SelectPhotoPopupwindow.Lintener=object: SelectPhotoPopupwindow.Lintener {
                override fun camera() {
                configCompress(takePhoto)
                configTakePhotoOption(takePhoto)
                // The crop output goes to a new file named by the current time in milliseconds
                // under temp on external storage; the parent directory is created first if it is
                // missing.
                val file = File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg")
                if (!file.parentFile.exists()) {
                    file.parentFile.mkdirs()
                }
                val imgUri=Uri.fromFile(file)
                takePhoto.onPickFromCaptureWithCrop(imgUri, cropOptions)
                photoPopupwindow!!.dismiss()
            }

                override fun photo() {
                configCompress(takePhoto)
                configTakePhotoOption(takePhoto)
                val file = File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg")
                if (!file.parentFile.exists()) {
                    file.parentFile.mkdirs()
                }
                val imgUri = Uri.fromFile(file)
                // limit is 1, so the multi-pick branch is skipped and the single gallery pick with
                // crop runs, followed by dismissing the popup.
                val limit = "1".toInt()
                if (limit > 1) {// 图片选择
                        takePhoto.onPickMultipleWithCrop(limit, cropOptions)
                    return
                }
                takePhoto.onPickFromGalleryWithCrop(imgUri, cropOptions)
                photoPopupwindow!!.dismiss()
            }

        }
        photoPopupwindow = SelectPhotoPopupwindow(context, lintener)

        img2.setOnClickListener{
             // Anchored to the host window's decor view at bottom centre with no offset.
             photoPopupwindow!!.showAtLocation(activity!!.window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        }



    }

     override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // MyApp.sign decides the outcome. Non-null stores it in mFiles[8] and updates the label.
        // Null clears that slot and restores the prompt. Other request or result codes change
        // nothing.
        if (requestCode==20&&resultCode==33){
            if (MyApp.sign!=null){
                sign.text = "签名保存成功"

                applyActivity!!.mFiles[8] = MyApp.sign
            }else{
                sign.text = "点击手写签名"
                applyActivity!!.mFiles[8] = null
            }
        }

    }

    /**
     * Checks run in a fixed order and stop at the first failure with one toast. The card number is
     * checked last with ZhengZe.checkBankCard, so with a name entered and an empty bank name only
     * the bank-name toast appears. Nothing is written to applyActivity unless all checks pass.
     */
    private fun examine(){
        val randName = randName.getText().toString()
        val bankCode = shop_bankCode.getText().toString()
        val bankName = shop_bankName.getText().toString()
        val bankCate = shop_bankCate.getText().toString()
        val area = shop_area.getText().toString()
        val commission = commission.getText().toString()
        if (randName == "") {
            ToastUtils.toast(context, "请输入开户人名")
        }  else if (bankName == "") {
            ToastUtils.toast(context, "请输入开户银行")
        }  else if (bankCate == "") {
            ToastUtils.toast(context, "请输入银行类型")
        } else if (area == "") {
            ToastUtils.toast(context, "请输入开户地区")
        }  else if (commission == "") {
            ToastUtils.toast(context, "请输入约定佣金")
        }else if (!ZhengZe.checkBankCard(bankCode)) {
            ToastUtils.toast(context, "请输入银行卡号")
        } else{
            applyActivity!!.randName = randName
            applyActivity!!.bankCode = bankCode
            applyActivity!!.bankName = bankName
            applyActivity!!.bankCate = bankCate
            applyActivity!!.bankArea = area
            applyActivity!!.commission = commission
            // Called only after all six values are stored on applyActivity.
            listener!!.onClick(5)
        }
    }

    override fun takeSuccess(result: TResult?) {
        super.takeSuccess(result)
        // result is dereferenced with !!, so a null result throws here.
        val images:ArrayList<TImage> = result!!.getImages()
        showImg(images)
    }

    private fun showImg(images:ArrayList<TImage>){
        Log.d("hhhhhhhhh", "showImg: "+images[0].compressPath)
        // Only the first image is used, and its compressPath is read instead of the original path;
        // an empty list throws at index 0.
        var path = images[0].compressPath
        var file= File(path)
        Picasso.get().load(file).into(img2)

        // Overwrites slot 7, so a later pick replaces the earlier file.
        applyActivity!!.mFiles[7] = file
    }


}

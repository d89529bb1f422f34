/*
 * Lets the user pick an image from the gallery, reads a barcode from it with ZXing and opens
 * MakeOrderActivity for the shop id in its text. The pick comes back through onActivityResult,
 * which shows the picture and decodes it. The result goes to scanResult and any exception to
 * scanError, the two ScanListener callbacks. A successful scan finishes this screen.
 */
package com.zendeza.fanli.sg.activity.store

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.base.BaseActivity
import com.zendeza.fanli.sg.zxing.ScanListener
import kotlinx.android.synthetic.main.activity_common_scan.*

/**
 * 扫一扫: decodes a QR code from a picture the user picks and pays the shop it names
 * (MakeOrderActivity option 1). The code holds the shop id, alone or as a "shop_id=" parameter.
 */
class CommonScanActivity : BaseActivity(), ScanListener {

    override fun initView() {
        setContentView(R.layout.activity_common_scan)
    }

    override fun initData() {
        ivBack.setOnClickListener { finish() }
        tvAlbum.setOnClickListener {
            // The request code PICK lets onActivityResult ignore results from other requests.
            startActivityForResult(Intent(Intent.ACTION_PICK).setType("image/*"), PICK)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // Cancelled picks and results without an image URI are ignored without a message.
        if (requestCode != PICK || resultCode != Activity.RESULT_OK || uri == null) {
            return
        }
        try {
            // use closes the stream after decoding; any failure to open the stream, decode the
            // image or find a code lands in the catch and becomes the toast.
            val bitmap = contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }
            scanImage.setImageBitmap(bitmap)
            scanResult(decode(bitmap), null)
        } catch (e: Exception) {
            scanError(e)
        }
    }

    private fun decode(bitmap: Bitmap): Result {
        val width = bitmap.width
        val height = bitmap.height
        val pixels = IntArray(width * height)
        // Copies the ARGB pixels row by row with stride width, the layout RGBLuminanceSource
        // expects.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        // MultiFormatReader tries every supported format and throws when none is found, which ends
        // in scanError.
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(width, height, pixels))))
    }

    override fun scanResult(result: Result, bundle: Bundle?) {
        val text = result.text.trim()
        // Takes the value after shop_id= up to the next & or #, so "pay?shop_id=12&x=1" gives 12;
        // text without the parameter, such as "12", is used whole.
        val shopId = Regex("shop_id=([^&#]+)").find(text)?.groupValues?.get(1) ?: text
        MakeOrderActivity.openMain(this, shopId, 1)
        finish()
    }

    override fun scanError(e: Exception) {
        e.printStackTrace()
        toastMsg("未识别到二维码")
    }

    // Left empty, so this screen is not added to MyApp's activity list as the other screens are.
    override fun addActivity() {
    }

    companion object {
        private const val PICK = 41
    }
}

/*
 * Shows a shop owner's center screen. On create it asks CPresenter for shop info, fills in the
 * shop id, name, balance and door picture, then encodes the shop's qr_code string into a bitmap.
 * That bitmap is held in code and enlarged in a popup when the QR image is tapped. Click handlers
 * open customer service (fetched from CPresenter on each tap), withdrawal, the shop QR page,
 * orders and earnings analysis. A paged receipts list is built in initRecy, using adapter, page
 * and the shared viewRecy callback.
 */
package com.zendeza.fanli.sg.activity.store

import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.activity.RecyActivity
import com.zendeza.fanli.sg.activity.user.TXActivity
import com.zendeza.fanli.sg.base.BaseView
import com.zendeza.fanli.sg.base.CPresenter
import com.zendeza.fanli.sg.bean.BaseBean
import com.zendeza.fanli.sg.bean.MoneyListBean
import com.zendeza.fanli.sg.popup.ImagePopupwindow
import com.zendeza.fanli.sg.utils.Constant
import com.zendeza.fanli.sg.utils.Logger
import com.zendeza.fanli.sg.view.DividerItemDecoration
import com.zendeza.fanli.sg.zxing.encode.EncodingHandler
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.barlibrary.ImmersionBar
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso
import com.zendeza.fanli.sg.view.SelfKeFuDialog
import com.zendeza.fanli.sg.utils.ToastUtils

class ShopInfoActivity : FragmentActivity(){
    /**
     * Reapplies the immersion bar each time the activity returns to the foreground, with
     * fitsSystemWindows off so the content is not inset below the system bars.
     */
    override fun onResume() {
        super.onResume()
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .init()
    }
    var shopInfo: BaseBean.ResultBean.ShopInfoBean?=null
    var cPresenter:CPresenter?=null

    var rangli:String = ""
    var userfanli:String = ""

    var shop_state:String = ""
    var fanli:List<BaseBean.ResultBean.ChoosefanliBean>?=null

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shop_info)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<View>(R.id.view).setBackgroundResource(R.color.open)
        findViewById<RelativeLayout>(R.id.top).setBackgroundResource(R.color.open)
        findViewById<RelativeLayout>(R.id.relayout).setBackgroundResource(R.color.open)
        findViewById<TextView>(R.id.tvTitle).text = "店主中心"
        cPresenter = CPresenter(this)
        // Views are filled only when the response code is 200; any other code, or a request error,
        // leaves the screen as the layout defines it.
        cPresenter!!.getShopInfo(object:BaseView<BaseBean>{
            override fun result(bean: BaseBean) {
                if(bean.code==200){
                    shopInfo = bean.result!!.shop_info
                    // shopId keeps the loaded id as a plain String, apart from the nullable
                    // shopInfo bean.
                    shopId = shopInfo!!.id!!
                    findViewById<TextView>(R.id.shop_id).text ="店铺_ID："+ shopInfo!!.id
                    findViewById<TextView>(R.id.shop_name).text = shopInfo!!.shop_name
                    // Cuts the balance to two decimals by truncating rather than rounding: take_In
                    // "12.345" becomes 1234.5, then 1234, then 12.34; "-1.239" becomes -1.23
                    // because toInt rounds toward zero.
                    findViewById<TextView>(R.id.yue).text="余额： "+ (shopInfo!!.take_In.toDouble()*100).toInt()/100.toDouble()
                    Picasso.get().load(Constant.HTTP_IMG+shopInfo!!.shop_door_picture).into(findViewById<RoundedImageView>(R.id.shopFace))

                    // The QR bitmap is rendered only after shop info arrives, so code stays null
                    // until then.
                    create2Code(shopInfo!!.qr_code)



                }
            }

            override fun error() {

            }

        })



        findViewById<LinearLayout>(R.id.kefu).setOnClickListener{
            // Customer service details are requested again on every tap; a 200 response opens the
            // dialog with the returned WeChat user and QR image, and anything else shows the
            // server's msg as a toast.
            cPresenter!!.getWX("2",object :BaseView<BaseBean>{
                override fun result(bean: BaseBean) {
                    if (bean.code==200){
                        SelfKeFuDialog(this@ShopInfoActivity, bean.result!!.weixin_user,bean.result!!.weixin_erweima).show()
                    }else{
                        ToastUtils.toast(this@ShopInfoActivity,bean.msg)
                    }
                }

                override fun error() {

                }

            })
        }
        findViewById<TextView>(R.id.kit).setOnClickListener {
            startActivity(Intent(this,TXActivity::class.java).putExtra("type","2"))
        }
        findViewById<LinearLayout>(R.id.erma).setOnClickListener {
            ShopQRActivity.openMain(this,shopInfo!!)
        }
        findViewById<LinearLayout>(R.id.order).setOnClickListener {
            RecyActivity.openMain(this,6)
        }
        findViewById<LinearLayout>(R.id.analyze).setOnClickListener {
            EarActivity.openMain(this,1)
        }
        findViewById<ImageView>(R.id.qrCode).setOnClickListener {
            // The popup needs a rendered bitmap, so taps are ignored until create2Code has
            // succeeded.
            if (code!=null){
                ImagePopupwindow(this,code!!).showAtLocation(window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,0,0)
            }
        }

    }

    /**
     * Set only by create2Code; it stays null if encoding throws.
     */
    var code:Bitmap ?= null

    /**
     * Sets up a vertical receipts list, registers a load-more hook that advances page before
     * requesting, then requests the current page.
     */
    private fun initRecy(){
        findViewById<RecyclerView>(R.id.review).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.review).addItemDecoration(DividerItemDecoration(this,0))
        adapter =  object :BaseQuickAdapter<MoneyListBean.ResultBean,BaseViewHolder>(R.layout.item_receipts){
            override fun convert(helper: BaseViewHolder?, item: MoneyListBean.ResultBean?, position: Int) {
                helper!!.setText(R.id.tvMoney,item!!.pay_money+"元")
                        .setText(R.id.tvName,item.username)
                        .setText(R.id.time,item.pay_time)
                        .setText(R.id.tvWord,"店铺付款")
            }

        }
        findViewById<RecyclerView>(R.id.review).adapter = adapter
        adapter!!.setOnLoadMoreListener(object:BaseQuickAdapter.RequestLoadMoreListener{
            override fun onLoadMoreRequested() {
                // page starts at 1, so the first load-more requests page 2.
                page+=1
                cPresenter!!.getStoreMoneyList(page,viewRecy)
            }

        })
        cPresenter!!.getStoreMoneyList(page,viewRecy)
    }
    var adapter:BaseQuickAdapter<MoneyListBean.ResultBean, BaseViewHolder> ?= null
    var page:Int = 1
    var shopId:String = ""
    /**
     * One callback serves both the first and the later page requests, and each one appends to the
     * adapter. A non-empty page re-arms load-more; an empty page or a non-200 code stops paging;
     * an error marks the load as failed.
     */
    var viewRecy: BaseView<MoneyListBean> = object : BaseView<MoneyListBean> {
        override fun result(bean: MoneyListBean) {
            if (bean.getCode() == 200) {
                adapter!!.addAll(bean.getResult())
                if (bean.getResult()!!.size > 0) {
                    adapter!!.loadMoreComplete()
                } else {
                    adapter!!.loadMoreEnd()
                }
            }else{
                adapter!!.loadMoreEnd()
            }
        }

        override fun error() {

            adapter!!.loadMoreFail()
        }

    }
    /**
     * Encodes the key into an 800-pixel QR bitmap and shows it in qrCode. An encoding exception is
     * only printed, leaving code and the image view unchanged.
     */
    private fun create2Code(key:String?){
        Logger.d("ffff","dddd key=="+key!!)
        try {
            code = EncodingHandler.create2Code(key,800)
            findViewById<ImageView>(R.id.qrCode).setImageBitmap(code)
        } catch ( e:Exception){
            e.printStackTrace()
        }

    }
}

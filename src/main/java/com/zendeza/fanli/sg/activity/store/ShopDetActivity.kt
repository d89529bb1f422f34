/*
 * Shows one shop's detail page: an image banner, name, phone, address, category, monthly sales, a
 * grid of goods and a list of comments. The shop id comes from the launching intent. initData
 * first builds both list adapters and then asks CPresenter for page 1 of the comments and for the
 * shop details. The details callback fills shopDet, lat, longitude, name and phone, which the
 * click handlers for ordering, map, call and comment read later. Calling goes through the
 * CALL_PHONE runtime permission, and onRequestPermissionsResult resumes the call once the
 * permission is granted.
 */
package com.zendeza.fanli.sg.activity.store

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.activity.RecyActivity
import com.zendeza.fanli.sg.adapter.Adapter2
import com.zendeza.fanli.sg.adapter.AdapterUtil
import com.zendeza.fanli.sg.adapter.ImageHolderStr
import com.zendeza.fanli.sg.base.BaseActivity
import com.zendeza.fanli.sg.base.BaseView
import com.zendeza.fanli.sg.base.CPresenter
import com.zendeza.fanli.sg.base.MyApp
import com.zendeza.fanli.sg.bean.BaseBean
import com.zendeza.fanli.sg.bean.CommentBean
import com.zendeza.fanli.sg.bean.ShopDetBean
import com.zendeza.fanli.sg.utils.Constant
import com.zendeza.fanli.sg.utils.ToastUtils
import com.zendeza.fanli.sg.view.SelfCommDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView

import kotlinx.android.synthetic.main.activity_shop_det.*

class ShopDetActivity : BaseActivity() {
    private var lastClickTime: Long = 0
    companion object {
        /**
         * Extra key shared by both openMain overloads; the String overload stores the shop id that
         * initData reads back.
         */
        val  POSITION="ShopDetActivity"

        /**
         * FLAG_ACTIVITY_NEW_TASK lets callers that hold a non-activity Context, such as an
         * application context, start this screen.
         */
        fun openMain(context: Context, position: String?) {
            val intent= Intent(context, ShopDetActivity::class.java)
            intent.putExtra(POSITION, position)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
        fun openMain(context: Context, position: ShopDetBean.ResultBean.GoodsBean?) {
            val intent= Intent(context, ShopDetActivity::class.java)
            intent.putExtra(POSITION, position)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
    override fun addActivity() {

    }
    var bannerV: ConvenientBanner<String>?=null
    // Both adapters start null and are created in initRecy, which initData runs before any network
    // callback can use them.
    var comAdapter: BaseQuickAdapter<CommentBean.ResultBean,BaseViewHolder>?=null
    var loveAdapter:BaseQuickAdapter<ShopDetBean.ResultBean.GoodsBean,BaseViewHolder>?=null
    override  fun initView() {
        setContentView(R.layout.activity_shop_det)
    }
    // Fields filled by the shop-details callback; until it succeeds they keep these defaults, so
    // lat and longitude stay null and name stays empty.
    var shopDet: ShopDetBean.ResultBean.ShopInfoBean? = null
    var name=""
    var lat:Double?=null
    var longitude:Double?=null
    var id=""
    override fun initData() {
        findViewById<TextView>(R.id.tvTitle).setText("商铺详情")
        bannerV=findViewById(R.id.banner)
        banner.layoutParams.width=MyApp.width
        // Banner height is width times 0.5626, truncated; for a width of 1080 that is 607.608,
        // stored as 607.
        banner.layoutParams.height=(MyApp.width*0.5626).toInt()
        initRecy()
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                finish()
            }
        })
        cPresenter=CPresenter(this@ShopDetActivity)
        // The id read here is reused by the comment request, the details request, the comments
        // screen link and addComment in saveMsg.
        id=intent.getStringExtra(POSITION)
        // The comment list and the shop details are requested one after the other without waiting,
        // so either callback may arrive first.
        cPresenter!!.getCommentList(id,1,commentView)
        cPresenter!!.getShopDet(id,object : BaseView<ShopDetBean>{
            override fun result(bean: ShopDetBean) {
               // Only code 200 updates the screen; other codes and error() leave every field and
               // view at its default.
               if (bean.code==200){
                   shopDet=bean.result!!.shop_info
                   lat= shopDet!!.latitude!!.toDouble()
                   shopDet!!.pingtai=bean.result!!.pingtai
                   shopDet!!.shangjia=bean.result!!.shangjia
                   longitude= shopDet!!.longitude!!.toDouble()
                   name= shopDet!!.shop_name!!
                   sale.text="月销"+bean.result!!.dindan_num
                   initView(bean.result!!.shop_info!!)
                   // Replaces the goods grid contents with the goods from this response.
                   loveAdapter!!.setNewData(bean.result!!.goods)
                   // The order button gets its listener only here, after the details have loaded,
                   // because MakeOrderActivity needs a non-null shopDet.
                   goBtn.setOnClickListener(object : View.OnClickListener{
                       override fun onClick(p0: View?) {
                           MakeOrderActivity.openMain(this@ShopDetActivity,shopDet!!,0)

                       }
                   })
               }
            }

            override fun error() {

            }
        })
        comm.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
               RecyActivity.openMain(this@ShopDetActivity,12,id)
            }
        })
        findViewById<LinearLayout>(R.id.telBtn).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {

                // phone is compared with the placeholder text the server sends for a missing
                // number; any other value, including the empty default, goes on to call().
                if (phone=="暂无电话"){
                    ToastUtils.toast(this@ShopDetActivity,"暂未提供联系方式")
                }else{
                    call()
                }
            }
        })
        addree.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // The address view shows pinpoint, so the placeholder check reads the displayed
                // text rather than a field.
                if (addree.text.toString()=="暂无地址"){
                    ToastUtils.toast(this@ShopDetActivity,"暂未提供店铺地址")
                }else{
                startActivity(Intent(this@ShopDetActivity, MyMapActivity::class.java)
                        .putExtra("lat",lat)
                        .putExtra("longitude",longitude)
                        .putExtra("name",name)
                )}

            }
        })
        // The comment dialog hands its text and star count to saveMsg when confirmed, and it is
        // dismissed on either button.
        findViewById<LinearLayout>(R.id.comm1).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                val dialog=SelfCommDialog(this@ShopDetActivity)
                dialog.setNoOnclickListener(object : SelfCommDialog.onNoOnclickListener{
                    override fun onNoClick() {
                        dialog.dismiss()
                    }
                })
                dialog.setYesOnclickListener(object : SelfCommDialog.onYesOnclickListener{
                    override fun onYesClick() {
                        saveMsg(dialog.txt,dialog.stars)
                        dialog.dismiss()
                    }
                })
                dialog.show()

            }
        })
    }
     // Takes the comment text and star count, sends them with the shop id, and shows the server's
     // msg whatever the result.
     private fun saveMsg(str: String,state:Int) {



        // Only an exactly empty string is rejected here; text made only of spaces is still sent.
        if (str==""){
            ToastUtils.toast(this@ShopDetActivity,"内容不能为空")

        }else{

            cPresenter!!.addComment(id,state.toString(),str,object : BaseView<BaseBean>{
                override fun result(bean: BaseBean) {
                    ToastUtils.toast(this@ShopDetActivity,bean.msg)
                    if (bean.code==200){
                        // Page 1 is reloaded only when fewer than 9 comments are shown; with 8
                        // shown the list refreshes and the new comment can appear, but with 9 or
                        // more it does not.
                        if (comAdapter!!.itemCount<9){
                            cPresenter!!.getCommentList(id,1,commentView)
                        }

                    }
                }

                override fun error() {

                }
            })

            //执行提交请求数据；
        }
    }
    private fun imm() {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(
            0,
            InputMethodManager.HIDE_NOT_ALWAYS)
        saveConntent.isFocusable=true
        saveConntent.requestFocus()
    }
    // One callback serves both the first load and the reload after posting; setNewData replaces
    // the whole list with page 1. As a property initializer it exists once the activity object is
    // built, so initData can pass it.
    internal var commentView=object : BaseView<CommentBean>{
        override fun result(bean: CommentBean) {
            if (bean.code==200){
                comAdapter!!.setNewData(bean.result!!)
            }
        }

        override fun error() {

        }
    }

    // Request code that onRequestPermissionsResult matches to know the result belongs to the call
    // permission.
    private val MY_PERMISSIONS_REQUEST_CALL_PHONE = 1
    // Three paths: with the permission granted it dials at once; after an earlier refusal it shows
    // a toast and opens this app's settings page; otherwise it asks for the permission and
    // onRequestPermissionsResult continues.
    fun call() {
        // 检查是否获得了权限（Android6.0运行时权限）
        if (ContextCompat.checkSelfPermission(this,
            Manifest.permission.CALL_PHONE)!= PackageManager.PERMISSION_GRANTED) {
            // 没有获得授权，申请授权
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CALL_PHONE)) {
                // 返回值：
                // 如果用户之前拒绝过权限申请，则返回true
                // 如果用户之前拒绝权限的时候选择了“不在提示”，则返回false
                // 如果还没有申请过权限申请，则返回false
                android.widget.Toast.makeText(this, "请授权！", android.widget.Toast
                    .LENGTH_LONG).show()
                // 跳转到系统设置权限页面
                val intent =  Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A package: URI with this app's package name makes the settings screen open the
                // details page of this app.
                intent.data = Uri.fromParts( "package", packageName, null)
                startActivity(intent);
            } else {
                // 申请授权，第一个参数为上下文，第二个参数为需要申请的权限，
                // 第三个参数为请求码（只要是非负数就行了）
                ActivityCompat .requestPermissions(this, arrayOf(Manifest
                        .permission.CALL_PHONE), MY_PERMISSIONS_REQUEST_CALL_PHONE) }
        } else {
            // 已经获得授权，可以打电话
            callPhone(phone)
        }
    }

    //打电话
    private fun callPhone(tel: String?) {
        val intent = Intent(Intent.ACTION_CALL)
        intent.data = Uri.parse("tel:${tel!!}")
        // The permission is checked again right before ACTION_CALL; without it the method returns
        // quietly and no call starts.
        if (ActivityCompat .checkSelfPermission(this, Manifest.permission.CALL_PHONE) !=
            PackageManager.PERMISSION_GRANTED) {
            return
        }
        startActivity(intent)
    }
    var phone=""
    // Overload separate from the no-argument initView override; it fills the header views and the
    // banner from the loaded shop info.
    private fun initView(result: ShopDetBean.ResultBean.ShopInfoBean) {
        // phone stays "" until shop details load; the tel check compares against it.
        phone=result.shop_phone!!
        findViewById<TextView>(R.id.shopTitle).setText(result.shop_name)
        tel.text=result.shop_phone
        title=result.shop_name
        addree.text=result.pinpoint
        cate.text=result.Industry
        var list=ArrayList<String>()
        // The banner always gets two pages, first the door picture and then the environment
        // picture, each prefixed with Constant.HTTP_IMG.
        list.add(Constant.HTTP_IMG+result.shop_door_picture)
        list.add(Constant.HTTP_IMG+result.shop_environment_picture)

        // Each banner page is drawn by a new ImageHolderStr, and the page indicator is centered.
        bannerV!!.setPages(object : CBViewHolderCreator<ImageHolderStr>{
            override fun createHolder(): ImageHolderStr {
                return ImageHolderStr()
            }

        }, list).setPageIndicator(intArrayOf(R.mipmap.ic_dot_normal, R.mipmap.ic_dot_pressed)).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
    }
    val MIN_CLICK_DELAY_TIME=2000
    private fun initRecy() {
        comAdapter=object : BaseQuickAdapter<CommentBean.ResultBean,BaseViewHolder>(R.layout.item_shopcom){
            override fun convert(helper: BaseViewHolder?, item: CommentBean.ResultBean?, position: Int) {
                // The avatar image is loaded only when the avatar value is not null.
                if (item!!.avatar!==null){
                    AdapterUtil.setImgB(helper!!.getView<SimpleDraweeView>(R.id.headPic),item!!.avatar)
                }

                // The name column always shows the same anonymous label, whatever the item holds.
                helper!!.setText(R.id.name,"匿名")
                        .setText(R.id.time,item!!.date)
                        .setText(R.id.content,item!!.content)
                // score must be a whole-number string, because toInt throws on values such as
                // "4.5" and !! throws on null.
                AdapterUtil.setLivit(mContext,item!!.score!!.toInt(),helper!!.getView<LinearLayout>(R.id.livid))
            }



        }
        // Both scroll checks return false, so this list does not scroll by itself.
        recyCom.layoutManager=object : LinearLayoutManager(this@ShopDetActivity){
            override fun canScrollVertically(): Boolean {
                return false
            }

            override fun canScrollHorizontally(): Boolean {
                return false
            }

        }
        // The goods grid shows two columns and, like the comment list, does not scroll by itself.
        recyLove.layoutManager=object : GridLayoutManager(this@ShopDetActivity,2){
            override fun canScrollVertically(): Boolean {
                return false
            }

            override fun canScrollHorizontally(): Boolean {
                return false
            }

        }
        recyCom.adapter=comAdapter
        loveAdapter=Adapter2.getNearbyLove()
        recyLove.adapter=loveAdapter

    }
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL_PHONE) {
            // grantResults can be empty when the request is cancelled, so its size is checked
            // before reading the first entry.
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 获得授权
                callPhone(phone)
            } else {
                // 被禁止授权
                Toast.makeText(this, "授权失败！", Toast.LENGTH_LONG).show()
            }
        }
    }
}

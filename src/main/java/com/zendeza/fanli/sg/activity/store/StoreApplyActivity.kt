/*
 * Runs a three-step store application: a pager holds three fragments that call back through
 * StoreListener, and step numbers and connector views are highlighted to match the current page.
 * The fields and the mFiles array hold the applicant's data; onSend checks the required photos,
 * packs everything into RequestParams and posts it through CPresenter. On start it checks location
 * permission, reads a GPS fix and stores the latitude and longitude in SPUtils. It then
 * reverse-geocodes that fix with AMap and saves the area code, city, district, province and
 * address.
 */
package com.zendeza.fanli.sg.activity.store

import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.support.v4.app.ActivityCompat
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.widget.TextView
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.adapter.FragmentAdapter
import com.zendeza.fanli.sg.base.BaseActivity
import com.zendeza.fanli.sg.base.BaseView
import com.zendeza.fanli.sg.base.CPresenter
import com.zendeza.fanli.sg.base.MyApp
import com.zendeza.fanli.sg.bean.BaseBean
import com.zendeza.fanli.sg.fragment.store.Store1Fragment
import com.zendeza.fanli.sg.fragment.store.Store2Fragment
import com.zendeza.fanli.sg.fragment.store.Store4Fragment
import com.zendeza.fanli.sg.fragment.store.StoreListener
import com.zendeza.fanli.sg.utils.LocationUtils
import com.zendeza.fanli.sg.utils.Logger
import com.zendeza.fanli.sg.utils.SPUtils
import com.zendeza.fanli.sg.utils.ToastUtils
import com.zendeza.fanli.sg.utils.Token
import com.zendeza.fanli.sg.view.MyViewPager
import com.loopj.android.http.RequestParams
import kotlinx.android.synthetic.main.activity_store_apply.*
import java.io.File

class StoreApplyActivity : BaseActivity(), StoreListener {

    /**
     * Set to true once both location permissions are granted, or straight away below Android M,
     * and set to false when the request is denied.
     */
    internal var flag = false
    var storelat: Double = 0.toDouble()
    var storelng: Double = 0.toDouble()
    var links: Array<TextView>? = null
    var nums: Array<TextView>? = null
    /**
     * Ten photo slots indexed by kind; onSend requires slots 0, 1, 2, 3, 5 and 6 and maps each to
     * its own request key, while the other slots are not sent here.
     */
    var mFiles = arrayOfNulls<File>(10)
    override fun onClick(option: Int) {//点击某一个关联页
        // Jumps the pager to page index option; the page-change listener in initData then updates
        // the step indicators.
        myViewPager.currentItem = option
    }

    override fun initView() {
        setContentView(R.layout.activity_store_apply)
    }

    var busCate: String = ""//店铺行业
    var storeCate: String = ""//行业  Industry
    var storeName: String = ""//店铺名称
    var storePhone: String = ""//店铺电话
    var storeArea: String = ""//经纬度定位的详细地址  pinpoint
    var storeCity: String = ""//城市 region
    var randName: String = ""//真实姓名
    var bankCode: String = ""//银行卡号
    var bankName: String = ""//开户银行
    var bankCate: String = ""//银行账号
    var bankArea: String = ""//开户支行
    var commission: String = ""//佣金
    var phone: String = ""//手机号
    var phoneCode: String = ""//验证码

    /**
     * The option argument is not used. Slots are checked in order and the first empty one shows
     * its toast and returns, so only one missing photo is reported per tap.
     */
    override fun onSend(option: Int) {
        if (mFiles[0] == null) {
            ToastUtils.toast(context, "请上传身份证正面照")
            return
        }

        if (mFiles[1] == null) {
            ToastUtils.toast(context, "请上传身份证反面照")
            return
        }

        if (mFiles[2] == null) {
            ToastUtils.toast(context, "请上传手持身份证照")
            return
        }

        if (mFiles[3] == null) {
            ToastUtils.toast(context, "请上传营业执照")
            return
        }

        if (mFiles[5] == null) {
            ToastUtils.toast(context, "请上传门头照")
            return
        }

        if (mFiles[6] == null) {
            ToastUtils.toast(context, "请上传店内照")
            return
        }
        val params = RequestParams()
        params.put("shop_name", storeName)
        params.put("shop_phone", storePhone)
        params.put("pinpoint", storeArea)
        params.put("longitude", storelng)
        params.put("latitude", storelat)
        params.put("region", storeCity)
        params.put("Industry", storeCate)
        params.put("business_typer", busCate)
        params.put("agreed_commission", commission)

        // File values make RequestParams send the request as a multipart upload alongside the text
        // fields.
        params.put("Identity_card", mFiles[0])
        params.put("after_identity_card", mFiles[1])
        params.put("hand_idcard", mFiles[2])
        params.put("business_license", mFiles[3])
        params.put("shop_door_picture", mFiles[5])
        params.put("shop_environment_picture", mFiles[6])

        Logger.e("ffffffff", " params= " + params.toString())

        showLoading()
        CPresenter(this).sendShopInfo(params, object : BaseView<BaseBean> {
            override fun result(bean: BaseBean) {
                dismissLoading()
                // Only code 200 saves the returned through_state and closes the screen; any other
                // code, or error(), just hides the loading dialog with no message.
                if (bean.code == 200) {
                    Token.set_shop(bean.result.through_state)
                    finish()
                }
            }

            override fun error() {
                dismissLoading()
            }
        })
    }

    override fun initData() {
        initPermission()
        // Three step numbers and two connectors: links[i - 1] joins nums[i - 1] to nums[i].
        nums = arrayOf(num1, num2, num3)
        links = arrayOf(link1, link2)
        tvTitle.text = "填写资料"
        ivBack.setOnClickListener { finish() }

        myViewPager.setSlide(true)

        val fragments = ArrayList<Fragment>()
        val fragment = Store1Fragment()
        fragment.listener = this
        val fragment1 = Store2Fragment()
        fragment1.listener = this
        fragments.add(fragment)
        fragments.add(fragment1)
        val fragment2 = Store4Fragment()
        fragment2.listener = this
        fragments.add(fragment2)
        myViewPager.adapter = FragmentAdapter(supportFragmentManager, fragments)
        myViewPager
                .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageSelected(arg0: Int) {
                        // Every step up to the selected page is lit and every later one is
                        // cleared. For example, selecting page 1 lights num0, num1 and link0 and
                        // clears num2 and link1. Since arg0 is never negative, i = 0 always takes
                        // the else branch, so links[-1] is never read.
                        for (i in nums!!.indices) {
                            if (i > arg0) {
                                nums!![i].isSelected = false
                                links!![i - 1].isSelected = false
                            } else {
                                nums!![i].isSelected = true
                                if (i > 0) {
                                    links!![i - 1].isSelected = true
                                }
                            }
                        }
                    }

                    override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {}

                    override fun onPageScrollStateChanged(arg0: Int) {}
                })
        // Setting the adapter does not call onPageSelected for the first page, so step one is
        // highlighted by hand.
        nums!![0].isSelected = true
    }

    override fun addActivity() {
        MyApp.getInstance().addActivity(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Below API 23 permissions are granted at install, so location is read at once; otherwise
     * request code 1 routes the answer to onRequestPermissionsResult.
     */
    private fun initPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                flag = true
                getGPSLocation()
            } else {
                ActivityCompat.requestPermissions(this, arrayOf("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"), 1)
            }
        } else {
            flag = true
            getGPSLocation()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1) {
            try {
                // grantResults follows the requested order, coarse then fine. If the dialog is
                // dismissed the array can be empty, and the catch block swallows the out-of-range
                // error. getGPSLocation is called whether or not permission was granted.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    flag = true
                } else {
                    flag = false
                }
                getGPSLocation()
            } catch (e: Exception) {
            }

        }
    }

    /**
     * With no current fix, it registers a GPS listener that only saves latitude and longitude,
     * then returns, so reverse geocoding runs only when a fix is available right away.
     */
    fun getGPSLocation() {
        val location = LocationUtils.getGPSLocation(this)
        if (location == null) {
            LocationUtils.addLocationListener(this, LocationManager.GPS_PROVIDER) { location ->
                if (null != location) {
                    //获取维度信息
                    SPUtils.saveString("lat", "" + location.latitude.toString())
                    //获取经度信息
                    SPUtils.saveString("lng", "" + location.longitude.toString())
                }
            }
            return
        }
        //获取维度信息
        SPUtils.saveString("lat", "" + location.latitude.toString())
        //获取经度信息
        SPUtils.saveString("lng", "" + location.longitude.toString())

        Logger.e("ffff", "amapLocation.getLatitude()2 ==  " + location.latitude.toString())
        Logger.e("ffff", "amapLocation.getLongitude()2 ==  " + location.longitude.toString())

        // 逆地理编码查询条件：逆地理编码查询的地理坐标点、查询范围、坐标类型
        val geocodeSearch = GeocodeSearch(this)
        // 设置逆地理编码监听
        geocodeSearch.setOnGeocodeSearchListener(object : GeocodeSearch.OnGeocodeSearchListener {
            //逆地理编码回调结果监听
            override fun onRegeocodeSearched(regeocodeResult: RegeocodeResult, i: Int) {
                // Runs asynchronously after getFromLocationAsyn; the result code i is not checked,
                // and each field overwrites the values previously saved in SPUtils.
                SPUtils.saveAdCode(regeocodeResult.regeocodeAddress.adCode)
                Logger.e("ffff", "onRegeocodeSearched getCity ==  " + regeocodeResult.regeocodeAddress.city)
                Logger.e("ffff", "onRegeocodeSearched getTownship ==  " + regeocodeResult.regeocodeAddress.district)
                Logger.e("ffff", "onRegeocodeSearched getTownship ==  " + regeocodeResult.regeocodeAddress.province)
                Logger.e("ffff", "onRegeocodeSearched getTownship ==  " + regeocodeResult.regeocodeAddress.formatAddress)
                SPUtils.saveCity(regeocodeResult.regeocodeAddress.city)
                SPUtils.saveDistrict(regeocodeResult.regeocodeAddress.district)
                SPUtils.saveProvince(regeocodeResult.regeocodeAddress.province)
                SPUtils.saveAddress(regeocodeResult.regeocodeAddress.formatAddress)
            }

            //地理编码回调结果监听
            override fun onGeocodeSearched(geocodeResult: GeocodeResult, i: Int) {

            }
        })
        val latLonPoint = LatLonPoint(SPUtils.getLat().toDouble(), SPUtils.getLng().toDouble())
        //第一个参数表示一个Latlng(经纬度)，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        val query = RegeocodeQuery(latLonPoint, 200F, GeocodeSearch.AMAP)
        geocodeSearch.getFromLocationAsyn(query)
    }
}

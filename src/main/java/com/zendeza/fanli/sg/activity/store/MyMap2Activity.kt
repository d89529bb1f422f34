/*
 * Lets the user pick a point on a map and hands it back to the caller as an activity result.
 * initData centres the map on the coordinates passed in the intent, registers a tap listener that
 * moves the selection, and starts periodic device location. drawMarkers redraws the single marker
 * and starts an asynchronous reverse-geocode, whose callback fills address and city. The first
 * successful location fix moves the selection to the device's position. The confirm button returns
 * the current latLng with whatever address and city the latest finished reverse-geocode produced.
 */
package com.zendeza.fanli.sg.activity.store

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.View

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdate
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.utils.Logger
import com.zendeza.fanli.sg.utils.SPUtils
import com.zendeza.fanli.sg.utils.ToastUtils
import com.gyf.barlibrary.ImmersionBar
import kotlinx.android.synthetic.main.map.*

import java.text.SimpleDateFormat
import java.util.Date

class MyMap2Activity : AppCompatActivity(),
        AMapLocationListener,
        GeocodeSearch.OnGeocodeSearchListener,
        AMap.OnMapClickListener {

    /*
    *
    * 定位数据
    * */
    /* 地图控制*/
    var aMap: AMap? = null
    /*标记*/
    var marker: Marker? = null
    /*标记计数*/
    var markerCounts = 0
    /* 经度 维度*/
    var lat: Double? = null
    var longitude: Double? = null
    var latLng: LatLng? = null
    /*刷新地图  Camera 位置*/
    var cameraUpdate: CameraUpdate? = null
    /*        定位        */
    var mlocationClient: AMapLocationClient? = null
    var mLocationOption: AMapLocationClientOption? = null
    /**
     * Set to false after the first successful fix, so only that fix recentres the map and replaces
     * the selection; later fixes keep arriving but leave the user's choice alone.
     */
    var one: Boolean = true
    /**
     * Filled only by onRegeocodeSearched, so it stays empty until a reverse-geocode succeeds. If
     * the button is pressed before the latest search returns, it may still describe an earlier
     * point.
     */
    var address: String = ""
    var city: String = ""
    var name: String = ""

    /**
     * Every successful fix stores its coordinates as strings under the keys lat and lng through
     * SPUtils. A fix with a non-zero error code is only logged, and a null fix is ignored.
     */
    override fun onLocationChanged(amapLocation: AMapLocation?) {
        if (amapLocation != null) {
            if (amapLocation.errorCode == 0) {
                //可在其中解析amapLocation获取相应内容。
                val locationType = amapLocation.locationType//获取当前定位结果来源
                val latitude = amapLocation.latitude//获取纬度
                val longitude = amapLocation.longitude//获取经度
                val accuracy = amapLocation.accuracy//获取精度信息
                Logger.e("ffff", "amapLocation.getLatitude() ==  " + amapLocation.latitude)
                Logger.e("ffff", "amapLocation.getLongitude() ==  " + amapLocation.longitude)
                SPUtils.saveString("lat", "" + amapLocation.latitude.toString())
                SPUtils.saveString("lng", "" + amapLocation.longitude.toString())

                val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val date = Date(amapLocation.time)
                val time = df.format(date)//定位时间
                // 只在第一次定位成功时移动镜头
                if (one) {
                    one = false
                    // Overwrites any point taken from the intent or tapped before the first fix
                    // arrived; the camera is placed at zoom 18 over the fix.
                    latLng = LatLng(amapLocation.latitude, amapLocation.longitude)
                    val update = CameraUpdateFactory.newCameraPosition(CameraPosition(latLng, 18f, 0F, 30F))
                    aMap!!.moveCamera(update)
                    drawMarkers()
                }
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.errorCode + ", errInfo:"
                        + amapLocation.errorInfo)

            }
        }
    }

    override fun onGeocodeSearched(p0: GeocodeResult?, p1: Int) {

    }

    /**
     * Ignores failed or empty searches, so the previous address and city stay in place. On success
     * it shows the formatted address and keeps it, with the city, for the confirm button.
     */
    override fun onRegeocodeSearched(p0: RegeocodeResult?, p1: Int) {
        if (p1 != AMapException.CODE_AMAP_SUCCESS || p0 == null) return
        Logger.e("ffff", "onRegeocodeSearched ==  " + p0!!.regeocodeAddress.formatAddress)
        txt.text = p0!!.regeocodeAddress.formatAddress
        address = p0!!.regeocodeAddress.formatAddress
        city = p0!!.regeocodeAddress.city

    }

    override fun onMapClick(p0: LatLng?) {
        aMap!!.clear()
        val uiSettings = aMap!!.getUiSettings()
        uiSettings.setZoomControlsEnabled(false)
        cameraUpdate = CameraUpdateFactory.newCameraPosition(CameraPosition(latLng, 18f, 0F, 30F))
        aMap!!.moveCamera(cameraUpdate)

        val options = MarkerOptions()
        options.position(latLng)
        options.visible(true)
        options.draggable(false)
        aMap!!.addMarker(options).showInfoWindow()

        aMap!!.setOnMapClickListener(object : AMap.OnMapClickListener {
            override fun onMapClick(p0: LatLng?) {
                ToastUtils.toast(this@MyMap2Activity, " 当前位置 $p0")
            }
        })

    }

    override fun onResume() {
        super.onResume()
        ImmersionBar.with(this).fitsSystemWindows(false).init()
        mapView.onResume()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.map)
        // Must run after setContentView and before initData, which reads mapView.map.
        mapView.onCreate(savedInstanceState);
        tvTitle.text = "选取定位"
        initData()
    }

    fun initData() {
        aMap = mapView.map
        // Missing extras default to 0.0, so the map then opens on latitude 0, longitude 0 until
        // the first location fix replaces it.
        lat = intent.getDoubleExtra("lat", 0.0)
        longitude = intent.getDoubleExtra("longitude", 0.0)

        /*
        *
        * 地图设置
        * */
        aMap!!.setOnMapClickListener(object : AMap.OnMapClickListener {
            // Each tap makes the tapped point the selection and redraws the marker, which also
            // starts a new reverse-geocode for that point.
            override fun onMapClick(p0: LatLng?) {
                latLng = p0
                drawMarkers()
            }
        })
        latLng = LatLng(lat!!, longitude!!)
        val update = CameraUpdateFactory.newCameraPosition(CameraPosition(latLng, 18f, 0F, 30F))
        aMap!!.moveCamera(update)
        drawMarkers()
        // 将选中的位置返回给调用方
        btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                var intent = Intent()
                intent.putExtra("address", address)
                intent.putExtra("city", city)
                intent.putExtra("longitude", latLng!!.longitude)
                intent.putExtra("latitude", latLng!!.latitude)
                // Returns result code 30 with the extras address, city, longitude and latitude.
                // latLng is always set here because initData assigns it before the button listener
                // exists.
                setResult(30, intent)
                finish()
            }

        })

        /*
         *
         * 定位
         *
         * */
        mlocationClient = AMapLocationClient(this)
        mLocationOption = AMapLocationClientOption()
        mlocationClient!!.setLocationListener(this)
        mLocationOption!!.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        // Requests a high-accuracy fix every 2000 milliseconds; updates continue until onDestroy
        // stops the client.
        mLocationOption!!.interval = 2000
        mlocationClient!!.setLocationOption(mLocationOption)
        mlocationClient!!.startLocation()
    }

    /**
     * Removes every overlay before adding the new marker, so at most one marker shows on the map.
     */
    private fun drawMarkers() {
        val options = MarkerOptions()
        options.position(latLng)
        options.icon(BitmapDescriptorFactory.defaultMarker(210f))
        options.draggable(false)
        options.visible(true)

        aMap!!.clear()
        if (marker != null) marker!!.remove()
        marker = aMap!!.addMarker(options)
        marker!!.showInfoWindow()

        // 逆地理编码，获取标记处的地址
        val geocoderSearch = GeocodeSearch(this)
        geocoderSearch.setOnGeocodeSearchListener(this);
        // Searches within 200 metres of the marker, in the map SDK's own coordinate system. The
        // result arrives later through onRegeocodeSearched, so address and city lag behind the
        // marker until then.
        val query = RegeocodeQuery(LatLonPoint(latLng!!.latitude, latLng!!.longitude), 200f, GeocodeSearch.AMAP)
        geocoderSearch.getFromLocationAsyn(query)

    }

    override fun onPause() {
        super.onPause()
        mapView.onPause();
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView.onDestroy();
        // Stops the periodic location requests started in initData.
        if (mlocationClient != null) mlocationClient!!.stopLocation()
    }


}

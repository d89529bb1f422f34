/*
 * Shows one fixed location, passed in through the intent, as a titled marker, and opens external
 * navigation when that marker is tapped. onCreate forwards lifecycle calls to the map view and
 * calls initData, which reads lat, longitude and name from the intent, centres the camera and
 * draws the marker through drawMarkers. onMarkerClick checks for two installed map apps by package
 * name in a fixed order and otherwise opens a web map in the browser. Each of these uses the raw
 * lat and longitude fields.
 */
package com.zendeza.fanli.sg.activity.store

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View

import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdate
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.base.MyApp
import com.zendeza.fanli.sg.utils.StringUtils
import com.gyf.barlibrary.ImmersionBar
import kotlinx.android.synthetic.main.activity_my_map.*

class MyMapActivity : AppCompatActivity(), AMap.OnMarkerClickListener {
    /*
    *
    * 定位数据
    * */
    /* 地图控制*/
    var aMap: AMap? = null
    /* 经度 维度*/
    var lat: Double? = null
    var longitude: Double? = null
    var latLng: LatLng? = null
    var name: String = ""
    /*刷新地图  Camera 位置*/
    var cameraUpdate: CameraUpdate? = null

    // Missing coordinates default to 0.0, which places the marker at latitude 0, longitude 0. The
    // camera is set to zoom 18 over the point before the marker is drawn.
    fun initData() {
        lat = intent.getDoubleExtra("lat", 0.0)
        longitude = intent.getDoubleExtra("longitude", 0.0)
        name = intent.getStringExtra("name")
        ivBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                finish()
            }

        })
        tvTitle.text = name
        aMap = mapView.map
        latLng = LatLng(lat!!, longitude!!)
        aMap!!.uiSettings
        val update = CameraUpdateFactory.newCameraPosition(CameraPosition(latLng, 18f, 0F, 30F))
        aMap!!.moveCamera(update)
        drawMarkers()
    }

    private fun drawMarkers() {
        val markerOption = MarkerOptions()
        markerOption.position(latLng)
        markerOption.title(name)
        markerOption.icon(BitmapDescriptorFactory.defaultMarker(210f))
        markerOption.draggable(false)
        markerOption.visible(true)
        val marker = aMap!!.addMarker(markerOption)
        marker.showInfoWindow()
        // Registered only after the marker is added; because only one marker is drawn, each marker
        // tap reaches onMarkerClick.
        aMap!!.setOnMarkerClickListener(this)
    }

    // 点击标记时打开已安装的地图应用导航，都没有则打开网页地图
    override fun onMarkerClick(p0: Marker?): Boolean {
        // The first check wins, so when both apps are installed only the first one is launched.
        // The package is set on each app intent so that only that app handles the URI.
        if (StringUtils.checkApkExist(this@MyMapActivity, "com.autonavi.minimap")) {
            var stringBuffer = StringBuffer()
            stringBuffer.append("androidamap://navi?sourceApplication=")
                    .append("yitu8_driver")
                    .append("&lat=")
                    .append(lat)
                    .append("&lon=")
                    .append(longitude)
                    .append("&dev=")
                    .append(0)
                    .append("&style=")
                    .append(0)
            var intent = Intent(Intent.ACTION_VIEW, Uri.parse(stringBuffer.toString()))
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.`package` = "com.autonavi.minimap"
            startActivity(intent)
        } else if (StringUtils.checkApkExist(this@MyMapActivity, "com.baidu.BaiduMap")) {
            var stringBuffer = StringBuffer()
            stringBuffer.append("baidumap://map/navi?location=")
                    .append(lat).append(",")
                    .append(longitude)
                    .append("&type=TIME")
                    .append("&coord_type=gcj02")
            var intent = Intent(Intent.ACTION_VIEW, Uri.parse(stringBuffer.toString()))
            intent.`package` = "com.baidu.BaiduMap"
            startActivity(intent)
        } else {
            var stringBuffer = StringBuffer()
            stringBuffer
                    .append("http://ditu.google.cn/maps?hl=zh&mrt=loc&q=")
                    .append(lat)
                    .append(",")
                    .append(longitude)
            var intent = Intent(Intent.ACTION_VIEW, Uri.parse(stringBuffer.toString()))
            startActivity(intent)

        }
        // Returning false also leaves the map's default marker-click handling in place.
        return false
    }

    override fun onResume() {
        super.onResume()
        ImmersionBar.with(this).fitsSystemWindows(false).init()
        mapView.onResume()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_map)
        MyApp.getInstance().addActivity(this)
        // Must run after setContentView and before initData, which reads mapView.map and moves its
        // camera.
        mapView.onCreate(savedInstanceState);
        initData()
    }

    // Passes the bundle to the map view, so mapView.onCreate gets its state back after the
    // activity is recreated.
    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        //activity生命周期onSaveInstanceState（）中执行：
        mapView.onSaveInstanceState(outState);
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause();
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView.onDestroy();
    }

}

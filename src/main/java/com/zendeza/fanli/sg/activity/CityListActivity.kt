/*
 * Walks the user down a region tree one level at a time, reusing one list and adapter. load clears
 * the list and fetches the children of the chosen parent. Each tap in pick fills the next empty
 * slot, province and then city, and then either loads the next level or calls done. The depth is
 * fixed once in initData, and done packs whatever was picked into the result Intent. Replies come
 * through the shared HttpClient, and only code 200 repopulates the adapter.
 */
package com.zendeza.fanli.sg.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.loopj.android.http.JsonHttpResponseHandler
import com.loopj.android.http.RequestParams
import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.base.BaseActivity
import com.zendeza.fanli.sg.bean.CityBean
import com.zendeza.fanli.sg.https.HttpAPI
import com.zendeza.fanli.sg.https.HttpClient
import com.zendeza.fanli.sg.utils.ToastUtils
import cz.msebera.android.httpclient.Header
import kotlinx.android.synthetic.main.activity_city_list.*
import org.json.JSONObject

/**
 * Region picker: province, then city, then district. Returns result code 32 with the picked
 * CityBean.ResultBean under "shengname", "shiname" and "quname". Extra "level" (agent level) sets
 * how deep it goes: "10" stops at the city, "9" or no level at the district, any other level at
 * the province, as Grade2Activity and Grade3Activity read it.
 */
class CityListActivity : BaseActivity() {

    /**
     * Levels the picker walks: 1 for province only, 2 down to city, 3 down to district. It stays 3
     * until initData reads the extra.
     */
    private var steps = 3
    private var province: CityBean.ResultBean? = null
    private var city: CityBean.ResultBean? = null
    private var adapter: BaseQuickAdapter<CityBean.ResultBean, BaseViewHolder>? = null

    override fun initView() {
        setContentView(R.layout.activity_city_list)
    }

    override fun initData() {
        steps = when (intent.getStringExtra("level")) {
            null, "9" -> 3
            "10" -> 2
            else -> 1
        }
        ivBack.setOnClickListener { finish() }
        adapter = object : BaseQuickAdapter<CityBean.ResultBean, BaseViewHolder>(R.layout.item_city) {
            override fun convert(helper: BaseViewHolder, item: CityBean.ResultBean, position: Int) {
                // The click is bound each time a row is bound, so the captured item is always the
                // one the row currently shows.
                helper.setText(R.id.name, item.name)
                    .setOnClickListener(R.id.name) { pick(item) }
            }
        }
        recy.layoutManager = LinearLayoutManager(this)
        recy.adapter = adapter
        load("选择省份", HttpAPI.SHENGC, null)
    }

    private fun pick(item: CityBean.ResultBean) {
        // The state is the pair province and city. The first tap fills province and the second
        // fills city. A third tap, reachable only when steps is 3, is the district and goes
        // straight to done. Example with steps 2: tap a province and the city list loads; tap a
        // city, city is set, and done(null) returns province and city with no quname extra.
        when {
            province == null -> {
                province = item
                if (steps == 1) done(null) else load("选择城市", HttpAPI.SHI, item.id)
            }
            city == null -> {
                city = item
                if (steps == 2) done(null) else load("选择区县", HttpAPI.QV, item.id)
            }
            else -> done(item)
        }
    }

    private fun done(area: CityBean.ResultBean?) {
        // Only the levels actually picked are added, so a receiver must treat shiname and quname
        // as possibly absent.
        val data = Intent().putExtra("shengname", province)
        city?.let { data.putExtra("shiname", it) }
        area?.let { data.putExtra("quname", it) }
        setResult(32, data)
        finish()
    }

    /** Lists the regions under parent id [id] (provinces when null). */
    private fun load(title: String, url: String, id: String?) {
        tvTitle.text = title
        // The list is cleared before the request so that rows of the previous level cannot be
        // tapped while the next level loads. A tap on such a stale row would fill the wrong slot
        // in pick.
        adapter!!.setNewData(null)
        val params = HashMap<String, String>()
        if (id != null) {
            params["id"] = id
        }
        HttpClient.instance.get(url, RequestParams(params), object : JsonHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                try {
                    // Any parse or field error is caught and only printed, leaving the list empty
                    // under the new title.
                    val bean = Gson().fromJson("" + response, CityBean::class.java)
                    if (bean.code == 200) {
                        adapter!!.setNewData(bean.result)
                    } else {
                        ToastUtils.toast(this@CityListActivity, bean.msg)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // On failure the list stays empty with the new title already shown, so the back button
            // is the only way out.
            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtils.toast(this@CityListActivity, "网络不稳定")
            }
        })
    }

    override fun addActivity() {
    }
}

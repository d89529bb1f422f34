/*
 * Shows a ranking screen. initData sets the title, attaches the list adapter, wires the back
 * button, then requests the ranking with the stored token. A response with code 200 goes to
 * setData, which fills the header with the user's own entry and the three podium slots, and gives
 * the remaining entries to the adapter. Any other code shows the server message as a toast. The
 * adapter field must be assigned in initData before a response arrives, because setData uses it.
 */
package com.zendeza.fanli.sg.activity

import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.adapter.AdapterUtil
import com.zendeza.fanli.sg.base.BaseActivity
import com.zendeza.fanli.sg.base.MyApp
import com.zendeza.fanli.sg.bean.RankBesn
import com.zendeza.fanli.sg.https.HttpRxListener
import com.zendeza.fanli.sg.https.RtRxOkHttp
import com.zendeza.fanli.sg.utils.Logger
import com.zendeza.fanli.sg.utils.NoLinearManager
import com.zendeza.fanli.sg.utils.SPUtils
import com.zendeza.fanli.sg.utils.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.activity_rank_list.*

class RankListActivity : BaseActivity(), HttpRxListener<RankBesn> {
    private val list = ArrayList<String>()
    override fun initView() {
        setContentView(R.layout.activity_rank_list)
    }

    override fun initData() {
        tvTitle.text = "排行榜"
        // This must run before getNet, since a response reaching setData touches the lateinit
        // adapter.
        adapter = AdapterUtil.getRankListAdapter(this)
        rcycView.layoutManager = NoLinearManager(this)
        rcycView.adapter = adapter
        ivBack.setOnClickListener { finish() }
        getNet()
    }

    override fun addActivity() {
        MyApp.instance.addActivity(this)
    }

    private fun getNet() {
        val map = HashMap<String, String>()
        val set = RtRxOkHttp.getApiService().getRankNet(map)
        map["token"] = SPUtils.getToken()
        RtRxOkHttp.getInstance().createRtRx(
            this,
            set,
            object : HttpRxListener<RankBesn> {
                // This anonymous listener is the one passed with the request, so this request's
                // responses arrive here rather than in the activity's own httpResponse.
                override fun httpResponse(info: RankBesn?, isSuccess: Boolean, sort: Int) {
                    // A failed call or an empty body is dropped without any message to the user.
                    if (!isSuccess || info == null) return
                    if (info!!.code == 200) {
                        setData(info.result!!)
                    } else {
                        ToastUtils.toast(this@RankListActivity, info.msg)
                    }
                }
            },
            1
        )

    }

    // Handles only successful responses tagged with sort 1, the tag getNet uses for the ranking
    // request.
    override fun httpResponse(info: RankBesn?, isSuccess: Boolean, sort: Int) {
        Logger.e("vvvvvv", "Objects == $info")
        if (isSuccess && sort == 1) {
            if ((info as RankBesn).code == 200) {
                setData(info.result!!)
            } else {
                ToastUtils.toast(this, info.msg)
            }
        }
    }

    // Accessing this lateinit field before initData assigns it throws
    // UninitializedPropertyAccessException.
    private lateinit var adapter: BaseQuickAdapter<RankBesn.ResultBean.DataBean, BaseViewHolder>
    private fun setData(bean: RankBesn.ResultBean) {
        Logger.e("vvvvvv", "ffff" + bean.data.toString() + "")
        // Shows the server's time text followed by the "ranking list" suffix.
        tvTime.text = bean.time + "排行榜"
        val self = bean.self
        AdapterUtil.setImgB(sdvHead, self!!.avatar)
        tvState.text = self.level_name
        tvName.text = self.nickname
        money.text = "¥" + self.money
        var data = bean.data
        // Example: with 5 entries, indices 0 to 2 fill the podium views and the adapter receives
        // indices 3 and 4.
        if (data!!.size > 3) {
            Picasso.get().load(data[0].avatar).into(sdvOne)
            Picasso.get().load(data[1].avatar).into(sdvTwo)
            Picasso.get().load(data[2].avatar).into(sdvThree)
            money1.text = "¥" + data[0].money
            money2.text = "¥" + data[1].money
            money3.text = "¥" + data[2].money
            tvNameOne.text = data[0].nickname
            tvNameTwo.text = data[1].nickname
            tvNameThree.text = data[2].nickname
            liv_1.text = data[0].level_name
            liv_2.text = data[1].level_name
            liv_3.text = data[2].level_name
        }
        // The list goes on from rank 4 (index 3); short lists leave it empty instead of failing on the range
        adapter.setNewData(bean.data!!.subList(minOf(3, data.size), data.size))
    }
}

/*
 * Shows one ranking list: the current user's own entry at the top, the first three entries on a
 * podium and the rest in a RecyclerView. onViewCreated sets up the list and calls getNet once.
 * getNet sends the stored token and the type set through bind. On a code-200 response the listener
 * hands the result to setData; otherwise it shows the server message as a toast. Because the only
 * request is made from onViewCreated, bind must be called before the view is created to have any
 * effect.
 */
package com.zendeza.fanli.sg.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.adapter.AdapterUtil
import com.zendeza.fanli.sg.bean.RankBesn
import com.zendeza.fanli.sg.https.HttpRxListener
import com.zendeza.fanli.sg.https.RtRxOkHttp
import com.zendeza.fanli.sg.utils.Logger
import com.zendeza.fanli.sg.utils.NoLinearManager
import com.zendeza.fanli.sg.utils.SPUtils
import com.zendeza.fanli.sg.utils.ToastUtils
import com.zendeza.fanli.sg.view.HexagonImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.squareup.picasso.Picasso
import com.zendeza.fanli.sg.base.requireView

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * 排行榜
 */
class RankFragment : Fragment() {
    private var adapter: BaseQuickAdapter<RankBesn.ResultBean.DataBean, BaseViewHolder>? = null
    /**
     * Sent as the "type" request parameter; it stays empty until bind is called.
     */
    var type = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val inflate = View.inflate(activity,R.layout.activity_rank_list,null)
        return inflate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before getNet, since setData fills it when the response arrives.
        adapter = AdapterUtil.getRankListAdapter(activity)
        requireView().findViewById<RecyclerView>(R.id.rcycView).layoutManager = NoLinearManager(activity)
        requireView().findViewById<RecyclerView>(R.id.rcycView).adapter = adapter
        getNet()
    }
    fun bind(type: String) {
        this.type = type
    }
    private fun getNet() {
        val params = HashMap<String, String>()
        val rankNet = RtRxOkHttp.getApiService().getRankNet(params)
        params["token"] = SPUtils.getToken()
        params["type"] =type
        RtRxOkHttp.getInstance().createRtRx(activity, rankNet, object : HttpRxListener<RankBesn> {
            // Only the server code picks the branch; isSuccess and sort are not read here.
            override fun httpResponse(info: RankBesn?, isSuccess: Boolean, sort: Int) {
                if (info!!.code == 200) {
                    setData(info.result!!)
                } else {
                    ToastUtils.toast(activity, info.msg)
                }
            }
        }, 1)
    }

    private fun setData(bean: RankBesn.ResultBean) {
        Logger.e("vvvvvv","ffff"+ bean.data.toString())
        // The header is bean.time followed by a fixed suffix.
        requireView().findViewById<TextView>(R.id.tvTime).text = "${bean.time}排行榜"
        // self is asserted non-null; it fills the user's own row regardless of how many entries
        // data holds.
        val rankingBean = bean.self!!
        AdapterUtil.setImgB(requireView().findViewById<SimpleDraweeView>(R.id.sdvHead), rankingBean.avatar)
        requireView().findViewById<TextView>(R.id.tvState).text = rankingBean.level_name
        requireView().findViewById<TextView>(R.id.tvName).text = rankingBean.nickname
        requireView().findViewById<TextView>(R.id.money).text = "¥" + rankingBean.money
        val data = bean.data!!
        // The podium uses indices 0 to 2 but is filled only when more than three entries arrive.
        // With 5 entries it shows entries 0, 1 and 2, and the list below gets subList(3, 5), which
        // is two rows.
        if (bean.data.size > 3) {
            Picasso.get().load(data[0].avatar).into(requireView().findViewById<HexagonImageView>(R.id.sdvOne))
            Picasso.get().load(data[1].avatar).into(requireView().findViewById<HexagonImageView>(R.id.sdvTwo))
            Picasso.get().load(data[2].avatar).into(requireView().findViewById<HexagonImageView>(R.id.sdvThree))
            requireView().findViewById<TextView>(R.id.money1).text = "¥" + data[0].money
            requireView().findViewById<TextView>(R.id.money2).text = "¥" + data[1].money
            requireView().findViewById<TextView>(R.id.money3).text ="¥" + data[2].money
            requireView().findViewById<TextView>(R.id.tvNameOne).text = data[0].nickname
            requireView().findViewById<TextView>(R.id.tvNameTwo).text = data[1].nickname
            requireView().findViewById<TextView>(R.id.tvNameThree).text = data[2].nickname
            requireView().findViewById<TextView>(R.id.liv_1).text = data[0].level_name
            requireView().findViewById<TextView>(R.id.liv_2).text = data[1].level_name
            requireView().findViewById<TextView>(R.id.liv_3).text = data[2].level_name
        }
        // the list below the podium goes on from rank 4 (index 3); shorter lists leave it empty
        if (data.size >= 4) {
            adapter!!.setNewData(bean.data.subList(3, data.size))
        }
    }

}

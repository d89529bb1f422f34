/*
 * Shows one of several paged lists, picked by the integer passed under the POSITION extra: shop
 * orders, withdrawal records, favourites, charge or team income, joined stores, notices or
 * comments. onCreate sets the title, the request path and one adapter for that position, then
 * shuaxin loads page 1; pull-to-refresh calls shuaxin again, and each adapter's load-more listener
 * bumps page and asks CPresenter for the next page. Replies come back through one of three
 * BaseView callbacks: storeView for position 2, commentView for position 12 and recordView for all
 * the others. All lists share the single page counter and the msg empty-state view.
 */
package com.zendeza.fanli.sg.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.LinearLayout

import com.baoyz.widget.PullRefreshLayout
import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.activity.user.TXActivity
import com.zendeza.fanli.sg.adapter.Adapter2
import com.zendeza.fanli.sg.adapter.AdapterUtil
import com.zendeza.fanli.sg.base.BaseActivity
import com.zendeza.fanli.sg.base.BaseView
import com.zendeza.fanli.sg.base.CPresenter
import com.zendeza.fanli.sg.bean.BaseBean
import com.zendeza.fanli.sg.bean.CommentBean
import com.zendeza.fanli.sg.bean.NearbyBean
import com.zendeza.fanli.sg.bean.RecordBean
import com.zendeza.fanli.sg.https.HttpAPI
import com.zendeza.fanli.sg.utils.ToastUtils
import com.zendeza.fanli.sg.utils.Token
import com.zendeza.fanli.sg.view.DividerItemDecoration
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import kotlinx.android.synthetic.main.activity_recy.*

class RecyActivity : BaseActivity() {
    // Read once in onCreate; shuaxin reads it again on every refresh to pick the adapter and
    // request, and recordView checks it for 16.
    var position = 0
    // Set only for position 12; position 2 uses goodAdapter and every other handled position uses
    // recordApadter.
    var mAdapterRecy: BaseQuickAdapter<CommentBean.ResultBean, BaseViewHolder>? = null
    var recordApadter: BaseQuickAdapter<RecordBean.ResultBean, BaseViewHolder>? = null
    var goodAdapter: BaseQuickAdapter<NearbyBean.ResultBean, BaseViewHolder>? = null
    // Path handed to getKitList; it stays empty for positions 2 and 12, which use their own
    // presenter calls.
    var url = ""
    // Filled only for position 12, from the extra written by the three-argument openMain.
    var orderId = ""

    // The order matters: cPresenter and the adapter chosen by the when block must exist before
    // shuaxin runs, because shuaxin dereferences both with !!.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recy)
        position = intent.getIntExtra(POSITION, 0)
        ivBack.setOnClickListener {finish()}
        cPresenter = CPresenter(this)
        pullRefreshLayout.setRefreshStyle(3)
        pullRefreshLayout.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onMove(ismove: Boolean) {}
            // A pull restarts the list from page 1 rather than appending.
            override fun onRefresh() {
               shuaxin()
            }
        })
        review.layoutManager = LinearLayoutManager(this)
        review.addItemDecoration(DividerItemDecoration(this, 1))

        review.addItemDecoration(DividerItemDecoration(this, 2))
        // For example, position 9 sets the offline withdrawal title and the path
        // tixian_list/type/2, and initKit installs an adapter whose data then arrives through
        // recordView.
        when (position) {
            6 -> {
                tvTitle.text="店主订单"
                url = "/api/index/shop_Profit"
                initBusOrder()
            }
            9 -> {
                tvTitle.text="线下提现记录"
                url = "/api/index/tixian_list/type/2"
                initKit()
            }
            5 -> {
                tvTitle.text="线上提现记录"
                url = "/index/main/tixian_log"
                initKit()
            }
            4 -> {
                tvTitle.text="店主提现记录"
                url = "/api/index/tixian_list/type/1"
                initKit()
            }
            7 -> {
                tvTitle.text="我的收藏"
                url = "/index/my/collect_goods_log"
                right_txt.text="清空"
                // Clearing asks the server to drop all favourites and empties the list locally
                // only when the reply code is 200.
                right_txt.setOnClickListener {
                    cPresenter!!.delAllLove( object :BaseView<BaseBean>{
                        override fun error() {
                        }
                        override fun result(bean: BaseBean) {
                            ToastUtils.toast(this@RecyActivity, bean.msg)
                            if(bean.code==200){
                                recordApadter!!.setNull()
                            }
                        }

                    })
                }
                initLove()
            }
            8 -> {
                tvTitle.text="充值收益明细"
                url = "/index/main/charge_income_log"
                right_txt.text="提现"
                right_txt.setOnClickListener {
                    startActivity(Intent(this@RecyActivity, TXActivity::class.java).putExtra("type", "5"))
                }
                initChongOrder()
            }
            2 -> {
                tvTitle.text="我的入住商家"
                msg.text = "暂无入住商家"
                initStore()
            }
            // The path is HttpAPI.GETPIC with id and type segments appended.
            16 -> {
                tvTitle.text=resources.getString(R.string.app_name)+"公告"
                url = HttpAPI.GETPIC + "/id/213/type/time"
                initHot()
            }
            12 -> {
                tvTitle.text="评论列表"
                // The key POSITION + "4" matches the one written by the three-argument openMain.
                orderId = intent.getStringExtra(POSITION + "4")
                msg.text = "暂无评论信息"
                initComm()
            }
            18 -> {
                tvTitle.text="团队收益明细"
                url = "/index/main/charge_income_log/type/2"
                initChongOrder()
            }
        }
        // First load, after the adapter for this position is in place.
        shuaxin()
    }

    private fun initHot() {
        recordApadter = Adapter2.getHotData()
        review.adapter = recordApadter
        recordApadter!!.setOnLoadMoreListener({
            // page is raised before the request, so successive scrolls ask for pages 2, 3 and so
            // on; recordView uses that value to decide between append and replace.
            page++
            cPresenter!!.getKitList(url, page, recordView)
        })
    }

    private fun initStore() {
        goodAdapter = AdapterUtil.getCommentList()

        review.adapter = goodAdapter
        goodAdapter!!.setOnLoadMoreListener({
            page++
            cPresenter!!.getMyStoreList(page, storeView)
        })
    }

    private fun initKit() {
        recordApadter = Adapter2.getRecyKit(this, position)
        review.adapter = recordApadter
        recordApadter!!.setOnLoadMoreListener({
            page++
            cPresenter!!.getKitList(url, page, recordView)
        })
    }

    private fun initLove() {
        // The adapter reports a delete tap with the row's bean, which is passed to saveLove.
        recordApadter = Adapter2.getRecyLove(object : Adapter2.DelDateListener {
            override fun delLove(bean: RecordBean.ResultBean, position: Int) {
                saveLove(bean)
            }
        })
        review.adapter = recordApadter
        recordApadter!!.setOnLoadMoreListener({
            page++
            cPresenter!!.getKitList(url, page, recordView)
        })
    }

    // Sends the item's num_iid (asserted non-null) to getLove and shows the reply message; the row
    // is removed only when the reply code is 400.
    private fun saveLove(infos: RecordBean.ResultBean) {
        cPresenter!!.getLove(infos.num_iid!!, object :BaseView<BaseBean>{
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            override fun result(bean: BaseBean) {
                ToastUtils.toast(this@RecyActivity, bean.msg)
                if(bean.code==400){
                  recordApadter!!.remove(infos)
                }
            }
            override fun error() {
            }
        })

    }

    private fun initBusOrder() {
        recordApadter = Adapter2.getStoreOrder(this, null)
        review.adapter = recordApadter
        recordApadter!!.setOnLoadMoreListener({
            page++
            cPresenter!!.getKitList(url, page, recordView)
        })
    }

    private fun initChongOrder() {
        recordApadter = AdapterUtil.getChongOrder()
        review.adapter = recordApadter
        recordApadter!!.setOnLoadMoreListener({
            page++
            cPresenter!!.getKitList(url, page, recordView)
        })
    }

    // Shared by every RecordBean list: positions 4 to 9, 16 and 18.
    var recordView: BaseView<RecordBean> = object : BaseView<RecordBean> {
        override fun error() {
            recordApadter!!.loadMoreFail()

        }

        override fun result(bean: RecordBean) {
            if (bean.code == 200) {
                // For the notice list, the addtime of the first item is stored through
                // Token.setGgTime.
                if (position == 16) {
                    // remember the time of the newest notice
                    if (bean.result!!.size > 0) {
                        Token.setGgTime(bean.result!![0].addtime)
                    }
                }
                // Page 1 replaces the list and later pages append to it.
                if (page == 1) {
                    recordApadter!!.setNewData(bean.result)
                } else {
                    recordApadter!!.addAll(bean.result)
                }
                // A page of fewer than 5 items counts as the last one. With 3 items, loadMoreEnd
                // stops paging; with 5 or more, loadMoreComplete lets the next scroll request page
                // + 1.
                if (bean.result!!.size < 5) {
                    recordApadter!!.loadMoreEnd()
                } else {
                    recordApadter!!.loadMoreComplete()
                }
            } else {
                // A non-200 reply stops paging. On the first page it also empties the list and
                // shows the server message.
                recordApadter!!.loadMoreEnd()
                if (page == 1) {
                    recordApadter!!.setNewData(null)
                    ToastUtils.toast(this@RecyActivity, bean.msg!!)
                }
            }
        }
    }
    // One counter for whichever list is shown. shuaxin resets it to 1 and the load-more listeners
    // raise it.
    var page = 1

    private fun initComm() {
        // Each row shows the avatar if present, name, date and text, and the score parsed as an
        // int drives the rating view built by setLivit.
        mAdapterRecy = object : BaseQuickAdapter<CommentBean.ResultBean, BaseViewHolder>(R.layout.item_shopcom) {
            override fun convert(helper: BaseViewHolder, item: CommentBean.ResultBean, p: Int) {
                if (item.avatar != null) {
                    AdapterUtil.setImgB(helper.getView<SimpleDraweeView>(R.id.avater), item.avatar)
                }
                helper.setText(R.id.tvName, item.name)
                        .setText(R.id.time, item.date)
                        .setText(R.id.msg, item.content)
                AdapterUtil.setLivit(mContext, Integer.parseInt(item.score!!), helper.getView<LinearLayout>(R.id.livid))
            }
        }
        review.adapter = mAdapterRecy
        mAdapterRecy!!.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            page++
            cPresenter!!.getCommentList(orderId, page, commentView)
        })
    }

    internal var commentView: BaseView<CommentBean> = object : BaseView<CommentBean> {
        // Marking the load as failed lets the adapter offer a retry. msg, the empty-state text,
        // shows only while the list has no rows.
        override fun error() {
            mAdapterRecy!!.loadMoreFail()
            if (mAdapterRecy!!.itemCount == 0) {
                msg.visibility = View.VISIBLE
            } else {
                msg.visibility = View.GONE
            }
        }

        override fun result(bean: CommentBean) {

            if (bean.code == 200) {
                // For comments, a page of fewer than 2 items ends paging. Rows are always
                // appended, since shuaxin has already cleared the adapter before page 1.
                if (bean.result!!.size < 2) {
                    mAdapterRecy!!.loadMoreEnd()
                } else {
                    mAdapterRecy!!.loadMoreComplete()
                }
                mAdapterRecy!!.addData(bean.result!!)
            } else {
                mAdapterRecy!!.loadMoreEnd()
            }
            // The empty-state text tracks the row count after every reply, success or not.
            if (mAdapterRecy!!.itemCount == 0) {
                msg.visibility = View.VISIBLE
            } else {
                msg.visibility = View.GONE
            }
        }
    }
    // Same pattern as commentView, for the joined-store list of position 2.
    internal var storeView: BaseView<NearbyBean> = object : BaseView<NearbyBean> {
        override fun error() {
            goodAdapter!!.loadMoreFail()
            if (goodAdapter!!.itemCount == 0) {
                msg.visibility = View.VISIBLE
            } else {
                msg.visibility = View.GONE
            }
        }

        override fun result(bean: NearbyBean) {

            if (bean.code == 200) {
                if (bean.result!!.size < 2) {
                    goodAdapter!!.loadMoreEnd()
                } else {
                    goodAdapter!!.loadMoreComplete()
                }
                goodAdapter!!.addData(bean.result!!)
            } else {
                goodAdapter!!.loadMoreEnd()
            }
            if (goodAdapter!!.itemCount == 0) {
                msg.visibility = View.VISIBLE
            } else {
                msg.visibility = View.GONE
            }
        }
    }

    // Resets page, clears the adapter of the current position and requests page 1 with that
    // position's callback.
    private fun shuaxin() {
        page = 1

        when (position) {
            2 -> {
                goodAdapter!!.setNull()
                cPresenter!!.getMyStoreList(page, storeView)
            }
            12 -> {
                mAdapterRecy!!.setNull()
                cPresenter!!.getCommentList(orderId, page, commentView)
            }
            else -> {
                recordApadter!!.setNull()
                cPresenter!!.getKitList(url, page, recordView)
            }
        }
        // The spinner is hidden as soon as the request is sent, not when its reply arrives.
        pullRefreshLayout.isRefreshing = false

    }

    override fun addActivity() {

    }

    override fun initView() {

    }

    override fun initData() {

    }

    // POSITION is both the extra key for the screen number and the prefix of the orderId key.
    companion object {
        val POSITION = "RecyActivity"
        fun openMain(context: Context, position: Int) {
            val istWell = Intent(context, RecyActivity::class.java)
            istWell.putExtra(POSITION, position)
            // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity.
            istWell.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(istWell)
        }

        /**
         * Adds the order id needed by the comment list, position 12, under the key POSITION + "4".
         */
        fun openMain(context: Context, position: Int, orderId: String) {
            val istWell = Intent(context, RecyActivity::class.java)
            istWell.putExtra(POSITION, position)
            istWell.putExtra(POSITION + "4", orderId)
            istWell.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(istWell)

        }

    }
}

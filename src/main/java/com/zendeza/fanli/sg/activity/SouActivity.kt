/*
 * Runs a goods search screen that pages results from `cPresenter.getSearchGoods` into a
 * RecyclerView, shown either as a single-column list or as a two-column grid. Every trigger (the
 * Enter key, the go button, pull-to-refresh, the platform radio group, the sort view, the coupon
 * toggle, the clipboard dialog and load-more) changes the shared state `page`, `keyword`,
 * `goods_type`, `type` or `parame`, then calls `shuaxin`. `shuaxin` writes that state into
 * `parame` and sends the request. `goodsView` receives the reply and passes it through
 * `setDataAll` and `setDataList` into whichever adapter `setAdapterState` last built.
 */
package com.zendeza.fanli.sg.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v7.widget.GridLayoutManager
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View

import com.baoyz.widget.PullRefreshLayout
import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.adapter.AdapterUtil
import com.zendeza.fanli.sg.base.BaseActivity
import com.zendeza.fanli.sg.base.BaseView
import com.zendeza.fanli.sg.base.CPresenter
import com.zendeza.fanli.sg.bean.HomeTypeListBean
import com.zendeza.fanli.sg.dialog.SelftaoSearchDialog
import com.zendeza.fanli.sg.utils.Logger
import com.zendeza.fanli.sg.utils.StringUtils
import com.zendeza.fanli.sg.utils.Token
import com.zendeza.fanli.sg.view.SortView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import kotlinx.android.synthetic.main.activity_sou.*

class SouActivity : BaseActivity() {
    // Used only while `isLine` is true; `goodAdapter2` serves the grid. `setAdapterState` rebuilds
    // them, and only the one for the current layout is attached to `recyc`.
    private var goodAdapter: BaseQuickAdapter<HomeTypeListBean.ResultBean, BaseViewHolder>? = null
    private var goodAdapter2: BaseQuickAdapter<HomeTypeListBean.ResultBean, BaseViewHolder>? = null
    
    // Read only in `setDataList`. When it is 1, the list page replaces or appends rows by whether
    // `min_id` is empty instead of by `page`.
    var option: Int= 0
    // Kept across requests, so `has_coupon` stays in effect until toggled again, while `page`,
    // `keyword`, `goods_type` and `sort` are overwritten on each `shuaxin`.
    var parame: HashMap<String, String> = HashMap()
    var keyword = ""
    private var isLine = true
    // Set to "1" on a new keyword and to "" on a platform change. It only affects results when
    // `option` is 1.
    var min_id = ""
    var page: Int = 1
    // Both outcomes clear the loading dialog and refresh spinner. On a non-200 code, page 1
    // empties the lists, and `loadMoreEnd` stops further page requests.
    var goodsView: BaseView<HomeTypeListBean> = object : BaseView<HomeTypeListBean> {
        override fun result(bean: HomeTypeListBean) {
            dismissLoading()
            pullRefreshLayout.setRefreshing(false)
            if (bean.code == 200) {
                setDataAll(bean)
            } else {
                goodAdapter2?.let {
                    if (page == 1) {
                        it.setNull()
                    }
                    it.loadMoreEnd()
                }
                goodAdapter?.let {
                    if (page == 1) {
                        it.setNull()
                    }
                    it.loadMoreEnd()
                }
            }
        }

        // Unlike the non-200 path, a failure also refreshes the empty-result hint.
        override fun error() {
            dismissLoading()
            pullRefreshLayout.setRefreshing(false)
            goodAdapter2?.let {
                if (page == 1) {
                    it.setNull()
                }
                it.loadMoreEnd()
            }
            goodAdapter?.let {
                if (page == 1) {
                    it.setNull()
                }
                it.loadMoreEnd()
            }
            setMsgTv()
        }
    }
    companion object {
        val POSITION = "SouActivity"
        /**
         * The keyword is stored under `POSITION` and the type under `POSITION + 1`, i.e.
         * "SouActivity1". That is the same key `onCreate` reads as `POSITION+"1"`.
         */
        fun openMain(context: Context,keyword: String,goods_type:String) {
            val intent = Intent(context, SouActivity::class.java)
            intent.putExtra(POSITION,keyword)
            intent.putExtra(POSITION+ 1,goods_type)
            // Required when `context` is not an Activity, such as an application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    // Sort key chosen in `SortView`, sent as the "sort" parameter.
    private var type = "0"
    override fun addActivity() {
    }

    // Overwritten from the intent in `onCreate`, then changed by the radio group or clipboard
    // dialog.
    private var goods_type = "1"
    override fun initView() {

    }

    // The clipboard check runs one second after each resume. `onPause` removes the pending
    // runnable so it never fires while the screen is paused.
    private val taoHandler = Handler(Looper.getMainLooper())
    private val taoRunnable = Runnable { getTaoInfo() }

    override fun onResume() {
        isShow = false
        super.onResume()
        taoHandler.postDelayed(taoRunnable, 1000)

    }

    override fun onPause() {
        taoHandler.removeCallbacks(taoRunnable)
        super.onPause()
    }

    // Reads the clipboard and returns early for text `StringUtils.isMobile` accepts, empty text,
    // or text `Token.isBCopy` reports as already used. Otherwise it offers the text as a search.
    fun getTaoInfo() {
        val activity = this@SouActivity
        var copy = StringUtils.getCopy(activity)
        if (StringUtils.isMobile(copy)) return
        if (!TextUtils.isEmpty(copy)) {
            if (Token.isBCopy(copy)) {//如果已经使用 则不再提示
                return
            }
            Logger.e("SelftaoSearchDialog", "SelftaoSearchDialog ==$copy")
            val i = copy.indexOf("http")
            if (i != -1) {
                copy = copy.substring(0, i)
            }
            Logger.e("SelftaoSearchDialog", "SelftaoSearchDialog22 ==$copy")
            // Text that starts with "http" leaves nothing to search.
            if (copy == "") return
            SelftaoSearchDialog(activity, copy, object :
                SelftaoSearchDialog.TaoSearchListener {
                override fun data(s1: String) {
                    // Starts a fresh page-1 search for the copied text. If checking the radio
                    // button changes the selection, the group listener then sends another page-1
                    // request with `min_id` cleared.
                    min_id = "1"
                    keyword = copy
                    goods_type = s1
                    page = 1
                    shuaxin()
                    when (goods_type) {
                        "1" -> rbTB.isChecked = true
                        "2" ->  rbQuan.isChecked = true
                        "3" -> rbPDD.isChecked = true
                        "4" -> rbJD.isChecked = true
                        "5" ->  rbQW.isChecked = true
                    }

                }
            }).show()
        }
    }

    // Picks the hint text by `goods_type` and shows it only when the active adapter has no rows.
    // An exception, including one from a null adapter, is caught and logged.
    internal fun setMsgTv() {
        try {
            if (msg == null) return
            if (goods_type == "5") {
                msg.text = "【您可以尝试点击拼多多进行搜索哦】"
            } else {
                msg.text = "【您可以尝试点击淘宝进行搜索哦】"
            }
            if (isLine) {
                if (goodAdapter!!.data.size > 0) {
                    msg.visibility = View.GONE
                } else {
                    msg.visibility = View.VISIBLE
                }
            }
            if (!isLine) {

                if (goodAdapter2!!.data.size > 0) {
                    msg.visibility = View.GONE
                } else {
                    msg.visibility = View.VISIBLE
                }

            }
        } catch (e: Exception) {
            Logger.e("ffffffff", "ssssss== $e")
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sou)
        initDialog()
        // Both extras must be present, as `openMain` supplies them. A missing one yields null for
        // a non-null String.
        keyword = intent.getStringExtra(POSITION)
        goods_type = intent.getStringExtra(POSITION+"1")
        cPresenter = CPresenter(this@SouActivity)
        back.setOnClickListener {
            finish()
        }
        spend_serach.setText(keyword)
        // `Token.ifShow` decides whether the platform radio row is offered at all.
        if (!Token.ifShow){
            llRG.visibility = View.GONE
        }else{
            llRG.visibility = View.VISIBLE
        }
        val view = SortView(this@SouActivity)
        view.setLickListener(object : SortView.SortonCLickListener {
            override fun onClick(type: String, ivState: Boolean) {
                Logger.e("SortonCLickListener", "type == $type")
                this@SouActivity.type = type
                // `ivState` selects the layout. The adapters are rebuilt only when it differs from
                // the current one, while the sort change always restarts at page 1.
                if (isLine != ivState) {
                    isLine = ivState
                    setAdapterState()
                }
                page = 1
                shuaxin()
            }
        })
        search_cate.addView(view)

        /*
          添加事件
      */
        spend_serach.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                //判断是否是回车键
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    //判断是否是按下，避免执行两次(按下和弹起)
                    if (event!!.action === KeyEvent.ACTION_DOWN) {
                        val text = StringUtils.getText(spend_serach)
                        if (!TextUtils.isEmpty(text)) {
                            min_id = "1"
                            keyword = text
                            page = 1
                            shuaxin()
                        } else {
                            toastMsg("请先输入搜索内容")
                        }
                        // Consumes Enter on key-down only, so the key-up event does not search a
                        // second time.
                        return true
                    }
                }
                return false
            }
        })

        /*
            点击事件
        */
        goBtn.setOnClickListener {
            val text = StringUtils.getText(spend_serach)
            if (!TextUtils.isEmpty(text)) {
                min_id = "1"
                keyword = text
                page = 1
                shuaxin()
            } else {
                toastMsg("请先输入搜索内容")
            }
        }

        pullRefreshLayout.setRefreshStyle(3)
        pullRefreshLayout.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                page = 1
                shuaxin()
            }

            override fun onMove(ismove: Boolean) {}
        })

        // Runs before the group listener is set below, so preselecting the intent's type sends no
        // request.
        when (goods_type) {
            "1" -> rbTB.isChecked = true
            "2" ->  rbQuan.isChecked = true
            "3" -> rbPDD.isChecked = true
            "4" -> rbJD.isChecked = true
            "5" ->  rbQW.isChecked = true
        }

        // Flips the selected state and the `has_coupon` flag together, then reloads from page 1
        // with the new filter.
        souImg.setOnClickListener {
        if (souImg.isSelected){
            souImg.isSelected = false
            parame.put("has_coupon", "false")
        }else{
            souImg.isSelected = true
            parame.put("has_coupon", "true")
        }
        page = 1
        shuaxin()
        }

        rgroup.setOnCheckedChangeListener { group, checkedId ->
            when(checkedId){
                R.id.rbTB -> {
                    goods_type = "1"
                }
                R.id.rbQuan -> {
                    goods_type = "2"
                }
                R.id.rbPDD -> {
                    goods_type = "3"
                }
                R.id.rbJD -> {
                    goods_type = "4"
                }
                R.id.rbQW -> {
                    goods_type = "5"
                }
            }
            // A platform change rebuilds the adapter, which empties both lists before the new
            // page-1 request.
            setAdapterState()
            page = 1
            min_id = ""
            shuaxin()
        }

        // The adapter must exist before the first reply arrives, because `setDataList` drops
        // results when the active adapter is null.
        setAdapterState()
        shuaxin()

    }
    // Central request step. It echoes the keyword into the field, records it in history, and on
    // page 1 clears the lists and shows loading. It relies on `cPresenter` being set in
    // `onCreate`.
    fun shuaxin(){
        spend_serach.setText(keyword)
        Token.addHistory(keyword)
        goodAdapter2?.apply {
            if (page == 1) {
                setNull()
            }
        }
        goodAdapter?.apply {
            if (page == 1) {
                setNull()
            }
        }
        if (page == 1) {
            showLoading()
        }
        parame["page"] = page.toString()
        parame["keyword"] = keyword
        parame["goods_type"] = goods_type
        parame["sort"] = "" + type
        cPresenter!!.getSearchGoods(parame, goodsView)
    }
    override fun onSaveInstanceState(outState: Bundle?) {
        // Keeps a keyword typed after launch. `onRestoreInstanceState` runs after `onCreate`, so
        // it replaces the value read from the intent.
        outState!!.putString("keyword", keyword)
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)
        keyword = savedInstanceState!!.getString("keyword")
    }

    // Called from `result` only with code 200, so its else branch mirrors the handling in
    // `result`.
    private fun setDataAll(homeTypeListBean: HomeTypeListBean) {
        if (page == 1) {
            pullRefreshLayout.setRefreshing(false)
        }
        if (homeTypeListBean.code == 200) {
            val count = homeTypeListBean.count
            val result = homeTypeListBean.result
            setDataList(count, result)

        } else {
            goodAdapter2?.let {
                if (page == 1) {
                    it.setNull()
                }
                it.loadMoreEnd()
            }
            goodAdapter?.let {
                if (page == 1) {
                    it.setNull()
                }
                it.loadMoreEnd()
            }

        }
    }

    // Page 1 replaces the rows and later pages append. Fewer than 8 results marks the end, e.g. 5
    // results calls `loadMoreEnd`, while 8 calls `loadMoreComplete` and allows the next page.
    private fun setDataList(num: Int, result: List<HomeTypeListBean.ResultBean>) {

        if (isLine) {
            goodAdapter?.let {
                when (option) {
                    1 -> {
                        if (min_id == "") {
                            it.setNewData(result)
                        } else {
                            it.addAll(result)
                        }
                    }
                    else -> {
                        if (page == 1) {
                            it.setNewData(result)
                        } else {
                            it.addAll(result)
                        }
                    }

                }
                if (result.size < 8) {
                    it.loadMoreEnd()
                }else{
                    it.loadMoreComplete()
                }
            }

        } else {
            goodAdapter2?.let {
                if (page == 1) {
                    it.setNewData(result)
                } else {
                    it.addAll(result)
                }
                if (result.size < 8) {
                    it.loadMoreEnd()
                }else{
                    it.loadMoreComplete()
                }
            }
        }
        setMsgTv()

    }

    // Empties both existing adapters, then builds a fresh one for the current layout on a
    // `GridLayoutManager` with 1 span for the list or 2 for the grid.
    private fun setAdapterState() {
        val manager = GridLayoutManager(this@SouActivity, 2)
        goodAdapter?.setNull()
        goodAdapter2?.setNull()
        if (isLine) {
            manager.spanCount = 1
            recyc.layoutManager = manager
            goodAdapter = AdapterUtil.getHomeAllList(this@SouActivity) {
                // Copies `num_iid` into `item_id` when it is missing, then opens the detail screen
                // for the tapped item.
                if (it.item_id == null) {
                    it.item_id = it.num_iid
                }
                GoodDetailsActivity.openMain(this@SouActivity, it.num_iid,it.goods_type,it.fanli_money,it.upgrade_money)
            }
            recyc.adapter = goodAdapter
            goodAdapter!!.setOnLoadMoreListener(loadMore)
        } else {
            manager.spanCount = 2
            recyc.layoutManager = manager
            goodAdapter2 = AdapterUtil.getHomeAllLists(this@SouActivity) {
                if (it.item_id == null) {
                    it.item_id = it.num_iid
                }
                GoodDetailsActivity.openMain(this@SouActivity, it.num_iid,it.goods_type,it.fanli_money,it.upgrade_money)
            }
            recyc.adapter = goodAdapter2
            goodAdapter2!!.setOnLoadMoreListener(loadMore)
        }

    }

    // Shared by both adapters. Because `page` is above 1, `shuaxin` keeps the current rows and
    // shows no loading dialog, and `setDataList` appends the reply.
    internal var loadMore: BaseQuickAdapter.RequestLoadMoreListener =
        BaseQuickAdapter.RequestLoadMoreListener {
            page++
            shuaxin()
        }

    override fun initData() {
    }
}

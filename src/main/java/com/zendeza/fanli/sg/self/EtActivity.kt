/*
 * Lets the user fill in name, phone, detailed address, region and a default flag, then sends them
 * through CPresenter to add an address or update the given one. An existing address can also be
 * deleted after a confirm dialog. When editing, the stored details are fetched first and fill the
 * form through detView. Every write ends in saveView, which on success sets RESULT_OK and closes
 * the screen.
 */
package com.zendeza.fanli.sg.self

import android.app.Activity
import android.content.Intent
import android.view.View
import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.activity.CityListActivity
import com.zendeza.fanli.sg.base.BaseActivity
import com.zendeza.fanli.sg.base.BaseView
import com.zendeza.fanli.sg.base.CPresenter
import com.zendeza.fanli.sg.bean.AreaDetailBean
import com.zendeza.fanli.sg.bean.AreaListBean
import com.zendeza.fanli.sg.bean.BaseBean
import com.zendeza.fanli.sg.bean.CityBean
import com.zendeza.fanli.sg.dialog.SelfDialog
import com.zendeza.fanli.sg.utils.StringUtils
import com.zendeza.fanli.sg.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_et.*

/**
 * 编辑收货地址: adds an address (started plainly, request 33) or edits / deletes the one given to
 * openMain. The region comes from CityListActivity.
 */
class EtActivity : BaseActivity() {

    /** The address being edited; null when adding. */
    private var item: AreaListBean.ResultBean? = null
    // The three region ids start empty and are replaced together, either by a picker result or by
    // the fetched detail; save checks only area_id.
    private var province_id = ""
    private var city_id = ""
    private var area_id = ""
    // Default-address flag as the text "1" or "0", sent unchanged in the save params.
    private var state = "0"
    private var selfDialog: SelfDialog? = null

    override fun initView() {
        setContentView(R.layout.activity_et)
    }

    override fun initData() {
        // Set before the edit branch below, which already uses it.
        cPresenter = CPresenter(this)
        // Null when the extra is absent, which is the add flow.
        item = intent.getSerializableExtra(POSITION) as AreaListBean.ResultBean?
        ivBack.setOnClickListener { finish() }
        tvArea.setOnClickListener {
            // Request code 24 is not checked on return; onActivityResult reacts to result code 32
            // instead.
            startActivityForResult(Intent(this, CityListActivity::class.java), 24)
        }
        ivMoren.setOnClickListener { setState(if (state == "1") "0" else "1") }
        tvSave.setOnClickListener { save() }
        if (item == null) {
            tvTitle.text = "新增收货地址"
            tvDel.visibility = View.GONE
        } else {
            tvTitle.text = "编辑收货地址"
            tvDel.visibility = View.VISIBLE
            tvDel.setOnClickListener { delete() }
            // Both non-null assertions throw if the passed address has no id.
            cPresenter.getAddressDet(item!!.id!!, detView)
        }
        // Shows the icon for the starting "0"; a fetched detail later calls setState again with
        // its own value.
        setState(state)
    }

    private fun setState(state: String) {
        this.state = state
        ivMoren.setImageResource(if (state == "1") R.mipmap.morendizhi2 else R.mipmap.morendizhi1)
    }

    private val detView = object : BaseView<AreaDetailBean> {
        override fun result(bean: AreaDetailBean) {
            val result = bean.result
            // Here the code is compared as the string "200", while saveView compares BaseBean's
            // code with the number 200.
            if (bean.code != "200" || result == null) {
                ToastUtils.toast(this@EtActivity, bean.msg)
                return
            }
            etName.setText(result.name)
            etPhone.setText(result.phone)
            etAddress.setText(result.address)
            tvArea.text = "${result.province ?: ""}${result.city ?: ""}${result.area ?: ""}"
            province_id = result.province_id ?: ""
            city_id = result.city_id ?: ""
            area_id = result.area_id ?: ""
            setState(result.state ?: "0")
        }

        // A failed fetch leaves the form empty and shows no message.
        override fun error() {}
    }

    /** Result of adding, updating or deleting: the list reloads when this screen closes. */
    private val saveView = object : BaseView<BaseBean> {
        override fun result(bean: BaseBean) {
            // Called on both paths so the indicator shown by save never stays up.
            dismissLoading()
            if (bean.code == 200) {
                // Lets a screen that started this one for a result reload its list.
                setResult(RESULT_OK)
                finish()
            } else {
                ToastUtils.toast(this@EtActivity, bean.msg)
            }
        }

        override fun error() {
            dismissLoading()
        }
    }

    private fun save() {
        // Checks run in order: name, address and region share one message, then the phone format.
        // So with an empty name and a blank phone only the first message appears.
        if (StringUtils.getText(etName).isEmpty() || StringUtils.getText(etAddress).isEmpty() || area_id.isEmpty()) {
            toastMsg("请完善信息")
            return
        }
        if (!StringUtils.isMobile(StringUtils.getText(etPhone))) {
            toastMsg("请输入正确手机号码")
            return
        }
        val params = HashMap<String, String>()
        params["name"] = StringUtils.getText(etName)
        params["phone"] = StringUtils.getText(etPhone)
        params["province_id"] = province_id
        params["city_id"] = city_id
        params["area_id"] = area_id
        params["address"] = StringUtils.getText(etAddress)
        params["state"] = state
        showLoading()
        // Adding and editing send the same seven keys; editing adds address_id and uses a
        // different presenter call.
        if (item == null) {
            cPresenter.getsaveArea(params, saveView)
        } else {
            params["address_id"] = item!!.id!!
            cPresenter.getsUpArea(params, saveView)
        }
    }

    private fun delete() {
        // One dialog is reused; its listeners are set again on each call, replacing the previous
        // ones.
        if (selfDialog == null) {
            selfDialog = SelfDialog(this)
        }
        selfDialog!!.setTitle("确定删除该地址吗?")
        selfDialog!!.setNoOnclickListener { selfDialog!!.dismiss() }
        selfDialog!!.setYesOnclickListener {
            selfDialog!!.dismiss()
            // Deletion reports through saveView, so success closes the screen exactly as a save
            // does.
            cPresenter.getDelAddress(item!!.id!!, saveView)
        }
        selfDialog!!.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The three extras are cast without null checks, so a result of 32 without them throws
        // here.
        if (resultCode == 32 && data != null) {
            val sheng = data.getSerializableExtra("shengname") as CityBean.ResultBean
            val shi = data.getSerializableExtra("shiname") as CityBean.ResultBean
            val qu = data.getSerializableExtra("quname") as CityBean.ResultBean
            tvArea.text = "${sheng.name}${shi.name}${qu.name}"
            // A null id becomes "", which save's area_id check then rejects.
            province_id = sheng.id ?: ""
            city_id = shi.id ?: ""
            area_id = qu.id ?: ""
        }
    }

    override fun addActivity() {
    }

    companion object {
        /**
         * Extra key shared by openMain and initData.
         */
        val POSITION = "EtActivity"

        /** Opens the editor for an existing address. */
        fun openMain(activity: Activity, item: AreaListBean.ResultBean) {
            activity.startActivity(Intent(activity, EtActivity::class.java).putExtra(POSITION, item))
        }
    }
}

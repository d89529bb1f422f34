/*
 * Fragment for the verification-code step of registration, inflating the activity_register layout
 * and relabelling it for code entry. When the code view reports complete input, the code goes into
 * RegisterActivity.ycode and RegisterActivity.option decides the button: option 0 sends a
 * registration request through cPresenter, and option 1 only relabels the button. infoView
 * receives the request's outcome, saves the token and id on success and shows a RegDialog whose
 * callbacks either forward to onRegister or open MainActivity. The host must set onRegister, and
 * onViewCreated must run first because it creates cPresenter.
 */
package com.zendeza.fanli.sg.fragment.register

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.zendeza.fanli.sg.MainActivity
import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.activity.store.RegisterActivity
import com.zendeza.fanli.sg.base.BaseFragment
import com.zendeza.fanli.sg.base.BaseView
import com.zendeza.fanli.sg.base.CPresenter
import com.zendeza.fanli.sg.base.MyApp
import com.zendeza.fanli.sg.bean.BaseBean
import com.zendeza.fanli.sg.dialog.RegDialog
import com.zendeza.fanli.sg.utils.Logger
import com.zendeza.fanli.sg.utils.SPUtils
import com.zendeza.fanli.sg.utils.StringUtils
import com.zendeza.fanli.sg.utils.ToastUtils
import com.zendeza.fanli.sg.view.CustomerCodeView
import kotlinx.android.synthetic.main.activity_register.view.*

// TODO: Rename parameter arguments, choose names that match
// the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class YzmFragment : BaseFragment {
    /**
     * Set by the host. While it is null, the back button and the dialog's go action do nothing
     * because of the safe calls.
     */
    var onRegister: OnRegister? = null
    var editContent: String = ""

    /**
     * Holds the dialog shown after a successful option-0 registration.
     */
    var dialog: RegDialog? = null
    constructor()

    override fun initView(): View {
        return View.inflate(getContext(), R.layout.activity_register, null)
    }

    override fun initData() {
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created here rather than in initData, so the submit click relies on this having run.
        // context!! throws if the fragment is detached.
        cPresenter = CPresenter(context!!)
        getView().typeTxt.text = "输入验证码"
        getView().btn.text = "请输入正确验证码"
        getView().txt.text = "邀请您加入" + resources.getString(R.string.app_name)
        getView().yzmLl.visibility = View.VISIBLE
        getView().back.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                onRegister?.back()
            }

        })
        getView().editCode.setInputCompleteListener(object : CustomerCodeView.InputCompleteListener{
            override fun inputComplete() {
                // Copied into the shared RegisterActivity.ycode so the request map below reads the
                // same code.
                editContent = getView().editCode.editContent.toString()
                RegisterActivity.ycode = editContent
                getView().btn.setBackgroundResource(R.drawable.bg_taobao_btn)
                // Any option other than 0 or 1 leaves the button's text and listener as they were.
                when (RegisterActivity.option) {
                    0  ->{
                        getView().btn.text = "下一步"
                        // A new listener replaces the old one on each completed input. The
                        // RegisterActivity fields are read at click time, not when the listener is
                        // set.
                        getView().btn.setOnClickListener{
                            val map = HashMap<String, String>()
                            map["phone"] = RegisterActivity.phone
                            map["id"] = RegisterActivity.yqm
                            map["code"] = RegisterActivity.ycode
                            // The WeChat fields are added only when wxInfo exists, so a plain
                            // phone registration sends just phone, id and code.
                            if (MyApp.wxInfo!=null){
                                map["weixin_name"] = MyApp.wxInfo!!.nickname
                                map["wx_unionid"] = MyApp.wxInfo!!.unionid
                                map["weixin_avatar"] = MyApp.wxInfo!!.headimgurl
                            }
                            // The loading state is cleared in both result and error of infoView.
                            showLoding()
                            cPresenter!!.getRegister(map, infoView)
                        }
                    }

                    1  -> {
                        getView().btn.text = "确定"
                        getView().btn.setOnClickListener{}
                    }
                }
            }

            override fun deleteContent(isDelete: Boolean) {
            }

        })
        getView().close.setOnClickListener{
            getView().editCode.clearEditText()
        }

        // Hidden, yet it keeps a working click listener if it is shown later.
        getView().tvCopy2.visibility = View.GONE
        getView().tvCopy2.setOnClickListener {
            // only the first 4 characters of the clipboard text are used as the code
            var copy = StringUtils.getCopy(activity!!).trim()
            // A clipboard text of " 123456 " becomes "123456" after trim and "1234" after the cut.
            // Shorter text is kept whole, and an empty result triggers the toast instead.
            if(copy.length > 4){
                copy = copy.substring(0,4)
            }
            Logger.e("czy","-----copy---$copy")
            if(TextUtils.isEmpty(copy)){
                ToastUtils.toast(context!!,"请先去复制")
            }else{
                getView().editCode.setContent(copy)
            }

        }
    }
    /**
     * Shared callback for getRegister.
     */
    var infoView: BaseView<BaseBean> = object : BaseView<BaseBean> {
        override fun result(model: BaseBean) {
            dismissLoading()
            // Only code2 200 counts as success. Any other code shows the server's msg.
            if (model.code2 == 200) {
                when (RegisterActivity.option) {
                    0 -> {
                        //保存token
                        SPUtils.saveToken(model.result.token)

                        //保存id
                        SPUtils.saveID(model.result.id)
                        dialog = RegDialog(context!!, object : RegDialog.OnClick {
                            override fun go() {
                                onRegister?.onClick()
                            }

                            override fun dismiss() {
                                // Dismissing the dialog goes to MainActivity and closes the
                                // registration activity.
                                startActivity(Intent(context, MainActivity::class.java))
                                activity!!.finish()
                            }
                        })

                        dialog!!.show()
                    }
                    1 -> {
                        // Option 1 closes the activity without saving anything.
                        activity!!.finish()
                    }
                }

            } else {
                ToastUtils.toast(context, model.msg)
            }

        }

        override fun error() {
            dismissLoading()
        }
    }

    /**
     * go() forwards the dialog's go action, and back() the back button.
     */
    interface OnRegister {
        fun onClick()
        fun back()
    }

}

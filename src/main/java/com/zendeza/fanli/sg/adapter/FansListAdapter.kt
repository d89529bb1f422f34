/*
 * Binds a fan row with the avatar, a shortened nickname, the last time, the order count, the
 * referral count and the mobile number. Tapping the row fetches the fan's monthly figures through
 * the presenter, copies them into the shared item when the code is 200, and then shows
 * FansInfoDialog. The fan button opens the WeChat dialog, or shows a toast when both WeChat fields
 * are empty.
 */
package com.zendeza.fanli.sg.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.base.BaseView
import com.zendeza.fanli.sg.base.CPresenter
import com.zendeza.fanli.sg.bean.BaseBean
import com.zendeza.fanli.sg.bean.HomeCateBean
import com.zendeza.fanli.sg.dialog.FansInfoDialog
import com.zendeza.fanli.sg.utils.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView

class FansListAdapter(private val cPresenter: CPresenter?, @field:SuppressLint("RestrictedApi") private val activity: Activity,  layoutId: Int) :
        BaseQuickAdapter<HomeCateBean.ResultBean,BaseViewHolder>(layoutId) {
    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder?, item: HomeCateBean.ResultBean?, position:Int) {
        AdapterUtil.setImgB(helper!!.getView<SimpleDraweeView>(R.id.head_pic), item!!.avatar)
        item.nickname
        // Names longer than 8 characters are cut to their first 5 plus "...", so "abcdefghi" (9)
        // shows as "abcde...", while an 8-character name stays whole.
        val nick = if (item.nickname.length > 8) {
            item.nickname.substring(0, 5) + "..."
        } else {
            item.nickname
        }
        helper
                .setText(R.id.name, nick)
                .setText(R.id.time, item.prevtime)
                .setText(R.id.orders, item.self_order_num.toString() + "单\n本月出单")
                .setText(R.id.fans_num, item.fans.toString() + "人\n推荐人数")
                .setText(R.id.mobile, "(" + item.mobile + ")")
                .setOnClickListener(R.id.all) {
                    cPresenter!!.getFansInfo(item.id, object : BaseView<BaseBean> {
                        override fun result(bean: BaseBean) {
                            // Only a 200 reply updates the item; any other code leaves the earlier
                            // monthly values in place.
                            if (bean.code == 200) {
                                item.this_month = bean.result.this_month
                                item.last_one_month_num = bean.result.last_one_month_num
                            }
                            // The dialog is built from the same item object, so it shows the
                            // values merged in just above.
                            FansInfoDialog(activity, item).show()
                        }

                        override fun error() {

                        }
                    })
                }
                .setOnClickListener(R.id.fan, object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // Both fields must be empty strings for the toast; otherwise both values
                        // go to the dialog as they are.
                        if (item.weixin_user == "" && item.weixin_erweima == "") {
                            ToastUtils.toast(mContext, "此用户未上传微信信息")
                        } else {
                            Adapter2.dialogWX(activity, item.weixin_user, item.weixin_erweima)
                        }
                    }
                })



    }


}

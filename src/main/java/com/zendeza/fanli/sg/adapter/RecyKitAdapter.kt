/*
 * Binds payout records to list rows: account, time, payee name and amount, plus a label and fee
 * picked by the constructor's option and a status text and colour mapped from state_name. Views
 * that some records change, such as info and ll4, are reset on every bind because rows are
 * recycled.
 */
package com.zendeza.fanli.sg.adapter

import android.app.Activity
import android.view.View
import android.widget.TextView

import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.bean.RecordBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class RecyKitAdapter(private val option: Int, private var activity: Activity, layoutResId: Int) : BaseQuickAdapter<RecordBean.ResultBean, BaseViewHolder>(layoutResId){

    override fun convert(helper: BaseViewHolder?, item: RecordBean.ResultBean?, position: Int) {
        val monL = helper!!.getView<View>(R.id.monL)
        // monL is hidden for every row here, so the later null check on money only hides it again.
        monL.visibility = View.GONE
        helper.setText(R.id.account, item!!.payee_account)
            .setText(R.id.time, item.add_time)
            .setText(R.id.real_name, item.payee_real_name)
            .setText(R.id.tl, item.pay_money + " 元")

        if (item.money == null){
            val money = helper.getView<View>(R.id.monL)
            money.visibility = View.GONE
        }

        val ll4 = helper.getView<View>(R.id.ll4)
        ll4.visibility = View.VISIBLE
        // Options 9 and 4 get a fixed label and show charge as the fee. Any other option uses the
        // record's own state_type as the label and shouxufei as the fee.
        when (option){
            9 -> {
                helper.setText(R.id.type,"线下提现：")
                helper.setText(R.id.sx_money,item.charge+"元")
            }
            4 -> {
                helper.setText(R.id.type,"店主提现：")
                helper.setText(R.id.sx_money,item.charge+"元")
            }
            else -> {
                helper.setText(R.id.type,item.state_type+":")
                helper.setText(R.id.sx_money,item.shouxufei+"元")
            }
        }
        // Hidden by default; only the rejected branch shows it with the reason, so a recycled row
        // never keeps an old reason.
        val info = helper.getView<View>(R.id.info)
        info.visibility = View.GONE
        // Both completed and withdrawn map to the same arrived text in green. In-progress becomes
        // processing in yellow. Unknown values are shown as received with the colour left
        // unchanged. The elvis branch runs only when state_name is null, because the let block
        // returns Unit.
        item.state_name?.let {
            when(it){
                "已完成"->{
                    helper.setText(R.id.state,"已到账")
                    helper.getView<TextView>(R.id.state).setTextColor(activity.resources.getColor(R.color.green))
                }
                "已拒绝"->{
                    helper.setText(R.id.state,"已拒绝")
                    helper.setText(R.id.reston,item.reason)
                    info.visibility = View.VISIBLE
                    helper.getView<TextView>(R.id.state).setTextColor(activity.resources.getColor(R.color.red))
                }
                "已提现"->{
                    helper.setText(R.id.state,"已到账")
                    helper.getView<TextView>(R.id.state).setTextColor(activity.resources.getColor(R.color.green))
                }
                "提现中"->{
                    helper.setText(R.id.state,"处理中")
                    helper.getView<TextView>(R.id.state).setTextColor(activity.resources.getColor(R.color.yell))
                }
                else->{
                    helper.setText(R.id.state,item.state_name)
                }
            }

        }?:helper.setText(R.id.state,item.state_name)
    }
}

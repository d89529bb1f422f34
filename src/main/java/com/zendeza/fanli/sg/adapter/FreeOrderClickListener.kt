/*
 * Handles a tap on a free-order row by opening a SelfBuDialog. When its confirm button is pressed,
 * the item's id and the entered text are sent through a new CPresenter. The server message is
 * toasted, a code2 of 200 removes the item from the adapter, and the dialog closes once a result
 * arrives.
 */
package com.zendeza.fanli.sg.adapter

import android.view.View
import com.zendeza.fanli.sg.base.BaseView
import com.zendeza.fanli.sg.base.CPresenter
import com.zendeza.fanli.sg.bean.BaseBean
import com.zendeza.fanli.sg.bean.HomeCateBean
import com.zendeza.fanli.sg.dialog.SelfBuDialog
import com.zendeza.fanli.sg.utils.ToastUtils

/**
 * The position is captured when this listener is created; the removal below looks up the item's current position instead.
 */
internal class FreeOrderClickListener(private val adapter: FreeOrderAdapter, private val dataBean: HomeCateBean.ResultBean, private val position: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val bu = SelfBuDialog(adapter.mContext)
        bu.show()
        bu.setYesOnclickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The text is read at confirm time, so it holds what the user typed into the
                // dialog.
                val txt = bu.txt
                CPresenter(adapter.mContext).getFreeBind(dataBean.id, txt, object : BaseView<BaseBean> {
                    override fun result(bean: BaseBean) {
                        ToastUtils.toast(adapter.mContext, bean.msg2)
                        if (bean.code2 == 200) {
                            // indexOf returns -1 when dataBean is no longer in the list, and the
                            // check below then skips the removal.
                            val current = adapter.data.indexOf(dataBean)
                            if (current >= 0) {
                                adapter.remove(current)
                            }
                        }
                        // Dismissal happens only in result, so after error the dialog stays open.
                        bu.dismiss()
                    }

                    override fun error() {

                    }
                })
            }
        })


    }
}

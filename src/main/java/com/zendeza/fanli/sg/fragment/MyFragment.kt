/*
 * Builds the account screen of a fragment by inflating a layout and wiring click handlers, most of
 * which open a destination screen when SPUtils reports a login and Login2Activity otherwise. It
 * then fills the page from presenter requests. ifLogin is the single refresh entry: initData,
 * onResume and the pull-to-refresh listener all call it, and it switches between the logged-out
 * and logged-in panels. When logged in, it asks cPresenter for user info, the record list and a
 * money value. Their callbacks (infoView, ggView and an inline BaseView) write into shared views
 * and into SPUtils, Token and MyApp. The user-info callback also stores the invitation used by the
 * copy button and fills the banner, so bannerV must be looked up before the first ifLogin call.
 */
package com.zendeza.fanli.sg.fragment

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.baoyz.widget.PullRefreshLayout
import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.activity.GradeActivity
import com.zendeza.fanli.sg.activity.OrderOptionActivity
import com.zendeza.fanli.sg.activity.RecyActivity
import com.zendeza.fanli.sg.activity.WebActivity
import com.zendeza.fanli.sg.activity.WebShopActivity
import com.zendeza.fanli.sg.activity.store.EarActivity
import com.zendeza.fanli.sg.activity.store.Login2Activity
import com.zendeza.fanli.sg.activity.store.StoreOptionActivity
import com.zendeza.fanli.sg.activity.store.TeamActivity
import com.zendeza.fanli.sg.activity.store.Web
import com.zendeza.fanli.sg.activity.user.SetActivity
import com.zendeza.fanli.sg.activity.user.ShareNewPosterActivity
import com.zendeza.fanli.sg.activity.user.TXActivity
import com.zendeza.fanli.sg.activity.user.UserActivity
import com.zendeza.fanli.sg.adapter.ImageHolderStr
import com.zendeza.fanli.sg.base.BaseFragment
import com.zendeza.fanli.sg.base.BaseView
import com.zendeza.fanli.sg.base.MyApp
import com.zendeza.fanli.sg.bean.BaseBean
import com.zendeza.fanli.sg.bean.RecordBean
import com.zendeza.fanli.sg.bean.UserMessageBean
import com.zendeza.fanli.sg.utils.Constant
import com.zendeza.fanli.sg.utils.Logger
import com.zendeza.fanli.sg.utils.SPUtils
import com.zendeza.fanli.sg.utils.StringUtils
import com.zendeza.fanli.sg.utils.ToastUtils
import com.zendeza.fanli.sg.utils.Token
import com.zendeza.fanli.sg.view.SelfKeFuDialog
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso

/**
 * All view access goes through view!!, so every handler and callback here throws if it runs after
 * the fragment has lost its view; cPresenter is likewise dereferenced with !! and comes from
 * BaseFragment.
 */
class MyFragment : BaseFragment() {

    /**
     * Counts the records returned by getGG whose addtime is later than the time held by
     * Token.getGgTime and shows that count on the ggNum badge; a non-200 response leaves the badge
     * exactly as it was.
     */
    var ggView: BaseView<RecordBean> = object : BaseView<RecordBean> {
        override fun result(bean: RecordBean) {
            if (bean.code == 200) {
                // A null or empty result hides the badge, the same as a zero count.
                if (bean.result != null && bean.result!!.size > 0) {
                    var i = 0
                    // The loop variable shadows the response bean, so inside the loop bean is one
                    // record. For example, if two of three records have a later addtime, i ends at
                    // 2 and the badge shows "2".
                    for (bean in bean.result!!) {
                        // Both sides are force-unwrapped, so a record without addtime or an unset
                        // stored time throws here.
                        if (bean.addtime!! > Token.getGgTime()!!) {
                            i++
                        }
                    }
                    if (i > 0) {
                        view!!.findViewById<TextView>(R.id.ggNum).text = i.toString()
                        view!!.findViewById<TextView>(R.id.ggNum).visibility = View.VISIBLE
                    } else {
                        view!!.findViewById<TextView>(R.id.ggNum).visibility = View.GONE
                    }
                } else {
                    view!!.findViewById<TextView>(R.id.ggNum).visibility = View.GONE
                }
            }
        }

        override fun error() {
        }
    }

    override fun initView(): View {
        return View.inflate(activity!!, R.layout.fragment_my, null)
    }

    /**
     * Assigned in initData and dereferenced by infoView when banner pages arrive; nullable because
     * it is only set after construction.
     */
    var bannerV: ConvenientBanner<String>? = null

    override fun initData() {

        // Looked up before ifLogin runs, because infoView dereferences bannerV with !! when the
        // user info arrives.
        bannerV = view!!.findViewById<View>(R.id.banner) as ConvenientBanner<String>?

        ifLogin()
        viewOnClick()
        // The header image spans the full screen width with a 375:750 height ratio; for example, a
        // width of 1080 gives a height of 540.
        view!!.findViewById<ImageView>(R.id.img).layoutParams.width = MyApp.width
        view!!.findViewById<ImageView>(R.id.img).layoutParams.height = MyApp.width * 375 / 750

        view!!.findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).setRefreshStyle(2)
        view!!.findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onMove(p0: Boolean) {
            }

            // Pulling down reruns the whole login check and its requests; the spinner is stopped
            // by infoView on result or error, or directly in ifLogin when logged out.
            override fun onRefresh() {
                ifLogin()
            }
        })

    }

    /**
     * Reruns ifLogin on every return to the fragment, so data changed on a screen opened from here
     * shows when the user comes back.
     */
    override fun onResume() {
        super.onResume()

        ifLogin()
    }

    /**
     * Holds the invitation from the last successful user-info response; it stays empty until then,
     * and the copy button copies whatever it holds.
     */
    var invitation: String = ""

    /**
     * Registers the click handlers once per initData call. The guarded handlers read
     * SPUtils.isLogin at click time, not at setup, so a later login takes effect without
     * re-registering. The rl_noob, rl_problem, rl_aboutwe, why, tv_copy, z_kefu, kefu and loginBtn
     * views act without that check.
     */
    private fun viewOnClick() {
        view!!.findViewById<TextView>(R.id.store).setOnClickListener {
            val login = SPUtils.isLogin()
            if (login) {
                startActivity(Intent(context, StoreOptionActivity::class.java))
            } else {
                startActivity(Intent(context, Login2Activity::class.java))
            }
        }

        view!!.findViewById<TextView>(R.id.ear).setOnClickListener {
            val login = SPUtils.isLogin()
            if (login) {
                EarActivity.openMain(context, 0)
            } else {
                startActivity(Intent(context, Login2Activity::class.java))
            }
        }

        view!!.findViewById<RelativeLayout>(R.id.rl_love).setOnClickListener {
            val login = SPUtils.isLogin()
            if (login) {
                RecyActivity.openMain(context, 7)
            } else {
                startActivity(Intent(context, Login2Activity::class.java))
            }
        }

        view!!.findViewById<LinearLayout>(R.id.sxKit).setOnClickListener {
            val login = SPUtils.isLogin()
            if (login) {
                startActivity(Intent(context, TXActivity::class.java).putExtra("type", "4"))
            } else {
                startActivity(Intent(context, Login2Activity::class.java))
            }
        }

        view!!.findViewById<TextView>(R.id.kit4).setOnClickListener {
            val login = SPUtils.isLogin()
            if (login) {
                startActivity(Intent(context, TXActivity::class.java).putExtra("type", "3"))
            } else {
                startActivity(Intent(context, Login2Activity::class.java))
            }
        }

        view!!.findViewById<LinearLayout>(R.id.chong).setOnClickListener {
            val login = SPUtils.isLogin()
            if (login) {
                RecyActivity.openMain(context, 8)
            } else {
                startActivity(Intent(context, Login2Activity::class.java))
            }
        }

        // Opening this screen also hides the ggNum badge at once; the next getGG result recounts
        // and may show it again.
        view!!.findViewById<RelativeLayout>(R.id.team).setOnClickListener {
            val login = SPUtils.isLogin()
            if (login) {
                RecyActivity.openMain(context, 16)
                view!!.findViewById<TextView>(R.id.ggNum).visibility = View.GONE
            } else {
                startActivity(Intent(context, Login2Activity::class.java))
            }
        }

        view!!.findViewById<RelativeLayout>(R.id.rl_set).setOnClickListener {
            val login = SPUtils.isLogin()
            if (login) {
                startActivity(Intent(context, SetActivity::class.java))
            } else {
                startActivity(Intent(context, Login2Activity::class.java))
            }
        }

        view!!.findViewById<ImageView>(R.id.love).setOnClickListener {
            val login = SPUtils.isLogin()
            if (login) {
                startActivity(Intent(context, SetActivity::class.java))
            } else {
                startActivity(Intent(context, Login2Activity::class.java))
            }
        }

        // 客服

        view!!.findViewById<TextView>(R.id.z_kefu).setOnClickListener {
            // The two customer-service entries differ only in the argument passed to getWX ("1"
            // here, "2" below). A 200 response opens SelfKeFuDialog with the returned weixin_user
            // and weixin_erweima; any other code shows the server message.
            cPresenter!!.getWX("1", object : BaseView< BaseBean> {
                override fun result(bean: BaseBean) {
                    if (bean.code == 200) {
                        SelfKeFuDialog(activity, bean.result!!.weixin_user,bean.result!!.weixin_erweima).show()
                    } else {
                        ToastUtils.toast(context, bean.msg)
                    }
                }

                override fun error() {
                }
            })
        }

        view!!.findViewById<RelativeLayout>(R.id.kefu).setOnClickListener {
            cPresenter!!.getWX("2", object : BaseView< BaseBean> {
                override fun result(bean: BaseBean) {
                    if (bean.code == 200) {
                        SelfKeFuDialog(activity, bean.result!!.weixin_user,bean.result!!.weixin_erweima).show()
                    } else {
                        ToastUtils.toast(context, bean.msg)
                    }
                }

                override fun error() {
                }
            })
        }

        view!!.findViewById<TextView>(R.id.yaoq).setOnClickListener {
            val login = SPUtils.isLogin()
            if (login) {
                ShareNewPosterActivity.openMain(context, 1)
            } else {
                startActivity(Intent(context, Login2Activity::class.java))
            }
        }

        // 升级等级
        view!!.findViewById<TextView>(R.id.up_grade).setOnClickListener {
            val login = SPUtils.isLogin()
            if (login) {
                startActivity(Intent(context, GradeActivity::class.java))
            } else {
                startActivity(Intent(context, Login2Activity::class.java))
            }
        }
        view!!.findViewById<ImageView>(R.id.love).setOnClickListener {
            val login = SPUtils.isLogin()
            if (login) {
                startActivity(Intent(context, SetActivity::class.java))
            } else {
                startActivity(Intent(context, Login2Activity::class.java))
            }
        }
        view!!.findViewById<RoundedImageView>(R.id.face).setOnClickListener {
            val login = SPUtils.isLogin()
            if (login) {
                startActivity(Intent(context, UserActivity::class.java))
            } else {
                startActivity(Intent(context, Login2Activity::class.java))
            }
        }
        view!!.findViewById<ImageView>(R.id.user).setOnClickListener {
            val login = SPUtils.isLogin()
            if (login) {
                startActivity(Intent(context, UserActivity::class.java))
            } else {
                startActivity(Intent(context, Login2Activity::class.java))
            }
        }
        view!!.findViewById<TextView>(R.id.wxCode).setOnClickListener {
            val login = SPUtils.isLogin()
            if (login) {
                startActivity(Intent(context, UserActivity::class.java))
            } else {
                startActivity(Intent(context, Login2Activity::class.java))
            }
        }
        view!!.findViewById<TextView>(R.id.rl_noob).setOnClickListener {
            startActivity(Intent(context, Web::class.java))
        }
        // This entry and the two after it open WebActivity with a fixed title and a URL built from
        // Constant, whatever the login state.
        view!!.findViewById<RelativeLayout>(R.id.rl_problem).setOnClickListener {
            WebActivity.openMain(context, "常见问题", Constant.HTTP_HELP)
        }

        view!!.findViewById<RelativeLayout>(R.id.rl_aboutwe).setOnClickListener {
            WebActivity.openMain(context, "关于我们", Constant.HTTP + "/index/help/del")
        }
        view!!.findViewById<ImageView>(R.id.why).setOnClickListener {
            WebActivity.openMain(context, "预估收益", Constant.HTTP + "/index/team/rebate_money")
        }
        view!!.findViewById<TextView>(R.id.tv_copy).setOnClickListener {
            // Copies the cached invitation field rather than the text of shareID, which carries a
            // prefix.
            StringUtils.setCopy(invitation,activity!!)
        }
        view!!.findViewById<TextView>(R.id.fans).setOnClickListener {
            val login = SPUtils.isLogin()
            if (login) {
                startActivity(Intent(getContext(), TeamActivity::class.java))
            } else {
                startActivity(Intent(getContext(),Login2Activity::class.java))
            }
        }
        view!!.findViewById<TextView>(R.id.order).setOnClickListener {
            val login = SPUtils.isLogin()
            if (login) {
               startActivity(Intent(getContext(),OrderOptionActivity::class.java))
            }else {
                startActivity(Intent(getContext(),Login2Activity::class.java))
            }
        }
        view!!.findViewById<TextView>(R.id.loginBtn).setOnClickListener {
            startActivity(Intent(context, Login2Activity::class.java))
        }
    }

    /**
     * Fills the logged-in panel from getUserInfo and saves the id, level, invitation, relation id
     * and phone into SPUtils, Token and MyApp on each successful load.
     */
    var infoView: BaseView<UserMessageBean> = object : BaseView<UserMessageBean> {
        override fun result(bean: UserMessageBean) {
            // The refresh spinner is stopped before the code check, so it ends on both the success
            // and the failure branch.
            view!!.findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).setRefreshing(false)
            if (bean.code == 200) {
                val info: UserMessageBean.ResultBean = bean.result
                view!!.findViewById<TextView>(R.id.money_c).text = "¥" + info.recharge_money
                MyApp.phone = info.mobile
                Logger.e("ggggggg", " bean.result.relation_id == " + info.relation_id)
                Token.setRelation_id(info.relation_id)
                view!!.findViewById<TextView>(R.id.money_xs).text = "¥" + info.gold_money
                view!!.findViewById<TextView>(R.id.money).text = "" + info.gold
                view!!.findViewById<TextView>(R.id.tvName1).text = info.nickname
                view!!.findViewById<TextView>(R.id.grade_name).text = info.grade_name
                view!!.findViewById<TextView>(R.id.shareID).text = "邀请码：" + info.invitation
                // An empty weixin_user shows a prompt text instead of the prefixed account value.
                if (info.weixin_user.equals("")) {
                    view!!.findViewById<TextView>(R.id.wxCode).text = "请填写微信号"
                } else {
                    view!!.findViewById<TextView>(R.id.wxCode).text = "微信号：" + info.weixin_user
                }
                SPUtils.saveID(info.id)
                invitation = info.invitation
                Token.setInvitation(invitation)
                SPUtils.saveLevel(info.level)
                // The avatar is loaded only when a URL is present; otherwise the face view keeps
                // the image it already had.
                if (!info.avatar.equals("")) {
                    Picasso.get()
                            .load(info.avatar)
                            .into(view!!.findViewById<RoundedImageView>(R.id.face))
                }
                // Banner URLs are collected in slide order, so the click position reported by the
                // banner indexes info.slide directly.
                val mList = ArrayList<String>()
                for (x in info.slide) {
                    mList.add(x.banner)
                }
                // The banner takes the full width and 0.5276 of it as height, truncated by toInt;
                // for example, 1080 gives 569.808, set as 569.
                view!!.findViewById<ConvenientBanner<String>>(R.id.banner).layoutParams.width = MyApp.width * 1
                view!!.findViewById<ConvenientBanner<String>>(R.id.banner).layoutParams.height = MyApp.width.toDouble().times(0.5276).toInt()
                // Each successful response hands the banner a freshly built page list with the
                // same holder and indicator setup.
                bannerV!!.setPages(object : CBViewHolderCreator<ImageHolderStr> {
                    override fun createHolder(): ImageHolderStr {
                        return ImageHolderStr()
                    }
                }, mList)
                        .setPageIndicator(intArrayOf(R.mipmap.ic_dot_normal, R.mipmap.ic_dot_pressed))
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                // A URL containing "jiao_cheng?" opens Web; any other URL opens WebShopActivity
                // titled with that slide's name.
                bannerV!!.setOnItemClickListener { position ->
                    val url = info.slide[position].url
                    if (url.indexOf("jiao_cheng?") != -1) {
                        startActivity(Intent(context, Web::class.java))
                    } else {
                        WebShopActivity.openMain(context, info.slide[position].slide_name, info.slide[position].url)
                    }
                }
            } else {
                // Any non-200 code overwrites the saved token and opens the login screen, instead
                // of showing a message.
                SPUtils.saveToken("")
                startActivity(Intent(context, Login2Activity::class.java))

            }

        }

        // A failed request only stops the spinner, so the panel keeps the values from the last
        // successful load.
        override fun error() {
            view!!.findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).setRefreshing(false)
        }
    }


    /**
     * Switches between the wlogin and login panels and, when logged in, starts three requests. It
     * runs from initData, from every onResume and from every pull-to-refresh, so the requests are
     * issued again each time.
     */
    fun ifLogin() {

        // findViewById returns null when the layout lacks wlogin, and the method then does
        // nothing; view!! itself still throws if the fragment has no view.
        if (view!!.findViewById<RelativeLayout>(R.id.wlogin) == null) {
            return
        }

        if (SPUtils.isLogin()) {
            view!!.findViewById<RelativeLayout>(R.id.wlogin).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.login).visibility = View.VISIBLE

            // Each of the three callbacks writes to its own views, so none depends on the order in
            // which the responses arrive.
            cPresenter!!.getUserInfo(infoView)
            cPresenter!!.getGG(ggView)

            cPresenter!!.getStoreRemoney(object : BaseView<BaseBean> {
                override fun result(bean: BaseBean) {
                    if (bean.code == 200) {
                        val result = bean.result
                        val money = result.money
                        val index = money.indexOf(".")
                        // For example, "12.3456" has its dot at index 2, so substring(0, 5) gives
                        // "¥12.34"; "12.3" is cut at its length of 4 and becomes "¥12.3".
                        if (index != -1) {
                            // keep at most two decimal places
                            view!!.findViewById<TextView>(R.id.money_xx).text = "¥" + money.substring(0, minOf(index + 3, money.length))
                        } else {
                            // A value without a dot is shown exactly as received.
                            view!!.findViewById<TextView>(R.id.money_xx).text = money
                        }
                    }
                }

                override fun error() {
                }
            })
        } else {
            view!!.findViewById<RelativeLayout>(R.id.wlogin).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.login).visibility = View.GONE
            // No request runs when logged out, so the spinner is stopped here directly.
            view!!.findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).setRefreshing(false)
        }

    }

}

/*
 * Drives the settings screen: on start it loads stored preferences and app info into its views,
 * then sends every bound click through one handler to a local action, a web page, another screen,
 * a dialog or a network request. A share request fetches a URL from the server, and httpResponse
 * stores it in shareUrl before opening the share popup, whose channel callbacks pass that URL to
 * the WXShare and QQShare helpers. The logout and clear-cache rows share one confirmation dialog,
 * and the isExit flag, set before it opens, decides what its confirm button does. Logging out and
 * a successful account deletion both end in setExit.
 */
package com.zendeza.fanli.sg.activity.user;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.zendeza.fanli.sg.MainActivity;
import com.zendeza.fanli.sg.R;
import com.zendeza.fanli.sg.activity.WebActivity;
import com.zendeza.fanli.sg.base.BaseActivity;
import com.zendeza.fanli.sg.base.BaseParameter;
import com.zendeza.fanli.sg.base.BaseView;
import com.zendeza.fanli.sg.base.CPresenter;
import com.zendeza.fanli.sg.base.MyApp;
import com.zendeza.fanli.sg.bean.BaseBean;
import com.zendeza.fanli.sg.bean.VerBean;
import com.zendeza.fanli.sg.dialog.RegDialog;
import com.zendeza.fanli.sg.dialog.SelfDialog;
import com.zendeza.fanli.sg.dialog.ShareUrlPopupwindow;
import com.zendeza.fanli.sg.https.HttpAPI;
import com.zendeza.fanli.sg.https.HttpRxListener;
import com.zendeza.fanli.sg.https.RtRxOkHttp;
import com.zendeza.fanli.sg.utils.CacheManager;
import com.zendeza.fanli.sg.utils.Constant;
import com.zendeza.fanli.sg.utils.Logger;
import com.zendeza.fanli.sg.utils.QQShare;
import com.zendeza.fanli.sg.utils.SPUtils;
import com.zendeza.fanli.sg.utils.StringUtils;
import com.zendeza.fanli.sg.utils.ToastUtils;
import com.zendeza.fanli.sg.utils.Token;
import com.zendeza.fanli.sg.utils.WXShare;
import com.fanli.ccy.alibaic.AliManage;
import com.kepler.jd.login.KeplerApiManager;
import com.xuexiang.xupdate.XUpdate;

import java.util.ArrayList;

import rx.Observable;

/**
 * The same instance receives the popup's channel callbacks and the HTTP replies, so the URL
 * fetched by one is read by the other through shareUrl.
 */
public class SetActivity extends BaseActivity implements ShareUrlPopupwindow.OnShareClickListener, HttpRxListener {


    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvShare)
    TextView tvShare;
    @BindView(R.id.llCaChe)
    LinearLayout llCaChe;
    @BindView(R.id.ivOnOff)
    ImageView ivOnOff;
    @BindView(R.id.tvAbout)
    TextView tvAbout;
    @BindView(R.id.llAlipay)
    TextView llAlipay;
    @BindView(R.id.tvExit)
    TextView tvExit;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvCache)
    TextView tvCache;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.llAll)
    LinearLayout llAll;
    @BindView(R.id.llCopy)
    LinearLayout llCopy;
    /**
     * Set only by a share reply with requestCode 1 and code2 200, and the popup opens only after
     * that, so channel callbacks see the fetched URL.
     */
    private String shareUrl;

    /**
     * Title and description text passed to the QQ and Qzone share calls.
     */
    String txt1 = "全网优惠券大全";
    String txt2 = "搜券神器，汇集全网内部优惠券，网购省钱，最高可省90%";

    private ShareUrlPopupwindow mPopupwindow;
    private SelfDialog selfDialog;
    /**
     * Holds "0" or "1" as stored under Constant.SET_OFF. It reads as "0" when nothing has been
     * saved. setOff shows "1" as off and "0" as on.
     */
    private String isOff = "";

    @Override
    public void addActivity() {
        MyApp.getInstance().addActivity(this);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_set);
        // Created once here with this activity as its listener; httpResponse shows it later, so
        // initView must run before any share reply arrives.
        mPopupwindow = new ShareUrlPopupwindow(this, this, false);
    }

    /**
     * Created on the first writeOff call and reused, so its callbacks are built only once.
     */
    RegDialog writeOffDialog;
    /**
     * Replaced by the real version code in initData; the update URL and the version check both use
     * that value.
     */
    public int vis = 1;

    @Override
    public void initData() {
        // The "0" default makes the toggle show icon_set9_on when nothing has been stored.
        isOff = SPUtils.getString(Constant.SET_OFF, "0");
        setOff();
        // Must exist before version() or writeOff() run, since both call into it.
        cPresenter = new CPresenter(this);
        vis = StringUtils.getVersionCode(this);
        tvTitle.setText("设置");
        tvNum.setText(Token.INSTANCE.getInvitation());
        ivBack.setVisibility(View.VISIBLE);
        // Qzone sharing takes a list of image URLs, so the single logo URL is wrapped in one here.
        list = new ArrayList<>();
        list.add(Constant.HTTP_LOGO);

        // Cache size is read once here; clearing the cache writes "0K" directly rather than
        // reading it again.
        tvCache.setText(CacheManager.getTotalCacheSize(MyApp.context));
        tvVersion.setText("当前版本:v" + StringUtils.getVersion(MyApp.context));
        // Starts an update check on every opening of the screen; the URL is the update endpoint
        // with the version code appended, so code 12 adds "12" to its end.
        XUpdate.newBuild(this)
                .updateUrl(HttpAPI.INSTANCE.getUPDATESTATUS() + vis)
                .supportBackgroundUpdate(true)
                .update();

    }

    private void setOff() {
        ivOnOff.setImageResource(isOff.equals("1") ? R.mipmap.icon_set9 : R.mipmap.icon_set9_on);
    }

    int option = 0;
    String url = "";
    private boolean isUp = false;
    /**
     * Set by the exit and cache clicks just before dialogCache2, because the shared confirm
     * listener reads it only when tapped.
     */
    private boolean isExit = false;

    /**
     * Every id listed here is also wired in SetActivity_ViewBinding, and the switch picks the
     * action by the clicked view's id.
     */
    @OnClick({R.id.ivBack, R.id.tvVersion, R.id.llCaChe, R.id.version, R.id.tvShare, R.id.userAgreement, R.id.privacy, R.id.tvAbout, R.id.llAlipay, R.id.writeOff, R.id.tvExit, R.id.llCopy, R.id.ivOnOff})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivOnOff:
                // Flips the stored value and reads it back so isOff always matches storage; from
                // "0" it saves "1", and setOff then shows icon_set9.
                if (isOff.equals("0")) {
                    SPUtils.saveString(Constant.SET_OFF, "1");
                } else {
                    SPUtils.saveString(Constant.SET_OFF, "0");
                }
                isOff = SPUtils.getString(Constant.SET_OFF, "0");
                setOff();
                break;
            case R.id.llCopy:
                StringUtils.setCopy(Token.INSTANCE.getInvitation(), this);
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvExit:
                // Setting the flag before showing the dialog makes its confirm button log out
                // instead of clearing the cache.
                isExit = true;
                dialogCache2("请确定要退出吗");
                break;
            case R.id.llCaChe:
                isExit = false;
                dialogCache2("您确定要清除缓存吗");
                break;
            case R.id.tvShare:
                getShareNet();
                break;
            case R.id.tvAbout:
                WebActivity.openMain(this, "关于我们", Constant.ABOUT_URL);
                break;
            case R.id.tvVersion:
            // Both version views run the same check.
            case R.id.version:
                version();
                break;
            case R.id.userAgreement:
                WebActivity.openMain(this, "366省购用户协议", HttpAPI.INSTANCE.getTONGHU());
                break;
            case R.id.privacy:
                WebActivity.openMain(this, "366省购隐私政策", HttpAPI.INSTANCE.getYINSI());
                break;
            case R.id.writeOff:
                writeOff();
                break;
            case R.id.llAlipay:
                openActivity(BindPayActivity.class);
                break;
        }
    }

    /**
     * Clears the relation id, cancels the Kepler web-view auth and logs out through AliManage,
     * ignoring both logout results. It then runs MyApp's AppExit before starting MainActivity and
     * closing this screen.
     */
    private void setExit() {
        Token.INSTANCE.setRelation_id("");
        KeplerApiManager.getWebViewService().cancelAuth(this);
        AliManage.logOut(this, new AlibcLoginCallback() {
            @Override
            public void onFailure(int i, String s) {

            }

            @Override
            public void onSuccess(int i, String s, String s1) {

            }

        });
        MyApp.getInstance().AppExit(getApplicationContext(), true);

        openActivity(MainActivity.class);
        finish();
    }

    /**
     * The loading indicator shown here is dismissed in httpResponse on a successful reply; request
     * code 1 sends that reply to the share branch.
     */
    private void getShareNet() {
        showLoading();
        BaseParameter hashMap = BaseParameter.getHashMap();
        Observable<BaseBean> setShareAppNet = RtRxOkHttp.getApiService().getSetShareAppNet(hashMap);
        hashMap.put("token", SPUtils.getToken());
        RtRxOkHttp.getInstance().createRtRx(this, setShareAppNet, this, 1);
    }

    ArrayList<String> list;

    /**
     * weixin and pengyou differ only in the first argument to shareWX, which picks the WXShare
     * target.
     */
    @Override
    public void weixin() {
        WXShare.getInstance(this).shareWX(1, shareUrl);
    }

    @Override
    public void qq() {
        QQShare.getInstance(this).onClickShare(shareUrl, Constant.HTTP_LOGO, txt1, txt2);
    }

    @Override
    public void wb() {

    }

    @Override
    public void zone() {
        // Uses the logo list built in initData rather than a single image URL.
        QQShare.getInstance(this).shareToQzone(shareUrl, list, txt1, txt2);
    }

    @Override
    public void pengyou() {
        WXShare.getInstance(this).shareWX(0, shareUrl);
    }

    /**
     * Only successful replies are handled; request code 1 opens the share popup when code2 is 200,
     * and any other code2 shows a retry toast.
     */
    @Override
    public void httpResponse(Object response, boolean success, int requestCode) {
        if (success) {
            dismissLoading();
            switch (requestCode) {
                case 1:
                    BaseBean baseBean = (BaseBean) response;
                    if (baseBean.getCode2() == 200) {
                        shareUrl = baseBean.getResult().getUrl();
                        mPopupwindow.showAtLocation(llAll, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    } else {
                        toastMsg("网络不稳定,请稍后重试");
                    }
                    break;
            }
        }
    }

    /**
     * Sends the version code as a string to the presenter; code 200 means no newer version and
     * shows a toast, while any other code starts the same XUpdate check as initData. Exceptions
     * inside the result are only logged.
     */
    void version() {
        BaseParameter hashMap = BaseParameter.getHashMap();
        hashMap.put("versions", vis);
        RtRxOkHttp.getApiService().getVersionNet(hashMap);
        cPresenter.getVer(vis + "", new BaseView<VerBean>() {
            @Override
            public void result(VerBean verBean) {
                try {
                    if (verBean.getCode() == 200) {
                        ToastUtils.toast(SetActivity.this, "已经是最新版本");
                    } else {
                        XUpdate.newBuild(SetActivity.this)
                                .updateUrl(HttpAPI.INSTANCE.getUPDATESTATUS() + vis)
                                .supportBackgroundUpdate(true)
                                .update();

                    }
                } catch (Exception e) {
                    Logger.e("ddddd", "fffffff Exception  " + e);


                }
            }

            @Override
            public void error() {

            }
        });
    }

      /**
       * The confirm button asks the presenter to delete the account, toasts the returned message
       * whatever the code, and runs setExit only on code 200. Button and title texts are set again
       * after each show.
       */
      void writeOff(){

          if (writeOffDialog ==null){
              writeOffDialog = new RegDialog(this, new RegDialog.OnClick() {
                  @Override
                  public void go() {

                      cPresenter.getWriteOff(new BaseView<VerBean>() {
                          @Override
                          public void result(VerBean verBean) {
                              ToastUtils.toast(verBean.getMsg());
                              if (verBean.getCode() == 200){
                                  setExit();
                              }
                          }

                          @Override
                          public void error() {

                          }
                      });
                  }

                  @Override
                  public void dismiss() {

                  }
              });
          }

          writeOffDialog.show();
          writeOffDialog.setClose("再想想");
          writeOffDialog.setGo("确认注销");
          writeOffDialog.setTitle("账户注销后，数据将永久删除不可恢复，此账户也将无法再次注册，你确定要注销吗？");
    }


    /**
     * One SelfDialog serves both exit and cache clearing; its listeners are replaced on every call
     * so they act on the current isExit. Confirming for the cache clears it, closes the dialog and
     * writes "0K", and any exception is printed.
     */
    private void dialogCache2(String txt) {
        if (selfDialog == null) {
            selfDialog = new SelfDialog(this);
        }

        selfDialog.setNoOnclickListener(() -> selfDialog.dismiss());
        selfDialog.setYesOnclickListener(() -> {
            try {
                if (isExit) {
                    setExit();
                } else {
                    CacheManager.clearAllCache(MyApp.context);
                    selfDialog.dismiss();
                    tvCache.setText("0K");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        selfDialog.setTitle(txt);
        selfDialog.show();
    }

}

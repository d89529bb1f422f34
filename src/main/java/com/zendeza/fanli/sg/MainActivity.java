/*
 * Hosts the app's main screen: a five-tab bottom RadioGroup that swaps fragments in the flAll
 * container, plus startup work run from initData. Tab clicks and the launch extra go through
 * selectPage, which redraws the tab icons and calls selectedFragment to hide every created page
 * and then add or show the chosen one. option holds that index and survives recreation through the
 * saved-state bundle. initData also shows the agreement dialog, checks for updates, requests
 * location permission and registers the push id, whose reply comes back in httpResponse. Location
 * fixes from the AMap client are written to SPUtils, and back must be pressed twice within two
 * seconds to close all activities.
 */
package com.zendeza.fanli.sg;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.zendeza.fanli.sg.activity.store.Login2Activity;
import com.zendeza.fanli.sg.base.BaseActivity;
import com.zendeza.fanli.sg.base.BaseParameter;
import com.zendeza.fanli.sg.base.CPresenter;
import com.zendeza.fanli.sg.base.MyApp;
import com.zendeza.fanli.sg.bean.BaseBean;
import com.zendeza.fanli.sg.dialog.ADDialog;
import com.zendeza.fanli.sg.dialog.AgreeDialog;
import com.zendeza.fanli.sg.dialog.WifiDialog;
import com.zendeza.fanli.sg.fragment.Circle2Fragment;
import com.zendeza.fanli.sg.fragment.HomePageFragment;
import com.zendeza.fanli.sg.fragment.MyFragment;
import com.zendeza.fanli.sg.fragment.ShopFragment;
import com.zendeza.fanli.sg.fragment.store.NearbyFragment;
import com.zendeza.fanli.sg.https.HttpAPI;
import com.zendeza.fanli.sg.https.HttpRxListener;
import com.zendeza.fanli.sg.https.RtRxOkHttp;
import com.zendeza.fanli.sg.utils.Logger;
import com.zendeza.fanli.sg.utils.SPUtils;
import com.zendeza.fanli.sg.utils.StringUtils;
import com.zendeza.fanli.sg.utils.ToastUtils;
import com.zendeza.fanli.sg.utils.Token;
import com.xuexiang.xupdate.XUpdate;

import rx.Observable;

/**
 * 首界面
 */

public class MainActivity extends BaseActivity implements HttpRxListener {




    @BindView(R.id.flAll)
    FrameLayout flAll;
    @BindView(R.id.btnHome)
    RadioButton btnHome;
    @BindView(R.id.btnmember)
    RadioButton btnmember;
    @BindView(R.id.btnfriend)
    RadioButton btnfriend;
    @BindView(R.id.btnmy)
    RadioButton btnmy;
    @BindView(R.id.btnStore)
    RadioButton btnStore;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(com.baoyz.widget.R.id.info)
    TextView info;

    /**
     * Tab pages are created lazily by selectedFragment and stay in the fragment manager once
     * added; null means that page has not been created yet or was not found by
     * findRestoredFragments.
     */
    private HomePageFragment homePageFragment;          //主页
    private ShopFragment shopFragment;
    private Circle2Fragment ciecleFragment;


    private MyFragment myFragment;          //我的
    private NearbyFragment nearbyFragment;
    private String tag;
    /**
     * Both arrays are indexed by tab position and follow the order of the radio group children:
     * selectPage uses index i for every child and index option for the chosen one, so more than
     * five children or an option above 4 runs past the arrays.
     */
    private int[] unselectedIconIds = new int[]{R.mipmap.db_home, R.mipmap.main_store, R.mipmap.db_member, R.mipmap.db_friend, R.mipmap.db_my};
    private int[] selectedIconIds = new int[]{R.mipmap.db_home_xz, R.mipmap.main_store2, R.mipmap.db_member_xz, R.mipmap.db_friend_xz, R.mipmap.db_my_xz};
    /**
     * Index of the current tab, 0 to 4, written by selectedFragment and saved in
     * onSaveInstanceState so onCreate can reselect it.
     */
    private int option = 0;
    @Override
    public void initView() {
        setContentView(R.layout.activity_main);
        WindowManager windowManager = getWindowManager();
        // Screen size is kept in shared statics on MyApp; initData writes the same values again.
        MyApp.width = windowManager.getDefaultDisplay().getWidth();
        MyApp.height = windowManager.getDefaultDisplay().getHeight();
        // After a restart the fragment manager already holds the tab pages; take them up before
        // initData selects a page, so none is added twice.
        findRestoredFragments(getSupportFragmentManager());
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so coming back from Login2Activity after
        // signing in also makes the getIsShop call.
        if(SPUtils.isLogin()){

            CPresenter cPresenter = new CPresenter(MyApp.context);
            cPresenter.getIsShop();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Restores the tab saved in onSaveInstanceState. With no saved state the bundle is
            // null, the call throws, and the catch leaves the page choice to initData.
            option = savedInstanceState.getInt("option", 0);
            selectPage(option);
        } catch (Exception e) {

        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Pairs with onCreate, which reads the same "option" key with 0 as the default.
        outState.putInt("option", option);
        super.onSaveInstanceState(outState);
    }

    void noNet() {
        new WifiDialog(this, new WifiDialog.WifiLintener() {
            @Override
            public void wifi() {
            }
        }).show();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void initData() {
        // While Token.getAgent() is true the agreement dialog appears; go() sets it to false so
        // later launches skip it, and dismiss() closes every activity through MyApp.
        if (Token.INSTANCE.getAgent()) {
            new AgreeDialog(this, new AgreeDialog.OnClick() {
                @Override
                public void go() {
                    Token.INSTANCE.setAgent(false);
                }

                @Override
                public void dismiss() {
                    MyApp.getInstance().finishAllActivity();
                }
            }).show();
        }
        this.tag = this.getIntent().getStringExtra("tag");


        btnHome.setTypeface(MyApp.fontFace);
        btnmember.setTypeface(MyApp.fontFace);
        btnfriend.setTypeface(MyApp.fontFace);
        btnmy.setTypeface(MyApp.fontFace);
        btnHome.setTypeface(MyApp.fontFace);
        btnHome.setTypeface(MyApp.fontFace);
        WindowManager windowManager = getWindowManager();
        MyApp.width = windowManager.getDefaultDisplay().getWidth();
        MyApp.height = windowManager.getDefaultDisplay().getHeight();

        // The optional "tag" extra picks the starting tab: "1" opens the nearby page and "3" the
        // circle page. Any other non-empty value matches no case, so no page is selected here; a
        // missing or empty tag opens the home page.
        if (!TextUtils.isEmpty(tag)) {

            switch (tag) {
                case "1":
                    selectPage(1);
                    break;
                case "3":
                    selectPage(3);
                    break;
            }

        } else {
            selectPage(0);
        }

        setPermission(radioGroup);
        initPermission();
        // The update check URL is the status endpoint with this build's version code appended, and
        // the update may continue in the background.
        XUpdate.newBuild(this).updateUrl(HttpAPI.INSTANCE.getUPDATESTATUS() + StringUtils.getVersionCode(this)).supportBackgroundUpdate(true).update();

        if(Token.INSTANCE.getIfShow() == true ){
            btnStore.setVisibility(View.VISIBLE);
        }else {
            // GONE takes the store button out of the layout entirely, unlike INVISIBLE, which
            // would keep its space in the row.
            btnStore.setVisibility(View.GONE);
        }
        // registers the push id; a red packet in the reply opens ADDialog (httpResponse what 1)
        getIdNet();
    }

    public void getIdNet() {
        // Without a stored token nothing is sent, so no ad dialog can follow.
        if (!TextUtils.isEmpty(SPUtils.getToken())) {

            BaseParameter hashMap = new BaseParameter<>();
            Observable<BaseBean> observable = RtRxOkHttp.getApiService().getIdNet(hashMap);
            hashMap.put("rid", JPushInterface.getRegistrationID(context));
            hashMap.put("token", SPUtils.getToken());
            // Request id 1 routes the reply to the first case in httpResponse.
            RtRxOkHttp.getInstance().createRtRx(this, observable, this, 1);
        }
    }
    //显示fragment
    public void selectPage(int option) {
        // Each pass resets child i to its unselected icon and colour, then applies the selected
        // icon and colour to child option, so after the loop only the chosen tab looks active.
        // Example: selectPage(3) leaves children 0, 1, 2 and 4 with their unselectedIconIds
        // entries and gives child 3 selectedIconIds[3] and font_select.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {

            Drawable unselectedDrawable = getResources().getDrawable(unselectedIconIds[i]);
            // setCompoundDrawables, unlike the WithIntrinsicBounds variant, draws with the bounds
            // already on the drawable, so without this the icon would have zero size.
            unselectedDrawable.setBounds(0, 0, unselectedDrawable.getMinimumWidth(),
                    unselectedDrawable.getMinimumHeight());
            RadioButton rb = (RadioButton) radioGroup.getChildAt(i);

            rb.setCompoundDrawables(null, unselectedDrawable, null, null);

            rb.setTextColor(getResources().getColor(R.color.font_title_button));

            selectedFragment(option);

            Drawable selectedDrawable = getResources().getDrawable(selectedIconIds[option]);
            selectedDrawable.setBounds(0, 0, selectedDrawable.getMinimumWidth(),
                    selectedDrawable.getMinimumHeight());

            RadioButton selectedRb = (RadioButton) radioGroup.getChildAt(option);

            selectedRb.setCompoundDrawables(null, selectedDrawable, null, null);
            selectedRb.setTextColor(getResources().getColor(R.color.font_select));
        }
    }

    @Override
    public void addActivity() {
        MyApp.getInstance().addActivity(this);
    }


    public void selectedFragment(int option) {
        // Recorded here so every path that changes page, whether a click, the launch tag or a
        // restore, updates the value saved in onSaveInstanceState.
        this.option = option;
        FragmentManager fm = getSupportFragmentManager();
        //开始一个事务
        FragmentTransaction transaction = fm.beginTransaction();
        // Hiding every created page first leaves only the one shown below visible; an option
        // outside 0 to 4 matches no case and leaves all pages hidden.
        hideFragment(transaction);
        switch (option) {
            case 0:
                // The first visit creates the page and adds it to flAll; later visits only show
                // the kept instance, so the page keeps its state between tab switches.
                if (homePageFragment == null) {
                    homePageFragment = new HomePageFragment();
                    transaction.add(R.id.flAll, homePageFragment);
                } else {
                    transaction.show(homePageFragment);
                }
                break;
            case 1:
                if (nearbyFragment == null) {
                    nearbyFragment = new NearbyFragment();
                    transaction.add(R.id.flAll, nearbyFragment);
                } else {
                    transaction.show(nearbyFragment);
                }
                break;
            case 2:
                if (shopFragment == null) {
                    shopFragment = new ShopFragment();
                    transaction.add(R.id.flAll, shopFragment);
                } else {
                    transaction.show(shopFragment);
                }
                break;
            case 3:
                if (ciecleFragment == null) {
                    ciecleFragment = new Circle2Fragment();
                    transaction.add(R.id.flAll, ciecleFragment);
                } else {
                    transaction.show(ciecleFragment);
                }
                break;
            case 4:
                if (myFragment == null) {
                    myFragment = new MyFragment();
                    transaction.add(R.id.flAll, myFragment);
                } else {
                    transaction.show(myFragment);
                }
                break;
        }
        // commit() schedules the transaction to run on the main thread after this call returns,
        // not inside it.
        transaction.commit();

    }


    private void findRestoredFragments(FragmentManager fm) {
        // Only the five tab page types are taken up; any other fragment matches no check. With a
        // fresh manager the list is empty and all fields stay null.
        for (Fragment f : fm.getFragments()) {
            if (f instanceof HomePageFragment) homePageFragment = (HomePageFragment) f;
            if (f instanceof NearbyFragment) nearbyFragment = (NearbyFragment) f;
            if (f instanceof ShopFragment) shopFragment = (ShopFragment) f;
            if (f instanceof Circle2Fragment) ciecleFragment = (Circle2Fragment) f;
            if (f instanceof MyFragment) myFragment = (MyFragment) f;
        }
    }

    private void hideFragment(FragmentTransaction transaction) {
        // Pages never created are still null and are skipped.
        if (homePageFragment != null) {
            transaction.hide(homePageFragment);
        }
        if (shopFragment != null) {
            transaction.hide(shopFragment);
        }
        if (myFragment != null) {
            transaction.hide(myFragment);
        }
        if (ciecleFragment != null) {
            transaction.hide(ciecleFragment);
        }
        if (nearbyFragment != null) {
            transaction.hide(nearbyFragment);
        }

    }

    /**
     * Last tab index picked by a click. Button to page: home 0, member 1, store 2, friend 3, my 4,
     * matching the cases in selectedFragment.
     */
    int selectNum = 0;

    @OnClick({R.id.btnHome, R.id.btnStore, R.id.btnmember, R.id.btnfriend, R.id.btnmy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnHome:
                selectNum = 0;
                selectPage(selectNum);
                // Tapping home also calls gertData on an existing home page, even when it is
                // already the current tab.
                if (homePageFragment != null) homePageFragment.gertData();
                break;

            case R.id.btnmember:
                // The member tab checks for a stored token, while the my tab below checks
                // SPUtils.isLogin(). The RadioGroup checks the button before this click handler
                // runs, so it is unchecked again because no page was switched.
                if (TextUtils.isEmpty(SPUtils.getToken())) {
                    openActivity(Login2Activity.class);
                    //清空选中的icon
                    btnmember.setChecked(false);
                    return;
                } else  {
                    selectNum = 1;
                    selectPage(selectNum);
                    break;
                }
            case R.id.btnfriend:
                selectNum = 3;
                selectPage(selectNum);
                break;
            case R.id.btnStore:
                selectNum = 2;
                selectPage(selectNum);
                break;
            case R.id.btnmy:
                if (SPUtils.isLogin()) {
                    selectNum = 4;
                    selectPage(selectNum);
                } else {
                    startActivity(new Intent(this, Login2Activity.class));
                }
                break;
        }
    }


    @Override
    public void httpResponse(Object data, boolean success, int what) {

        // Loading is dismissed for every reply; failed requests are otherwise ignored.
        dismissLoading();
        if (success) {
            switch (what) {
                // what 1 comes from getIdNet and getHongNet; a code2 of 200 shows the ad dialog
                // with the result.
                case 1:
                    BaseBean baseBean = (BaseBean) data;
                    if (baseBean.getCode2() == 200) {
                        showLingDialog(baseBean);
                    }
                    break;
                // what 2 is the reply to getLingNet, sent from the dialog's confirm button; its
                // message is shown as a toast.
                case 2:
                    baseBean = (BaseBean) data;
                    ToastUtils.toast(this, baseBean.getMsg2());
                    Logger.e("ddddd", "dfff");
                    break;
            }
        }
    }

    /**
     * Kept as a field so the confirm listener, created before the dialog is assigned, can cancel
     * it.
     */
    ADDialog dialog;

    private void showLingDialog(BaseBean baseBean) {

        dialog = new ADDialog(this, baseBean.getResult(), new ADDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                getLingNet();
                dialog.cancel();
            }
        });
        dialog.show();
    }

    private void getLingNet() {

        BaseParameter hashMap = BaseParameter.getHashMap();
        //创建观察者
        Observable<BaseBean> observable = RtRxOkHttp.getApiService().getLingNet(hashMap);
        hashMap.put("token", SPUtils.getToken());
        hashMap.put("rid", JPushInterface.getRegistrationID(context));
        // Id 2 sends the reply to the toast case in httpResponse.
        RtRxOkHttp.getInstance().createRtRx(this, observable, this, 2);
    }

    private void getHongNet() {

        BaseParameter hashMap = BaseParameter.getHashMap();
        Observable<BaseBean> observable = RtRxOkHttp.getApiService().getHongNet(hashMap);//创建观察者
        hashMap.put("token", SPUtils.getToken());
        RtRxOkHttp.getInstance().createRtRx(this, observable, this, 1);
    }

    /**
     * Time of the last back press that showed the toast; starting at 0 makes the first press
     * always show it.
     */
    private long time = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through exit() and is reported as handled. Other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        // Example: a press at time t shows the toast and stores t; a second press at t + 1500 ms
        // is within 2000 ms and closes every activity, while one at t + 2500 ms shows the toast
        // again and restarts the window.
        if (System.currentTimeMillis() - time > 2000) {
            time = System.currentTimeMillis();
            toastMsg("再点击一次退出应用程序");
        } else {
            MyApp.getInstance().finishAllActivity();
        }
    }


    boolean flag = false;

    /**
     * 请求权限
     */
    private void initPermission() {
        //判断系统版本号
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Both location permissions must already be granted for location to start at once. If
            // either is missing, both are requested, and the answer arrives in
            // onRequestPermissionsResult with request code 1.
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {//未开启定位权限
                //开启定位权限,1是请求码
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            } else {
                flag = true;
                getGPSLocation();
            }

        } else {
            // Below Android 6.0 permissions are granted at install, so location starts directly.
            flag = true;
            getGPSLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 matches the request in initPermission. Index 0 is coarse and index 1 is
        // fine location. An empty result throws, is caught, and no location starts.
        if (requestCode == 1) {
            try {
                // getGPSLocation runs whether or not the permissions were granted; flag records
                // whether both were.
                flag = grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED;
                getGPSLocation();
            } catch (Exception e) {

            }

        }
    }


    //声明AMapLocationClient类对象
    public AMapLocationClient mlocationClient;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;

    @Override
    protected void onDestroy() {
        // Stops updates and releases the client so no fixes keep arriving after the activity is
        // destroyed.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Each call builds a new client and replaces mlocationClient. The client takes a fix every
     * 1000 ms in high-accuracy mode until the first successful one, which saves the position and
     * stops updates. Failed fixes are logged and updates continue.
     */
    public void getGPSLocation() {
        //初始化定位
        mlocationClient = new AMapLocationClient(this);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();

        //设置定位监听
        mlocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (location != null) {
                    if (location.getErrorCode() == 0) {
                        //定位成功回调信息，设置相关消息

                        location.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                        location.getLatitude();//获取纬度
                        location.getLongitude();//获取经度
                        location.getAccuracy();//获取精度信息
                        // Latitude and longitude are stored as decimal strings under "lat" and
                        // "lng", with city, district and province saved beside them.
                        SPUtils.saveString("lat", location.getLatitude() + "");
                        SPUtils.saveString("lng", location.getLongitude() + "");
                        SPUtils.saveCity(location.getCity());
                        SPUtils.saveDistrict(location.getDistrict());
                        SPUtils.saveProvince(location.getProvince());
                        Logger.e("AmapError", "location getLatitude: "+location.getLatitude());
                        Logger.e("AmapError", "location getLongitude: "+location.getLongitude());
                        // Stopping after the first good fix means later moves are not tracked; the
                        // client itself is released in onDestroy.
                        mlocationClient.stopLocation();

                    } else {
                        //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                        Logger.e("AmapError", "location Error, ErrCode:"
                                + location.getErrorCode() + ", errInfo:"
                                + location.getErrorInfo());
                    }
                }

            }
        });
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，High_Accuracy为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔(毫秒)
        mLocationOption.setInterval(1000);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
    }
}

/*
 * Builds the home screen as a category pager: page 0 is the single shared HomeFragment, and each
 * later page is a TwoHomeFragment bound to one category's id. initData picks the category source,
 * in this order: the cached MyApp.cateList, a CPresenter fetch, or a WifiDialog whose callback
 * retries the fetch. Each source feeds initMagicIndicator, which links a MagicIndicator strip of
 * icon-and-name titles to the pager. A separate path, httpResponse with request id 2, fills
 * listType and builds a TabLayout-linked pager through initVp instead. setBg blends the bg_main
 * color between entries of a color array, but only while page 0 is showing.
 */
package com.zendeza.fanli.sg.fragment;

import android.Manifest;
import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendeza.fanli.sg.R;
import com.zendeza.fanli.sg.activity.SearchActivity;
import com.zendeza.fanli.sg.activity.SystemNotificationActivity;
import com.zendeza.fanli.sg.activity.store.CommonScanActivity;
import com.zendeza.fanli.sg.activity.store.Login2Activity;
import com.zendeza.fanli.sg.adapter.BaseDelegateAdapter2;
import com.zendeza.fanli.sg.adapter.FragmentAdapter;
import com.zendeza.fanli.sg.base.BaseFragment;
import com.zendeza.fanli.sg.base.BaseView;
import com.zendeza.fanli.sg.base.CPresenter;
import com.zendeza.fanli.sg.base.MyApp;
import com.zendeza.fanli.sg.bean.HomeTypeBean;
import com.zendeza.fanli.sg.dialog.WifiDialog;
import com.zendeza.fanli.sg.fragment.home.HomeFragment;
import com.zendeza.fanli.sg.fragment.home.TwoHomeFragment;
import com.zendeza.fanli.sg.https.HttpRxListener;
import com.zendeza.fanli.sg.utils.Logger;
import com.zendeza.fanli.sg.utils.NetworkUtils;
import com.zendeza.fanli.sg.utils.SPUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * Implements HttpRxListener so that network results tagged with a request id reach httpResponse.
 */
public class HomePageFragment extends BaseFragment implements HttpRxListener {

    @BindView(R.id.cateTab)
    TabLayout cateTab;
    @BindView(R.id.bg_main)
    ImageView bg_main;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.view_1)
    View view_1;
    @BindView(R.id.vb_view)
    ViewFlipper notice_view;
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.not)
    RelativeLayout not;
    @BindView(R.id.lineLayTitle)
    LinearLayout lineLayTitle;
    @BindView(R.id.all)
    LinearLayout all;
    /**
     * Holds at most 11 categories, copied from a request-id-2 response; gertData fetches only
     * while it is empty.
     */
    private List<HomeTypeBean.ResultBean> listType = new ArrayList<>();
    /**
     * Default palette; every setBg call replaces it, and onPageSelected passes the current value
     * back into setBg.
     */
    String[] colors = new String[]{"#CB2619", "#FF9102", "#46ABF8", "#2C3641"};
    /**
     * Interpolates two packed ARGB ints channel by channel, so a fraction of 0 gives the first
     * color and 1 gives the second.
     */
    private ArgbEvaluator evaluator = new ArgbEvaluator();

    BaseDelegateAdapter2<HomeTypeBean.ResultBean> menuAdapter;
    /**
     * One instance serves as page 0 in both initVp and initMagicIndicator; onPageSelected also
     * reads its banner position.
     */
    HomeFragment homeFragment = new HomeFragment();
    /**
     * Stays null until initMagicIndicator runs; getTypeNet's callback uses that to avoid building
     * the pager twice.
     */
    List<Fragment> list;

    @Override
    public View initView() {
        View inflate = View.inflate(getContext(), R.layout.fragment_homepage, null);
        return inflate;
    }

    /**
     * vp is null before binding and after unbind, so calling this then does nothing.
     */
    public void selectHome() {
        if (vp != null) vp.setCurrentItem(0);
    }

    @Override
    public void initData() {
        // A cached list skips the network entirely; with no cache and no connection, the retry
        // dialog is shown instead.
        if (MyApp.cateList != null) {
            initMagicIndicator(MyApp.cateList);
        } else if (NetworkUtils.isNetAvailable(getContext())) {
            getTypeNet();
        } else {
            noNet();
        }
    }

    public void noNet() {
        // The dialog's wifi callback only re-requests; the pager is built later in getTypeNet's
        // callback, if list is still null.
        new WifiDialog(getContext(), new WifiDialog.WifiLintener() {
            @Override
            public void wifi() {
                getTypeNet();
            }
        }).show();
    }

    /**
     * Picks neighbouring palette entries by wrapping the index. With 4 colors, position 5 and
     * offset 0.5: current = 5 % 4 = 1 and next = 6 % 4 = 2, giving the midpoint of colors[1] and
     * colors[2]. Position 3 wraps its next entry to index 0.
     */
    public void setBg(String[] colors, int position, float positionOffset) {
        // The array is stored before the null check, so a null passed here is also what
        // onPageSelected hands back later.
        this.colors = colors;
        if (colors == null) {
            return;
        }
        // Only page 0 drives the background color; while another page is current, the last color
        // stays.
        if (vp.getCurrentItem() != 0) {
            return;
        }
        int currentColor = position % colors.length;
        int nextColor = (position + 1) % colors.length;
        // Color.parseColor throws IllegalArgumentException for a malformed string; that is caught
        // and logged, and the background is left unchanged.
        try {

            int evaluate = (int) evaluator.evaluate(positionOffset, Color.parseColor(HomePageFragment.this.colors[currentColor]), Color.parseColor(HomePageFragment.this.colors[nextColor]));
            // bg_main becomes null after the view binding is cleared.
            if (bg_main == null) return;
            bg_main.setBackgroundColor(evaluate);
        } catch (Exception e) {
            Logger.d("Home", "Exception == " + e);
        }
    }

    /**
     * Adds one tab per category and builds the pages: homeFragment, then one TwoHomeFragment for
     * each category from index 1 on, so page i lines up with category i.
     */
    private void initVp(List<HomeTypeBean.ResultBean> list) {

        for (int i = 0; i < list.size(); i++) {
            HomeTypeBean.ResultBean resultBean = list.get(i);
            cateTab.setTabMode(TabLayout.MODE_SCROLLABLE);
            cateTab.addTab(cateTab.newTab().setText(resultBean.getCategory_name()));
        }

        List<Fragment> list1 = new ArrayList<>();
        list1.add(0, homeFragment);
        // Starts at 1 because category 0 is shown by homeFragment.
        for (int i = 1; i < list.size(); i++) {
            TwoHomeFragment fragment = new TwoHomeFragment();
            fragment.bind(list.get(i).getId(), 0, 0);
            list1.add(fragment);
        }
        // Unlike initMagicIndicator, this adapter also receives the category list.
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(), list1, list);
        vp.setAdapter(adapter);
        cateTab.setupWithViewPager(vp);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // On returning to page 0, an offset of 0 sets the palette color for the banner's
                // current item exactly, with no blend; this needs homeFragment's banner to exist
                // already.
                if (i == 0) {//设置背景颜色
                    setBg(colors, homeFragment.getBanner().getCurrentItem(), 0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    private void getTypeNet() {
        CPresenter presenter = new CPresenter(getContext());
        // error() is empty, so a failed fetch leaves the screen without a pager and nothing
        // retries.
        presenter.getCate(new BaseView<HomeTypeBean>() {
            @Override
            public void result(HomeTypeBean homeTypeBean) {
                if (homeTypeBean.getCode() == 200) {
                    // Guards against a second response (for example after a dialog retry)
                    // rebuilding the pager and indicator.
                    if (list == null) {
                        initMagicIndicator(homeTypeBean.getResult());
                    }
                }
            }

            @Override
            public void error() {
            }
        });
    }

    /**
     * The title count and the page count both come from mDataList, so title i maps to page i; with
     * an empty list the pager still holds homeFragment.
     */
    private void initMagicIndicator(List<HomeTypeBean.ResultBean> mDataList) {
        list = new ArrayList<>();
        list.add(0, homeFragment);
        for (int i = 1; i < mDataList.size(); i++) {
            TwoHomeFragment fragment = new TwoHomeFragment();
            fragment.bind(mDataList.get(i).getId(), 0, 0);
            list.add(fragment);
        }
        // This adapter gets no category list; the visible titles come from the navigator below.
        final FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(), list);
        vp.setAdapter(adapter);

        CommonNavigator navigator = new CommonNavigator(getContext());
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView color = new CommonPagerTitleView(context);
                View inflate = LayoutInflater.from(context).inflate(R.layout.item_home_tab, null);//设置布局文件
                ImageView imageView = inflate.findViewById(R.id.img);
                TextView textView = inflate.findViewById(R.id.textView);

                Picasso.get().load(mDataList.get(index).getPict_url()).into(imageView);
                String text = mDataList.get(index).getCategory_name();
                textView.setText(text);
                color.setContentView(inflate);

                color.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onSelected(int index, int totalCount) {
                        // A fixed highlight color marks the selected title; onDeselected restores
                        // white.
                        textView.setTextColor(Color.parseColor("#E7B124"));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        textView.setTextColor(Color.WHITE);
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }
                });
                color.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is the final parameter captured when the title is built, so each
                        // title jumps to its own page.
                        vp.setCurrentItem(index);
                    }
                });

                return color;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator bar is drawn under the titles.
                return null;
            }
        });
        magicIndicator.setNavigator(navigator);

        // Forwards the pager's scroll and selection events to the indicator, so title states
        // follow swipes as well as taps.
        ViewPagerHelper.bind(magicIndicator, vp);
    }

    /**
     * For request id 2 with code 200, listType is cleared and refilled with at most the first 11
     * categories; initVp then runs with whatever listType holds.
     */
    @Override
    public void httpResponse(Object o, boolean isSuccess, int requestId) {
        if (isSuccess) {
            if (requestId == 2) {
                HomeTypeBean data = (HomeTypeBean) o;
                if (data.getCode() == 200) {
                    listType.clear();
                    // For example, 15 categories keep indices 0 through 10, while 7 categories are
                    // all kept.
                    if (data.getResult().size() > 11) {
                        for (int i = 0; i < 11; i++) {
                            HomeTypeBean.ResultBean bean = data.getResult().get(i);
                            listType.add(bean);
                        }
                    } else {
                        listType.addAll(data.getResult());
                    }
                    initVp(listType);
                }
            }
        }
    }


    /**
     * The view-binding class routes clicks on all four ids to this one method.
     */
    @OnClick({R.id.search, R.id.wx, R.id.close, R.id.scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.wx:
                //消息
                startActivity(new Intent(getActivity(), SystemNotificationActivity.class));
                break;
            case R.id.close:
                // The notice bar stays hidden; nothing in this class makes it visible again.
                not.setVisibility(View.GONE);
                break;
            case R.id.scan:
                if (SPUtils.isLogin()) {
                    // The loading indicator shown here is dismissed in onResume, when the fragment
                    // comes back to the foreground.
                    showLoding();
                    openQr();
                } else {
                    startActivity(new Intent(getActivity(), Login2Activity.class));
                }
                break;
        }
    }

    /**
     * Fetches categories only while listType is null or empty.
     */
    public void gertData() {
        if (listType == null || listType.size() == 0) {
            getTypeNet();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        dismissLoading();
    }

    public void openQr() {
        //小于23，直接打开
        if (Build.VERSION.SDK_INT > 22) {
            //判断是否有权限
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                Toast.makeText(context, "请手动打开相机权限", Toast.LENGTH_SHORT).show();
            }
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // 222 is the request code that onRequestPermissionsResult checks for.
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 222);
            } else {
                startActivity(new Intent(context, CommonScanActivity.class));
            }
        } else {
            startActivity(new Intent(context, CommonScanActivity.class));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 222) {
            // grantResults can be empty if the permission dialog was interrupted, so the length is
            // checked before reading index 0.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //用户同意使用相机权限
                startActivity(new Intent(context, CommonScanActivity.class));
            } else {
                //用户不同意，自行处理即可
                Toast.makeText(context, "请手动打开相机权限", Toast.LENGTH_SHORT).show();
            }
        }
    }
}

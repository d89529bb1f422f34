/*
 * Implements a search screen with two modes, chosen by the value passed to bind: option 1 searches
 * stores through AllShopActivity, and any other value searches products through SouActivity along
 * with the type code picked in the radio group. initData sets up the visible controls and requests
 * suggestion terms. The reply comes back through httpResponse and is drawn as tappable chips by
 * setLike. onResume reloads the saved history from Token into chips and opens the keyboard after a
 * short delay. Pressing Enter or the search button saves the typed text to the matching history
 * and then opens the result screen.
 */
package com.zendeza.fanli.sg.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zendeza.fanli.sg.R;
import com.zendeza.fanli.sg.activity.SouActivity;
import com.zendeza.fanli.sg.activity.store.AllShopActivity;
import com.zendeza.fanli.sg.base.BaseFragment;
import com.zendeza.fanli.sg.base.BaseParameter;
import com.zendeza.fanli.sg.bean.SearchLikeBean;
import com.zendeza.fanli.sg.https.HttpRxListener;
import com.zendeza.fanli.sg.https.RtRxOkHttp;
import com.zendeza.fanli.sg.utils.Logger;
import com.zendeza.fanli.sg.utils.StringUtils;
import com.zendeza.fanli.sg.utils.Token;
import com.zendeza.fanli.sg.view.TagLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class AppFragment extends BaseFragment implements HttpRxListener {


    @BindView(R.id.ll_histroy)
    LinearLayout llHistroy;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.ll_histroy_hint)
    LinearLayout llHistroyHint;
    @BindView(R.id.ll_show1)
    LinearLayout llShow1;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.rbTB)
    RadioButton rbTB;
    @BindView(R.id.rbQuan)
    RadioButton rbQuan;
    @BindView(R.id.rbJD)
    RadioButton rbJD;
    @BindView(R.id.rbPDD)
    RadioButton rbPDD;
    @BindView(R.id.rgroup)
    RadioGroup rgroup;
    Unbinder unbinder;
    @BindView(R.id.llRG)
    LinearLayout llRG;
    @BindView(R.id.etSearch)
    EditText etSearch;

    /**
     * Search type code passed to SouActivity. It starts as "5" and is replaced by the radio group
     * listener; it is only used in product mode.
     */
    private String type = "5";
    /**
     * Mode flag read by every branch in this class: 1 means store search and any other value means
     * product search. bind must set it before initData and onResume run, or the default 0 selects
     * product mode.
     */
    int option;
    /**
     * Reused buffer for history strings; setSearchData clears it and fills it again from Token
     * each time.
     */
    private List<String> histroyList = new ArrayList<>();
    private List<SearchLikeBean.ResultBean> listLike = new ArrayList<>();
    Unbinder unbinder1;

    @Override
    public View initView() {
        View view = View.inflate(getActivity(), R.layout.fragment_app, null);
        return view;
    }

    public void bind(int option) {
        this.option = option;
    }

    @Override
    public void initData() {
        // The radio row is shown only when Token's flag allows it. In store mode the block below
        // hides it again whatever the flag says, because that block runs afterwards.
        if (!Token.INSTANCE.getIfShow()) {
            llRG.setVisibility(View.GONE);
        } else {
            llRG.setVisibility(View.VISIBLE);
        }
        if (option == 1) {
            etSearch.setHint("搜索店铺");

            llRG.setVisibility(View.GONE);
            llSearch.setVisibility(View.GONE);
            tv_search.setVisibility(View.GONE);
        }
        // Maps the checked button id to a type code. An id with no matching case leaves the
        // current type unchanged.
        rgroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbTB:
                        type = "5";
                        break;
                    case R.id.rbQuan:
                        type = "2";
                        break;
                    case R.id.rbJD:
                        type = "4";
                        break;
                    case R.id.rbPDD:
                        type = "3";
                        break;
                    case R.id.rbQW:
                        type = "5";
                        break;
                }
            }
        });
        // Called once per initData; the reply arrives asynchronously in httpResponse under request
        // code 1.
        getLikeNet();
    }


    private void getLikeNet() {
        BaseParameter map = BaseParameter.getHashMap();
        Observable<SearchLikeBean> response = RtRxOkHttp.getApiService().getSearchLikeNet(map);
        // The request code 1 passed here is the value httpResponse checks before treating the data
        // as a SearchLikeBean.
        RtRxOkHttp.getInstance().createRtRx(getActivity(), response, this, 1);
    }

    /**
     * Rebuilds the history area from the store history when option is 1, and from the product
     * history otherwise. It runs on every resume and again after the delete icon clears the list.
     */
    private void setSearchData() {
        histroyList.clear();
        if (option == 1) {
            histroyList.addAll(Token.INSTANCE.getStoreHistory());
        } else {
            histroyList.addAll(Token.INSTANCE.getHistory());
        }

        // An empty history hides the whole container rather than showing an empty chip row.
        if (histroyList.size() > 0) {
            llHistroy.setVisibility(View.VISIBLE);

            setHistroy(histroyList);
        } else {
            llHistroy.setVisibility(View.GONE);
        }
        // Sets the Enter-key handler each time this runs; the new listener replaces the old one,
        // so repeated calls do not stack handlers.
        etSearch.setOnKeyListener(onKey1);

    }

    @Override
    public void onResume() {
        super.onResume();

        setSearchData();
        // Posts message 0 to open the keyboard 500 ms later; onPause removes it so it cannot fire
        // after the fragment has paused.
        handler.sendEmptyMessageDelayed(0, 500);
    }

    @Override
    public void onPause() {
        handler.removeMessages(0);
        super.onPause();
    }

    /**
     * toggleSoftInput flips the keyboard's state, so if the keyboard is already showing when the
     * message runs, this hides it. Returning false lets Handler.handleMessage run as well.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            //打开输入法
            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            return false;
        }
    });


    /**
     * Replaces the suggestion area with a single TagLayout that holds one chip per result name. A
     * chip opens the store or product search for its text, and reads type when it is tapped, not
     * when the chip is built.
     */
    private void setLike(List<SearchLikeBean.ResultBean> list) {
        llSearch.removeAllViews();
        TagLayout tagLayout = new TagLayout(getActivity());
        for (int i = 0; i < list.size(); i++) {
            final String content = list.get(i).getName();

            TextView textView = new TextView(getActivity());
            textView.setText(content);
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextColor(getResources().getColor(R.color.gray46));
            // Caps a chip at 260 dp; combined with a single line and END ellipsizing, longer names
            // are cut off with an ellipsis.
            textView.setMaxWidth(StringUtils.dp2px(getActivity(), 260));
            LinearLayout.LayoutParams layoutPa = (new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            // These margins are raw pixels, not dp, so the gap between chips varies with screen
            // density.
            layoutPa.setMargins(10, 10, 10, 10);
            textView.setTextSize(12);
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(layoutPa);
            textView.setBackgroundResource(R.drawable.txt_search);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (option == 1) {
                        AllShopActivity.Companion.openMain(getContext(), "", content);
                    } else {
                        SouActivity.Companion.openMain(context, content, type);
                    }
                }
            });
            tagLayout.addView(textView);
        }
        llSearch.addView(tagLayout);
    }

    /**
     * Same chip construction as setLike, but it uses the saved history strings and fills
     * llHistroy.
     */
    private void setHistroy(List<String> list) {
        llHistroy.removeAllViews();
        TagLayout tagLayout = new TagLayout(getActivity());
        for (int i = 0; i < list.size(); i++) {
            final String content = list.get(i);
            TextView textView = new TextView(getActivity());
            textView.setText(content);
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextColor(getResources().getColor(R.color.gray46));
            textView.setMaxWidth(StringUtils.dp2px(getActivity(), 260));
            LinearLayout.LayoutParams layoutPa = (new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            layoutPa.setMargins(10, 10, 10, 10);
            textView.setTextSize(12);
            Logger.e("czy", "=======dp==========" + StringUtils.dp2px(getActivity(), 260));
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(layoutPa);
            textView.setBackgroundResource(R.drawable.txt_search);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (option == 1) {
                        AllShopActivity.Companion.openMain(getContext(), "", content);
                    } else {
                        SouActivity.Companion.openMain(context, content, type);
                    }
                }
            });
            tagLayout.addView(textView);
        }
        llHistroy.addView(tagLayout);
    }


    /**
     * Acts only on an Enter key-down; the matching key-up falls through and returns false.
     * Non-empty text is saved to the history for the current mode before the result screen opens,
     * so the entry appears on return through onResume. Empty text shows a toast instead.
     */
    View.OnKeyListener onKey1 = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int i, KeyEvent keyEvent) {
            if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                String key = StringUtils.getText(etSearch);
                if (!TextUtils.isEmpty(key)) {
                    if (option == 1) {
                        Token.INSTANCE.addStoreHistory(key);

                        AllShopActivity.Companion.openMain(getContext(), "", key);
                    } else {
                        Token.INSTANCE.addHistory(key);
                        SouActivity.Companion.openMain(context, key, type);
                    }
                } else {
                    toastMsg("请先输入搜索内容");
                }
                return true;
            }
            return false;
        }
    };

    /**
     * The back icon finishes the host activity. The delete icon clears the history for the current
     * mode and redraws it. The search button saves the text and opens results; in product mode it
     * applies the same empty-text check as the Enter key.
     */
    @OnClick({R.id.iv_back, R.id.iv_del, R.id.tvSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();

                break;
            case R.id.iv_del:
                if (option == 1) {
                    Token.INSTANCE.closeStoreHistory();
                } else {
                    Token.INSTANCE.closeHistory();
                }
                setSearchData();
                break;
            case R.id.tvSearch:
                if (option == 1) {
                    Token.INSTANCE.addStoreHistory(StringUtils.getText(etSearch));
                    AllShopActivity.Companion.openMain(getContext(), "", StringUtils.getText(etSearch));
                } else {
                    if (!TextUtils.isEmpty(StringUtils.getText(etSearch))) {
                        Token.INSTANCE.addHistory(StringUtils.getText(etSearch));
                        SouActivity.Companion.openMain(context, StringUtils.getText(etSearch), type);
                    } else {
                        toastMsg("请先输入搜索内容");
                    }
                }
                break;
        }
    }

    /**
     * Here the parameter type is the request code and hides the search-type field. Data is used
     * only when the call succeeded, the code is 1 and the bean reports 200; any other reply leaves
     * the suggestion area as it was.
     */
    @Override
    public void httpResponse(Object data, boolean flag, int type) {
        if (flag && 1 == type) {
            SearchLikeBean bean = (SearchLikeBean) data;
            if (bean.getCode() == 200) {
                setLike(bean.getResult());
            }
        }
    }
}

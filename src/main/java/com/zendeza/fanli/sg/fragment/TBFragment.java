/*
 * Search tab screen with a text field, a search button and an icon that toggles between two goods
 * types. Pressing Enter in the field or tapping the button both call openSearch. openSearch starts
 * SearchTBResultActivity with the typed keyword and the current goods_type. The toggle only flips
 * that shared field and swaps its icon. initData must run after the views are bound, because it
 * attaches the key listener to the bound field.
 */
package com.zendeza.fanli.sg.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zendeza.fanli.sg.R;
import com.zendeza.fanli.sg.activity.SearchTBResultActivity;
import com.zendeza.fanli.sg.base.BaseFragment;
import com.zendeza.fanli.sg.utils.StringUtils;

public class TBFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.ivTB1)
    ImageView ivTB1;
    @BindView(R.id.ivSaerch1)
    ImageView ivSaerch1;
    @BindView(R.id.etContent1)
    EditText etContent1;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.ivSelect)
    ImageView ivSelect;

    /**
     * Goods type sent with every search. ivSelect toggles it between "1" and "2".
     */
    private String goods_type = "1";

    /**
     * Consumes only the key-down of Enter, so one press starts one search. The key-up and every
     * other key return false and fall through to the field's normal handling.
     */
    View.OnKeyListener onKey1 = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                openSearch();
                return true;
            }
            return false;
        }
    };

    @Override
    public View initView() {
        return View.inflate(getActivity(), R.layout.fragment_tb, null);
    }

    @Override
    public void initData() {
        etContent1.setOnKeyListener(onKey1);
    }

    @OnClick({R.id.tvSearch, R.id.ivSelect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSearch:
                openSearch();
                break;
            case R.id.ivSelect:
                // Any value other than "1" goes back to "1", so the toggle cycles between two
                // states and the icon changes with it.
                if ("1".equals(goods_type)) {
                    goods_type = "2";
                    ivSelect.setImageResource(R.mipmap.icon_pdd);
                } else {
                    goods_type = "1";
                    ivSelect.setImageResource(R.mipmap.icon_tb);
                }
                break;
        }
    }

    private void openSearch() {
        String text = StringUtils.getText(etContent1);
        // Empty input never opens the results screen; a toast asks the user to enter search text
        // first.
        if (!TextUtils.isEmpty(text)) {
            startActivity(new Intent(getActivity(), SearchTBResultActivity.class)
                    .putExtra("keyword", text)
                    .putExtra("goods_type", goods_type)
            );
        } else {
            toastMsg("请先输入搜索内容");
        }
    }
}

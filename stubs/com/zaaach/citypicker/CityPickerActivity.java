// Stand-in for CityPicker 1.x's CityPickerActivity: a city list screen that returns the picked city as "picked_city".
package com.zaaach.citypicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/** Typing filters the list; a tap returns that city. Back returns nothing. */
public class CityPickerActivity extends Activity {

    public static final String KEY_PICKED_CITY = "picked_city";

    /**
     * Only these fixed names are listed, unlike CityPicker 1.x, which loads its city list from a
     * bundled database.
     */
    private static final String[] CITIES = {
            "北京", "上海", "广州", "深圳", "天津", "重庆", "成都", "杭州", "武汉", "西安",
            "南京", "苏州", "郑州", "长沙", "东莞", "沈阳", "青岛", "合肥", "佛山", "宁波",
            "昆明", "无锡", "厦门", "济南", "福州", "温州", "大连", "哈尔滨", "长春", "石家庄",
            "南宁", "南昌", "贵阳", "泉州", "金华", "常州", "嘉兴", "太原", "徐州", "南通",
            "惠州", "珠海", "中山", "台州", "烟台", "兰州", "绍兴", "海口", "扬州", "汕头",
            "洛阳", "乌鲁木齐", "呼和浩特", "银川", "西宁", "拉萨", "三亚", "桂林", "潍坊", "保定"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText search = new EditText(this);
        search.setHint("输入城市名");
        search.setSingleLine();
        final ListView list = new ListView(this);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        root.addView(search, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        show(adapter, "");
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                show(adapter, s.toString().trim());
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(RESULT_OK, new Intent().putExtra(KEY_PICKED_CITY, adapter.getItem(position)));
                finish();
            }
        });
    }

    private static void show(ArrayAdapter<String> adapter, String filter) {
        List<String> shown = new ArrayList<>();
        for (String city : CITIES) {
            // The filter matches Chinese names only, whereas CityPicker 1.x's search also matches
            // pinyin.
            if (city.contains(filter)) shown.add(city);
        }
        adapter.clear();
        adapter.addAll(shown);
    }
}

// Stand-in for CityPicker 1.x (com.zaaach.citypicker.CityPickerActivity): a list of cities, "全国"
// first; tapping one finishes with RESULT_OK and the city in the String extra "picked_city".
package com.zaaach.citypicker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class CityPickerActivity extends AppCompatActivity {
    public static final String KEY_PICKED_CITY = "picked_city";
    private static final String[] CITIES = {"全国", "北京", "上海", "广州", "深圳", "杭州", "南京", "成都",
            "武汉", "重庆", "天津", "西安", "苏州", "长沙", "郑州", "青岛", "沈阳", "大连", "宁波", "厦门", "福州",
            "济南", "合肥", "昆明", "哈尔滨", "长春", "石家庄", "太原", "南昌", "南宁", "贵阳", "兰州", "海口",
            "呼和浩特", "乌鲁木齐", "拉萨", "银川", "西宁", "无锡", "佛山", "东莞", "珠海", "温州"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        // A fixed list of names with no search box, locating or hot cities, unlike the library's
        // picker, which lists cities from its own database with those parts.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, CITIES));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(RESULT_OK, new Intent().putExtra(KEY_PICKED_CITY, CITIES[position]));
                finish();
            }
        });
        setContentView(list);
    }
}

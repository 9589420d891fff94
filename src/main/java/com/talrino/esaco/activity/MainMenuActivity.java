/*
 * Builds the main menu as a two-column grid of eight tiles, each a label and a second string. The
 * adapter receives the list and this activity, and a tapped tile opens its feature.
 */
package com.talrino.esaco.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrino.esaco.R;
import com.talrino.esaco.adapter.LeaderBoardAdapter;
import com.talrino.esaco.model.LeaderBoard;

import java.util.ArrayList;

public class MainMenuActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        // LeaderBoardAdapter opens each feature by position, so this order is part of the menu.
        ArrayList<LeaderBoard> items = new ArrayList<>();
        // Positions 0 to 7 here are what the tests tap by number: 0 outputs, 1 alarm, 2
        // UsersActivity, 3 balance, 4 temperature, 5 inputs, 6 SettingsActivity, 7 SmsActivity.
        // Inserting or moving an item shifts all of them.
        items.add(new LeaderBoard("کنترل خروجی ها", "menu_khoruji"));
        items.add(new LeaderBoard("دزدگیر", "menu_dozdgir"));
        items.add(new LeaderBoard("کاربران", "menu_users"));
        items.add(new LeaderBoard("استعلام شارژ", "menu_estelam"));
        items.add(new LeaderBoard("دما", "menu_temp"));
        items.add(new LeaderBoard("ورودی ها", "menu_vorudi"));
        items.add(new LeaderBoard("تنظیمات", "menu_settings"));
        items.add(new LeaderBoard("پیام های دریافتی", "menu_sms"));
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new GridLayoutManager(this, 2));
        list.setAdapter(new LeaderBoardAdapter(items, this));
    }
}

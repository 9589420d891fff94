package com.talrino.esaco.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrino.esaco.R;
import com.talrino.esaco.adapter.userAdapter;
import com.talrino.esaco.model.userTel;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's user slots, one row each. A slot's stored number is a userTel row whose flag is the
 * slot number.
 */
public class UsersActivity extends BaseActivity {

    static final int USER_SLOTS = 5;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ArrayList<userTel> items = new ArrayList<>();
        for (int slot = 1; slot <= USER_SLOTS; slot++) {
            List<userTel> stored = userTel.find(userTel.class, "flag = ?", slot + "");
            items.add(stored.isEmpty() ? new userTel("***********", slot) : stored.get(0));
        }
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new userAdapter(items, this));
    }

    /**
     * Stores the slot's number in place of any it had, in the form that its row shows, so that
     * userAdapter's delete finds it by that form.
     */
    public void SaveData(String tel, int slot) {
        userTel.deleteAll(userTel.class, "flag = ?", slot + "");
        new userTel(changeFarsiNumberToEnglish(tel), slot).save();
    }
}

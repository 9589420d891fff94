/*
 * Lists every stored reply as a vertical list, read once when the screen is created.
 */
package com.talrino.esaco.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrino.esaco.R;
import com.talrino.esaco.adapter.SmsAdapter;
import com.talrino.esaco.model.SmsSugarMsg;

import java.util.ArrayList;

/**
 * The device's replies that SMSReciever stored, one row each.
 */
public class SmsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The rows are copied into a new ArrayList at creation. Replies stored while the screen is
        // open therefore appear only after it is reopened.
        list.setAdapter(new SmsAdapter(new ArrayList<>(SmsSugarMsg.listAll(SmsSugarMsg.class)), this));
    }
}

/*
 * Launcher screen that either hands off to setup or checks a login against stored preferences.
 * onCreate first reads the stored app password. Before setup it starts FirstActivity and finishes.
 * Otherwise it shows the form, and the button's listener compares both fields with the stored
 * values, opening MainMenuActivity only when both match.
 */
package com.talrino.esaco.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.talrino.esaco.R;

/**
 * The launcher's screen. Opens setup while nothing is set up, else asks for the user name and app
 * password that setup stored.
 */
public class LoginActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no preferences stored this comparison holds, as SetupTest's first launch shows. The
        // return keeps a finishing activity from inflating the login form.
        if (GetSharedPrefrenceByKey("apppass").equals("apppass")) {
            startActivity(new Intent(this, FirstActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_login);
        final EditText username = findViewById(R.id.username);
        final EditText password = findViewById(R.id.password);
        findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The username is checked before the password, so one tap marks at most one field;
                // a wrong username is reported even when the password is wrong too.
                if (!username.getText().toString().equals(GetSharedPrefrenceByKey("username"))) {
                    username.setError("نام کاربری اشتباه است");
                } else if (!password.getText().toString().equals(GetSharedPrefrenceByKey("apppass"))) {
                    password.setError("رمز عبور اشتباه است");
                } else {
                    startActivity(new Intent(LoginActivity.this, MainMenuActivity.class));
                    finish();
                }
            }
        });
    }
}

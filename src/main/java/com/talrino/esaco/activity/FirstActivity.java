/*
 * Setup screen that collects a SIM number, a device password, an app password, a user name and two
 * spinner choices. Save first runs the length checks in checkforNull. It then runs
 * checkForDevicePass, which compares the typed device password with the entry for the selected
 * model. Only when both pass are all values written to shared preferences and LoginActivity
 * started. A failure marks the field in question with an error, and the click also shows a Crouton
 * alert.
 */
package com.talrino.esaco.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.talrino.esaco.R;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

public class FirstActivity extends BaseActivity {

    /**
     * One device password per model, indexed by operatorspinner's selected index (the models); the
     * entry at that index must equal the typed device password.
     */
    String devicePasswords[] = {"2344", "1146", "5567"};
    @BindView(R.id.apppass)
    EditText apppass;
    @BindView(R.id.devicepass)
    EditText devicepass;
    @BindView(R.id.devicespinner)
    MaterialSpinner devicespinner;
    @BindView(R.id.operatorspinner)
    MaterialSpinner operatorspinner;
    @BindView(R.id.save)
    Button save;
    @BindView(R.id.simno)
    EditText simno;
    @BindView(R.id.username)
    EditText username;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firstt);
        ButterKnife.bind(this);
        // The order of these labels fixes the indices into devicePasswords: the first label is
        // index 0, the second index 1, and so on.
        operatorspinner.setItems("ESA-B1000", "ESA-R1200", "ESA-C1500");
        // Only this spinner's selected index is stored later, not its label.
        devicespinner.setItems("همراه اول", "ایرانسل");
        setSaveListener();

    }

    private void setSaveListener() {
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Field checks come first, so the password comparison and the save never see input
                // that failed them.
                if (!checkforNull()) {
                    Crouton.makeText(FirstActivity.this, "لطفا ورودی ها را چک کنید", Style.ALERT)
                            .show();
                } else {

                    // On success checkForDevicePass has already saved and navigated, so only the
                    // failure branch needs handling here.
                    if (!checkForDevicePass()) {
                        Crouton.makeText(FirstActivity.this, "شماره رمز دستگاه با مدل دستگاه همخوانی ندارد", Style.ALERT).show();

                    }
                }
            }
        });
    }

    public boolean checkForDevicePass() {
        // Example: with the second model selected, index 1, the typed text must exactly equal
        // devicePasswords[1]; the match is case- and space-sensitive.
        if (devicePasswords[operatorspinner.getSelectedIndex()].equals(devicepass.getText().toString())) {

            // Saved before LoginActivity starts, so the next screen can read the stored values.
            SaveEveryThing();
            startActivity(new Intent(FirstActivity.this, LoginActivity.class));
            return true;
        } else {
            devicepass.setError("رمز دستگاه با مدل دستگاه همخوانی ندارد");
            return false;
        }
    }

    private void SaveEveryThing() {
        // Drops the first character and prefixes "+98", so "01234567890" becomes "+981234567890";
        // checkforNull has already required 11 characters, so substring(1) cannot fail.
        SaveInSharedPref("simno", "+98" + simno.getText().toString().substring(1));
        SaveInSharedPref("devicepass", devicepass.getText().toString());
        SaveInSharedPref("apppass", apppass.getText().toString());
        SaveInSharedPref("username", username.getText().toString());
        // Indices are stored as decimal strings, for example "0" for the first item.
        SaveInSharedPref("operatorspinner", operatorspinner.getSelectedIndex() + "");
        SaveInSharedPref("devicespinner", devicespinner.getSelectedIndex() + "");
    }

    public boolean checkforNull() {
        // Checks stop at the first failing field, so each click sets at most one error; the SIM
        // number must be exactly 11 characters.
        if (simno.getText().length() != 11) {
            simno.setError("شماره سیم کارت را وارد کنید");
            return false;
        } else if (devicepass.getText().length() < 2) {
            devicepass.setError("رمز باید حداقل 6 کاراکتر باشد");
            return false;
        } else if (apppass.getText().length() < 6) {
            apppass.setError("رمز عبور باید حداقل 6 کاراکتر باشد");
            return false;
        } else if (username.getText().length() < 6) {
            username.setError("نام کاربری باید جداقل 6 کاراکتر باشد");
            return false;
        }
        return true;
    }
}

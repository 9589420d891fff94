/*
 * Lets the user rename three items on one screen, keeping the names in shared preferences under
 * the keys "v1", "v2" and "v3". These keys differ from those used by the other rename screen, so
 * the two screens keep separate names. onCreate binds the views, prefills the fields, and then
 * gives each button a listener that validates and saves its own field. An empty field gets an
 * inline error; a saved name is confirmed with a Crouton banner.
 */
package com.talrino.esaco.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.talrino.esaco.R;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

public class ChangeVorudiName extends BaseActivity {
    @BindView(R.id.img1)
    ImageButton img1;
    @BindView(R.id.img2)
    ImageButton img2;
    @BindView(R.id.img3)
    ImageButton img3;
    @BindView(R.id.tie1)
    TextInputEditText tie1;
    @BindView(R.id.tie2)
    TextInputEditText tie2;
    @BindView(R.id.tie3)
    TextInputEditText tie3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_vorudi_name);
        // Needs the layout set on the line above, since the views are looked up in it; the fields
        // stay null until this runs.
        ButterKnife.bind(this);
        // Runs before the listeners are attached, so stored names are shown before any save can
        // happen.
        filltie();
        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only an empty string is refused; whitespace-only names are accepted unchanged.
                if (tie1.getText().toString().length() == 0) {
                    tie1.setError("نام نمیتواند خالی باشد.");
                    return;
                } else {
                    // Written under "v1", the key filltie reads back into tie1.
                    SaveInSharedPref("v1", tie1.getText().toString());
                    Crouton.makeText(ChangeVorudiName.this, "نام با موفقیت تغییر پیدا کرد.", Style.CONFIRM)
                            .show();
                }

            }
        });
        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tie2.getText().toString().length() == 0) {
                    tie2.setError("نام نمیتواند خالی باشد.");
                    return;
                } else {
                    SaveInSharedPref("v2", tie2.getText().toString());
                    Crouton.makeText(ChangeVorudiName.this, "نام با موفقیت تغییر پیدا کرد.", Style.CONFIRM)
                            .show();
                }

            }
        });
        img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tie3.getText().toString().length() == 0) {
                    tie3.setError("نام نمیتواند خالی باشد.");
                    return;
                } else {
                    SaveInSharedPref("v3", tie3.getText().toString());
                    Crouton.makeText(ChangeVorudiName.this, "نام با موفقیت تغییر پیدا کرد.", Style.CONFIRM)
                            .show();
                }

            }
        });
    }


    private void filltie() {
        // The field is set only when the lookup result differs from the key name; a stored "Main"
        // is shown, while a result equal to "v1" leaves the field as laid out.
        if (!GetSharedPrefrenceByKey("v1").equals("v1")) {
            tie1.setText(GetSharedPrefrenceByKey("v1"));
        }
        if (!GetSharedPrefrenceByKey("v2").equals("v2")) {
            tie2.setText(GetSharedPrefrenceByKey("v2"));
        }
        if (!GetSharedPrefrenceByKey("v3").equals("v3")) {
            tie3.setText(GetSharedPrefrenceByKey("v3"));
        }
    }
}

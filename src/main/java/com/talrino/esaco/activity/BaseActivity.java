/*
 * Base activity that gives subclasses shared helpers: Crouton banners, a spinning loading dialog,
 * a private key-value store, outgoing SMS commands, and pop-up dialogs that show stored device
 * state and send commands. Every dialog reads state through GetSharedPrefrenceByKey, which returns
 * the key itself when nothing is stored, so a value equal to its own key means "never stored".
 * Dialog buttons call SendSMS, which saves the text under "smsMsg", reads it back, sends it to the
 * number stored under "simno" and then shows a confirmation banner. The loading dialog is kept in
 * a field so that hidePD can close what showPD opened.
 */
package com.talrino.esaco.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talrino.esaco.R;
import com.talrino.esaco.sweet.SweetAlertDialog;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class BaseActivity extends AppCompatActivity {

    /**
     * Loading dialog created by showPD; hidePD dismisses only the one most recently stored here.
     */
    Dialog dialog;
    /**
     * Font loaded from assets in onCreate, so it is null until onCreate has run.
     */
    Typeface lalezarFont;
    /**
     * Cached store handle, filled on first use by getSharedPreferences.
     */
    private SharedPreferences prefs;
    public String token = "";

    /**
     * faz equal to 0 picks the alert style and any other value, such as 1, picks the confirm
     * style.
     */
    public void showToast(String message, int faz) {

        if (faz == 0) {
            Crouton.makeText(this, message, Style.ALERT).show();
        } else {
            Crouton.makeText(this, message, Style.CONFIRM).show();
        }
    }

    /**
     * Sends smsMsg as a single text message to the number stored under "simno", with no sent or
     * delivery callbacks.
     */
    public void SendSMS(String smsMsg) {
        Log.wtf("sendSMS", smsMsg);

        // The text is stored before sending, so after each call "smsMsg" holds the last text
        // passed in, even if sending then fails.
        SaveInSharedPref("smsMsg", smsMsg);
        SmsManager smsManager = SmsManager.getDefault();
        Log.wtf("phone number", GetSharedPrefrenceByKey("simno"));
        smsManager.sendTextMessage(GetSharedPrefrenceByKey("simno"), null, GetSharedPrefrenceByKey("smsMsg"), null, null);
        // The banner appears right after the message is handed to SmsManager; it does not wait for
        // sending or delivery.
        Crouton.makeText(this, "درخواست ارسال شد", Style.CONFIRM).show();


    }

    /**
     * Wrapping the base context with ViewPump here, before the activity attaches it, routes layout
     * inflation in every subclass through ViewPump's interceptors; the context cannot be swapped
     * after attachment.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Opens UsersActivity on top of the current activity without finishing it.
     */
    public void userCheck() {
        startActivity(new Intent(this, UsersActivity.class));

    }

    /*---------------------------- DIALOG CODE ----------------------------------*/
    public void ShowKHorujiDialog() {

        // Builds the dialog for three switchable outputs. Labels txt1..txt3 keep their layout text
        // unless a name is stored under tie1..tie3, and the state keys oone, otwo, othree are read
        // both when the dialog is built and again on each click.
        final Dialog popup = new Dialog(this);
        popup.setContentView(R.layout.dialog_khoruji);
        ImageView img1 = popup.findViewById(R.id.img1);
        ImageView img2 = popup.findViewById(R.id.img2);
        ImageView img3 = popup.findViewById(R.id.img3);
        Button btn1 = popup.findViewById(R.id.btn1);
        Button btn2 = popup.findViewById(R.id.btn2);
        Button btn3 = popup.findViewById(R.id.btn3);
        Button estelam = popup.findViewById(R.id.estelam);
        Button edit = popup.findViewById(R.id.edit);
        TextView t1 = popup.findViewById(R.id.txt1);
        TextView t2 = popup.findViewById(R.id.txt2);
        TextView t3 = popup.findViewById(R.id.txt3);
        // Example: with nothing saved, GetSharedPrefrenceByKey("tie1") returns "tie1", the test
        // fails and the layout's default label stays.
        if (!GetSharedPrefrenceByKey("tie1").equals("tie1"))
            t1.setText(GetSharedPrefrenceByKey("tie1"));
        if (!GetSharedPrefrenceByKey("tie2").equals("tie2"))
            t2.setText(GetSharedPrefrenceByKey("tie2"));
        if (!GetSharedPrefrenceByKey("tie3").equals("tie3"))
            t3.setText(GetSharedPrefrenceByKey("tie3"));
        estelam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SendSMS("output");
                popup.dismiss();

            }
        });
        // Labels are read only when the dialog is built, so names edited in ChangeKhorujiNames
        // appear the next time the dialog opens.
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(BaseActivity.this, ChangeKhorujiNames.class));
                popup.dismiss();

            }
        });
        // A missing value (the key itself) and "n" both count as off, giving a green button and
        // the off image; any other stored value counts as on, giving red and the on image.
        if (GetSharedPrefrenceByKey("oone").equals("oone") || GetSharedPrefrenceByKey("oone").equals("n")) {

            btn1.setText("روشن کردن");
            btn1.setBackgroundColor(getResources().getColor(R.color.md_green_400));
            img1.setImageResource(R.drawable.btnoff);
        } else {

            btn1.setText("خاموش کردن");
            btn1.setBackgroundColor(getResources().getColor(R.color.md_red_400));
            img1.setImageResource(R.drawable.btnon);
        }
        if (GetSharedPrefrenceByKey("otwo").equals("otwo") || GetSharedPrefrenceByKey("otwo").equals("n")) {
            btn2.setText("روشن کردن");
            btn2.setBackgroundColor(getResources().getColor(R.color.md_green_400));
            img2.setImageResource(R.drawable.btnoff);
        } else {
            img2.setImageResource(R.drawable.btnon);
            btn2.setText("خاموش کردن");
            btn2.setBackgroundColor(getResources().getColor(R.color.md_red_400));
        }

        if (GetSharedPrefrenceByKey("othree").equals("othree") || GetSharedPrefrenceByKey("othree").equals("n")) {
            btn3.setText("روشن کردن");
            btn3.setBackgroundColor(getResources().getColor(R.color.md_green_400));
            img3.setImageResource(R.drawable.btnoff);
        } else {
            img3.setImageResource(R.drawable.btnon);
            btn3.setText("خاموش کردن");
            btn3.setBackgroundColor(getResources().getColor(R.color.md_red_400));
        }
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The command is the output number followed by 1 when the output counts as off and
                // 0 when on: with "oone" missing or "n" this sends "11", otherwise "10".
                if (GetSharedPrefrenceByKey("oone").equals("oone")
                        || GetSharedPrefrenceByKey("oone").equals("n")) {
                    SendSMS("11");
                } else {
                    SendSMS("10");
                }
                popup.dismiss();
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same rule for output two: "21" when "otwo" is missing or "n", else "20".
                if (GetSharedPrefrenceByKey("otwo").equals("otwo")
                        || GetSharedPrefrenceByKey("otwo").equals("n")) {
                    SendSMS("21");
                } else {
                    SendSMS("20");
                }
                popup.dismiss();
            }
        });
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same rule for output three: "31" or "30".
                if (GetSharedPrefrenceByKey("othree").equals("othree")
                        || GetSharedPrefrenceByKey("othree").equals("n")) {
                    SendSMS("31");
                } else {
                    SendSMS("30");
                }
                popup.dismiss();
            }
        });
        popup.show();

    }

    /**
     * Maps the Extended Arabic-Indic digits U+06F0..U+06F9 to ASCII 0..9 and leaves every other
     * character as it is; for example "۱۲a۰" becomes "12a0". A null argument throws
     * NullPointerException at the first replace.
     */
    public String changeFarsiNumberToEnglish(String farsi) {
        farsi = farsi.replace("\u06f1", "1");
        farsi = farsi.replace("\u06f2", "2");
        farsi = farsi.replace("\u06f3", "3");
        farsi = farsi.replace("\u06f4", "4");
        farsi = farsi.replace("\u06f5", "5");
        farsi = farsi.replace("\u06f6", "6");
        farsi = farsi.replace("\u06f7", "7");
        farsi = farsi.replace("\u06f8", "8");
        farsi = farsi.replace("\u06f9", "9");
        farsi = farsi.replace("\u06f0", "0");
        return farsi;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createFromAsset throws if fonts/lalezar.ttf is absent from the assets, which would stop
        // onCreate of every subclass.
        lalezarFont =
                Typeface.createFromAsset(getBaseContext().getAssets(), "fonts/lalezar.ttf");
    }

    /**
     * Shows a cancellable, untitled loading dialog whose image spins until hidePD is called.
     */
    public void showPD() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background hides the default dialog frame, so only the
        // sdm_loading content is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setCancelable(true);
        dialog.setContentView(R.layout.sdm_loading);
        // A pivot at 0.5 of the view's own width and height turns the image around its centre;
        // linear interpolation, 700 ms per turn and infinite repeats give a steady spin.
        RotateAnimation anim = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(Animation.INFINITE);
        anim.setDuration(700);
        ImageView load_img = dialog.findViewById(R.id.img);
        load_img.startAnimation(anim);
        dialog.show();

    }

    /**
     * Balance dialog. The query button chooses its message from "devicespinner": the stored value
     * "0" sends the first fixed text, and anything else, including nothing stored, sends the
     * second.
     */
    public void estelam() {
        final Dialog popup = new Dialog(this);
        popup.setContentView(R.layout.estelam_layout);
        TextView txt = popup.findViewById(R.id.txt);
        Button estelam = popup.findViewById(R.id.estelambtn);
        Button btnOff = popup.findViewById(R.id.off);
        estelam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (GetSharedPrefrenceByKey("devicespinner").equals("0"))
                    SendSMS("usd*140*11#");
                else
                    SendSMS(" usd*555*1*2#");
                popup.dismiss();

            }
        });
        btnOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                popup.dismiss();

            }
        });
        // With nothing stored under "balance" a prompt is shown; otherwise the stored value is
        // shown followed by a rial suffix.
        if (GetSharedPrefrenceByKey("balance").equals("balance")) {
            txt.setText("برای استعلام کردن کلیک کنید.");
        } else
            txt.setText(GetSharedPrefrenceByKey("balance") + " ریال");

        popup.show();
        Log.wtf("clicked", "estelam");
    }/*---------------------------- DIALOG CODE ----------------------------------*/

    /**
     * Does nothing if showPD has never run; otherwise it dismisses the last dialog that showPD
     * stored.
     */
    public void hidePD() {
        if (dialog != null)
            dialog.dismiss();
    }

    public void exit() {
        finish();
    }

    /*---------------------------- SharedPref CODE ----------------------------------*/
    public String GetSharedPrefrenceByKey(String key) {
        // Returns the stored string or, when absent, the key itself; callers detect an unset value
        // by comparing the result with the key. A non-string value stored under the key makes
        // getString throw ClassCastException.
        SharedPreferences prefs = getSharedPreferences();
        return prefs.getString(key, key);
    }

    /**
     * Missing keys read as false.
     */
    public boolean GetSharedPrefrenceByKeyBOolean(String key) {
        SharedPreferences prefs = getSharedPreferences();
        return prefs.getBoolean(key, false);
    }

    /**
     * commit writes synchronously and blocks the calling thread until the write finishes, so a
     * read right afterwards sees the new value.
     */
    public void SaveInSharedPref(String key, String result) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(key, result);
        editor.commit();
    }

    public void SaveInSharedPrefBoolean(String key, boolean result) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean(key, result);
        editor.commit();
    }

    /**
     * Opens the private "movakel" preferences through the application context, so every subclass
     * works with the same file whichever activity is running.
     */
    private SharedPreferences getSharedPreferences() {
        if (prefs == null)
            prefs = getApplicationContext().getSharedPreferences("movakel", MODE_PRIVATE);
        return prefs;
    }
  /*---------------------------- SharedPref CODE ----------------------------------*/

    public void vorudi() {

        // Dialog for three inputs. Labels come from v1..v3 when stored, and the indicator images
        // come from ione, itwo and ithree under the same missing-or-"n"-means-off rule as the
        // outputs; unlike the output dialog it has no per-item switch buttons.
        final Dialog popup = new Dialog(this);
        popup.setContentView(R.layout.estelam_input_layout);

        ImageView img1 = popup.findViewById(R.id.img1);
        ImageView img2 = popup.findViewById(R.id.img2);
        ImageView img3 = popup.findViewById(R.id.img3);
        Button estelam = popup.findViewById(R.id.estelam);
        Button edit = popup.findViewById(R.id.edit);
        TextView t1 = popup.findViewById(R.id.txt1);
        TextView t2 = popup.findViewById(R.id.txt2);
        TextView t3 = popup.findViewById(R.id.txt3);
        if (!GetSharedPrefrenceByKey("v1").equals("v1"))
            t1.setText(GetSharedPrefrenceByKey("v1"));
        if (!GetSharedPrefrenceByKey("v2").equals("v2"))
            t2.setText(GetSharedPrefrenceByKey("v2"));
        if (!GetSharedPrefrenceByKey("v3").equals("v3"))
            t3.setText(GetSharedPrefrenceByKey("v3"));
        estelam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SendSMS("input");
                popup.dismiss();

            }
        });
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(BaseActivity.this, ChangeVorudiName.class));
                popup.dismiss();

            }
        });
        if (GetSharedPrefrenceByKey("ione").equals("ione") || GetSharedPrefrenceByKey("ione").equals("n"))
            img1.setImageResource(R.drawable.btnoff);
        else img1.setImageResource(R.drawable.btnon);

        if (GetSharedPrefrenceByKey("itwo").equals("itwo") || GetSharedPrefrenceByKey("itwo").equals("n"))
            img2.setImageResource(R.drawable.btnoff);
        else img2.setImageResource(R.drawable.btnon);

        if (GetSharedPrefrenceByKey("ithree").equals("ithree") || GetSharedPrefrenceByKey("ithree").equals("n"))
            img3.setImageResource(R.drawable.btnoff);
        else img3.setImageResource(R.drawable.btnon);
        popup.show();

    }

    /**
     * Confirming sends "output" and closes the dialog with its dismiss animation.
     */
    public void khoruji() {
        SweetAlertDialog kami = new SweetAlertDialog(this)
                .setTitleText("استعلام خروجی ها");


        kami.setConfirmText("بررسی")
                .setCancelText("لغو")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        SendSMS("output");
                        sweetAlertDialog.dismissWithAnimation();

                    }
                });
        // With nothing stored under "output" a generic prompt is shown; otherwise the last stored
        // status follows after a newline.
        if (GetSharedPrefrenceByKey("output").equals("output"))
            kami.setContentText("برای دیدن وضعیت خروجی کلیک کنید تا از آخرین وضعیت باخبر شوید");
        else
            kami.setContentText("برای دیدن وضعیت خروجی"
                    + " کلیک کنید"
                    + " آخرین وضعیت:\n" + GetSharedPrefrenceByKey("output"));
        kami.show();
    }

    /**
     * Temperature dialog. The query button sends "temp" only when "operatorspinner" holds "0"; for
     * any other value, including unset, it closes without sending.
     */
    public void checkTemp() {
        final Dialog popup = new Dialog(this);
        popup.setContentView(R.layout.temp_layout);
        TextView txt = popup.findViewById(R.id.txt);
        Button btnEstlam = popup.findViewById(R.id.estelambtn);
        btnEstlam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (GetSharedPrefrenceByKey("operatorspinner").equals("0"))
                    SendSMS("temp");
                popup.dismiss();
            }
        });
        Button btnON = popup.findViewById(R.id.on);
        btnON.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Starts SmsActivity with the extra "msg" set to "tmp".
                Intent x = new Intent(BaseActivity.this, SmsActivity.class);
                x.putExtra("msg", "tmp");
                startActivity(x);
                popup.dismiss();
            }
        });
        Button btnOff = popup.findViewById(R.id.off);
        btnOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                popup.dismiss();
            }
        });
        // Shows a prompt until something is stored under "temp", then shows the stored text
        // unchanged.
        if (GetSharedPrefrenceByKey("temp").equals("temp"))
            txt.setText("برای استعلام وضعیت دمای دستگاه روی دکمه استعلام کلیک کنید");
        else txt.setText(GetSharedPrefrenceByKey("temp"));
        popup.show();
    }

    /**
     * Dialog with three commands: query sends "output", on sends "inon" and off sends "inoff", and
     * each of them closes the dialog.
     */
    public void dozdgir() {
        final Dialog popup = new Dialog(this);
        popup.setContentView(R.layout.dozdgor_layout);
        TextView txt = popup.findViewById(R.id.txt);
        Button btnEstlam = popup.findViewById(R.id.estelambtn);
        btnEstlam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SendSMS("output");
                popup.dismiss();
            }
        });
        // Colours are set on the same two views that are looked up again below: green for the on
        // button and red for the off button.
        popup.findViewById(R.id.on).setBackgroundColor(getResources().getColor(R.color.md_green_400));
        popup.findViewById(R.id.off).setBackgroundColor(getResources().getColor(R.color.md_red_500));
        Button btnON = popup.findViewById(R.id.on);
        btnON.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SendSMS("inon");
                popup.dismiss();
            }
        });
        Button btnOff = popup.findViewById(R.id.off);
        btnOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SendSMS("inoff");

                popup.dismiss();
            }
        });
        // "n" and "y" each pick their own status text, and any other value, including nothing
        // stored, falls through to a third text.
        if (GetSharedPrefrenceByKey("dozdgir").equals("n"))
            txt.setText(" دزدگیر در حال حاضر غیر فعال است.");
        else if (GetSharedPrefrenceByKey("dozdgir").equals("y"))
            txt.setText(" دزدگیر در حال حاضر  فعال است.");
        else txt.setText("هنوز استعلامی انجام نشده است.");
        popup.show();
    }
}

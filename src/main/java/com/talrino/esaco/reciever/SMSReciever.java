/*
 * Reacts to incoming SMS broadcasts: it decodes the PDUs, keeps only the parts sent from the
 * number stored under "simno" in the "movakel" preferences, and joins them into one text.
 * ProcessMsg saves that text as a SmsSugarMsg row and under "SMSmsg", then picks a branch by the
 * text's prefix. Depending on the branch it records a balance, a raw report, or "y"/"n" flags such
 * as "oone", "ione" or "dozdgir" in the same preferences file, and usually shows the text as a
 * toast. checkVorudi and checkKhoruji read multi-line reports one line per flag. All writes go
 * through SaveInSharedPref, which commits each key separately.
 */
package com.talrino.esaco.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.util.Log;
import android.widget.Toast;

import com.talrino.esaco.model.SmsSugarMsg;

public class SMSReciever extends BroadcastReceiver {

    private static final String TAG = "SMSBroadcastReceiver";
    private static final String SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";
    /**
     * Filled on first use by getSharedPreferences; onReceive reads the same "movakel" file
     * directly instead.
     */
    private SharedPreferences prefs;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.wtf("sms", "recieved");
        SharedPreferences sharedPrefs = context.getSharedPreferences(
                "movakel", Context.MODE_PRIVATE);
        // Until a number is stored under "simno", the lookup returns the text "simno" itself,
        // which no originating address equals, so every SMS is ignored.
        String smsno = sharedPrefs.getString("simno", "simno");
        Log.wtf("sms", smsno);
        final Bundle bundle = intent.getExtras();
        // The format extra names the PDU encoding that the two-argument createFromPdu, used from
        // API 23 on, needs.
        String format = bundle.getString("format");
        final Object[] pdus = (Object[]) bundle.get("pdus");
        // Without a "pdus" extra the broadcast carries no message, and nothing is saved.
        if (pdus != null) {
            boolean isVersionM = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M);
            final SmsMessage[] messages = new SmsMessage[pdus.length];
            // The PDUs are the parts of one message, in order: their bodies are joined and the
            // whole message is processed once.
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < messages.length; i++) {
                if (isVersionM) {
                    messages[i] = SmsMessage.createFromPdu((byte[]) pdus[i], format);
                } else {
                    messages[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
                }
                Log.wtf("sms", messages[i].getOriginatingAddress());
                // Only messages from the configured device number are processed
                if (messages[i].getOriginatingAddress().equals(smsno)) {
                    Log.wtf("sms", messages[i].getMessageBody());
                    body.append(messages[i].getMessageBody());
                }
            }
            // Empty when no part came from the configured number; then nothing is stored or shown.
            if (body.length() > 0) {
                ProcessMsg(body.toString(),context);
            }

        }
    }

    /**
     * Loads the "movakel" preferences once per receiver instance and reuses them for later writes.
     */
    private SharedPreferences getSharedPreferences(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("movakel",
                    Context.MODE_PRIVATE);
        }
        return prefs;
    }

    /**
     * Saves a string value under the given key in the app's shared preferences.
     *
     * @param key
     * @param result
     */
    public void SaveInSharedPref(String key, String result, Context context) {

        // commit() writes synchronously on the calling thread; its boolean result is not checked.
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(key, result);
        editor.commit();


    }private void ProcessMsg(String result,Context context) {

        // Every processed message becomes a row stamped with System.currentTimeMillis() as a
        // decimal string. The text also overwrites "SMSmsg", whether or not a branch below
        // matches.
        SmsSugarMsg sms=new SmsSugarMsg(result,System.currentTimeMillis()+"");
        sms.save();
        SaveInSharedPref("SMSmsg",result,context);
        Log.wtf("sms", result);
        // Prefixes are tested in order and the first match wins. The general warning branch leaves
        // the alarm on/off confirmations, which begin with the same word, to their own branches.
        if (result.startsWith("Your balance")) {
            Log.wtf("balance", "we are in the if statement");

            // The message must contain a period, because the balance is read from the text before
            // the first one. For "Your balance is 12,500 Rials.", n is "Your balance is 12,500
            // Rials" and ss becomes "12500".
            String n = result.substring(0, result.indexOf("."));
            Log.wtf("balance", "subtracted text after .");
            // Only ASCII digits 0-9 survive, so separators and any other digit forms are dropped.
            String ss = n.replaceAll("[^0-9]", "");
            Log.wtf("balance", ss);

            SaveInSharedPref("balance", ss,context);
            showDialogMsg(context, "موجودی شما برابر است با" + ss + " ریال");

        }
        else if (result.startsWith("اعتبار"))
        {

            // Same extraction, but bounded by the first "ریال" instead of a period, so that word
            // must appear.
            String n = result.substring(0, result.indexOf("ریال"));
            Log.wtf("balance", "subtracted text after .");
            String ss = n.replaceAll("[^0-9]", "");
            Log.wtf("balance", ss);

            SaveInSharedPref("balance", ss,context);
            showDialogMsg(context, "موجودی شما برابر است با" + ss + " ریال");

        }

        else if(result.startsWith("هشدار") && !result.startsWith("هشدار فعال")
                && !result.startsWith("هشدار غیر فعال"))
        {
            // The whole report is stored as text under "input"; no flags are derived from it.
            SaveInSharedPref("input", result,context);

            showDialogMsg(context, result);
        }
        else if(result.startsWith("خروجی ۱"))
        {
            // This prefix uses the digit ۱, so it does not catch the "خروجی یک" confirmations
            // further down.
            Log.wtf("soli","khoruji");
            SaveInSharedPref("output", result,context);

            showDialogMsg(context, result);
        }
        else if(result.startsWith("دما"))
        {

            SaveInSharedPref("temp", result,context);
            showDialogMsg(context, result);
        }
        else if(result.startsWith("ورودی"))
        {
            Log.wtf("soli","in vorudi");

            // Unlike most branches, input reports only update flags and show no toast.
            checkVorudi(result,context);
        }
        else if(result.startsWith("خروجی یک وصل"))
        {
            // Output confirmations set one key per output: "y" for the "وصل" form and "n" for the
            // "قطع" form.
            SaveInSharedPref("oone", "y",context);

            showDialogMsg(context, result);
        }
        else if(result.startsWith("خروجی یک قطع"))
        {
            SaveInSharedPref("oone", "n",context);

            showDialogMsg(context, result);
        }
        else if(result.startsWith("خروجی دو وصل"))
        {
            SaveInSharedPref("otwo", "y",context);
            showDialogMsg(context, result);
        }
        else if(result.startsWith("خروجی دو قطع"))
        {
            SaveInSharedPref("otwo", "n",context);
            showDialogMsg(context, result);
        }
        else if(result.startsWith("خروجی سه وصل"))
        {
            SaveInSharedPref("othree", "y",context);
            showDialogMsg(context, result);
        }
        else if(result.startsWith("خروجی سه قطع"))
        {
            SaveInSharedPref("othree", "n",context);
        }
        else if(result.startsWith("هشدار فعال"))
        {
            SaveInSharedPref("dozdgir", "y",context);
            showDialogMsg(context, result);
        }
        else if(result.startsWith("هشدار غیر فعال"))
        {
            SaveInSharedPref("dozdgir", "n",context);

            showDialogMsg(context, result);
        }
        else if(result.startsWith("کاربر ذخیره شدد"))
        {
            SaveInSharedPref("dozdgir", "n",context);

            showDialogMsg(context, result);
        }
        else if(result.startsWith("دزدگیر غیرفعال"))
        {
            SaveInSharedPref("dozdgir", "n",context);
            showDialogMsg(context, result);

            // A header-only message splits into one element, so output states are read only when
            // more lines follow. split drops trailing empty strings, so "header\n" also yields one
            // element.
            String[] startSms=result.split("\\n");
            if(startSms.length>1){
                checkKhoruji(result,context);
            }

            Log.wtf("soli","ggheire faal");
        }
        else if(result.startsWith("دزدگیر فعال"))
        {
            SaveInSharedPref("dozdgir", "y",context);
            showDialogMsg(context, result);

            String[] startSms=result.split("\\n");
            if(startSms.length>1){
                checkKhoruji(result,context);
            }

            Log.wtf("soli"," faal");

        }

    }

    private void checkVorudi(String result, Context context) {

        // Element 0 always exists because split returns at least one element, so ione is always
        // written.
        String[] startSms=result.split("\\n");
        // A line gives "n" when it contains "غیر" and "y" otherwise. For example, three lines
        // where only the second has "غیر" give ione=y, itwo=n, ithree=y.
        if(!startSms[0].contains("غیر")){
            SaveInSharedPref("ione", "y",context);
            Log.wtf("soli","i 1 y");

        }
        else
        {
            SaveInSharedPref("ione", "n",context);
            Log.wtf("soli","i 1 n");

        }

        // A report with fewer lines leaves the missing lines' states as they were.
        if(startSms.length>1 && !startSms[1].contains("غیر")){
            SaveInSharedPref("itwo", "y",context);
            Log.wtf("soli","i 2 y");

        }
        else if(startSms.length>1)
        {
            SaveInSharedPref("itwo", "n",context);
            Log.wtf("soli","i 2 n");

        }

        if(startSms.length>2 && !startSms[2].contains("غیر")){
            SaveInSharedPref("ithree", "y",context);
            Log.wtf("soli","ithree y");


        }
        else if(startSms.length>2)
        {
            SaveInSharedPref("ithree", "n",context);
            Log.wtf("soli"," ithree n");

        }



    }

    private void checkKhoruji(String result, Context context) {
        Log.wtf("soli","checkKhoruji");

        String[] startSms=result.split("\\n");

        if(!startSms[1].contains("غیر")){
            SaveInSharedPref("oone", "y",context);
            Log.wtf("soli","1 y");

        }
        else
        {
            SaveInSharedPref("oone", "n",context);
            Log.wtf("soli","1 n");

        }

        // A report with fewer lines leaves the missing lines' states as they were.
        if(startSms.length>2 && !startSms[2].contains("غیر")){
            SaveInSharedPref("otwo", "y",context);
            Log.wtf("soli","2 y");

        }
        else if(startSms.length>2)
        {
            SaveInSharedPref("otwo", "n",context);
            Log.wtf("soli","2 n");

        }

        if(startSms.length>3 && !startSms[3].contains("غیر")){
            SaveInSharedPref("othree", "y",context);
            Log.wtf("soli","othree y");


        }
        else if(startSms.length>3)
        {
            SaveInSharedPref("othree", "n",context);
            Log.wtf("soli"," othree n");

        }



    }

    public void showDialogMsg(Context context, String message) {
        // A receiver has no window for a dialog, so the message shows as a long toast.
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

}

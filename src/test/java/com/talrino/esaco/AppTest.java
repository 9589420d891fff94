package com.talrino.esaco;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;

import de.keyboardsurfer.android.widget.crouton.Crouton;

/** What the tests share: the app's preferences, what SendSMS sent, and taps on lists and dialogs. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static final String DEVICE = "+989121234567";

    @Before
    public void noSmsYet() {
        sms().clearLastSentTextMessageParams();
    }

    @After
    public void cancelCroutons() {
        Crouton.cancelAllCroutons();
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("movakel", 0);
    }

    /** Stores what setup stores for the model (operatorspinner) and operator (devicespinner). */
    static void setUpDevice(int model, int operator) {
        prefs().edit().putString("simno", DEVICE).putString("devicepass", "1146").putString("apppass", "secret1")
                .putString("username", "ali123").putString("operatorspinner", model + "")
                .putString("devicespinner", operator + "").commit();
    }

    static ShadowSmsManager sms() {
        return shadowOf(SmsManager.getDefault());
    }

    /** The text that SendSMS last sent to the device, or null. */
    static String sent() {
        ShadowSmsManager.TextSmsParams p = sms().getLastSentTextMessageParams();
        return p == null ? null : p.getDestinationAddress() + " " + p.getText();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view with this id in the given row of a RecyclerView, laid out first. */
    static View row(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Starts the screen that this one opened last, checking that it is this one. */
    static <T extends Activity> T open(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getShortClassName();
    }
}

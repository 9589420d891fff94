/*
 * Feeds SMS broadcasts built from raw PDUs into the app, as the platform would, then checks the
 * stored preferences, the toast and the stored message rows. Every test uses the DEVICE number set
 * up before it, so only DEVICE counts as the device. The receive helper waits for the receiver to
 * finish before the test asserts anything.
 */
package com.talrino.esaco;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrino.esaco.activity.SmsActivity;
import com.talrino.esaco.model.SmsSugarMsg;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.StringJoiner;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The device's replies: SMSReciever as the manifest registers it, and the received messages screen. */
public class SmsTest extends AppTest {

    @Before
    public void setUp() {
        setUpDevice(0, 0);
    }

    /** A GSM SMS-DELIVER PDU from an international number, with a UCS2 body. */
    static byte[] pdu(String from, String body) {
        // The fields are written in SMS-DELIVER order. Service-centre length 0 means no
        // service-centre address; 4 is the first octet; then the number of address digits and 0x91
        // for an international number.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        String digits = from.substring(1);
        out.write(0);
        out.write(4);
        out.write(digits.length());
        out.write(0x91);
        for (int i = 0; i < digits.length(); i += 2)
            out.write((i + 1 < digits.length() ? digits.charAt(i + 1) - '0' : 0xF) << 4 | digits.charAt(i) - '0');
        // Protocol id 0, then data coding 8 for UCS2. The seven bytes after them fill the
        // service-centre timestamp.
        out.write(0);
        out.write(8);
        out.write(new byte[] {0x52, 0x21, 0x71, 0, 0, 0, 0}, 0, 7);
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        // For UCS2 the length is the body's byte count, two per character here. write keeps only
        // the low eight bits, so a body must stay within 255 bytes.
        out.write(text.length);
        out.write(text, 0, text.length);
        return out.toByteArray();
    }

    /** One message, sent as one PDU for each part. */
    static void receive(String from, String... parts) {
        Object[] pdus = new Object[parts.length];
        for (int i = 0; i < parts.length; i++) pdus[i] = pdu(from, parts[i]);
        // All parts go into one broadcast as a pdus array, which is how the test feeds a multipart
        // message.
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", pdus).putExtra("format", "3gpp");
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
        // The broadcast is delivered on the main looper; idling runs the receiver before the
        // caller asserts.
        idle();
    }

    static String pref(String key) {
        return prefs().getString(key, null);
    }

    /** The stored states of these keys, space-separated. */
    static String states(String... keys) {
        StringJoiner out = new StringJoiner(" ");
        // A missing key adds the text null, so absent states stay visible in the joined result.
        for (String key : keys) out.add(pref(key));
        return out.toString();
    }

    @Test
    public void onlyTheDevicesRepliesAreStoredAndShown() {
        receive(DEVICE, "خروجی یک وصل شد");
        assertEquals("y", pref("oone"));
        assertEquals("خروجی یک وصل شد", ShadowToast.getTextOfLatestToast());
        assertEquals("خروجی یک وصل شد", SmsSugarMsg.listAll(SmsSugarMsg.class).get(0).getMsg());
        // A message from another number changes no state and stores no row, so oone stays y and
        // the count stays 1.
        receive("+989350000000", "خروجی یک قطع شد");
        assertEquals("y", pref("oone"));
        assertEquals(1, SmsSugarMsg.count(SmsSugarMsg.class));
    }

    @Test
    public void balanceIsTheDigitsBeforeTheFirstDotOrTheRialUnit() {
        // Commas are dropped from the amount. In the second reply the digits after the unit, 1404,
        // are ignored, giving 3000.
        receive(DEVICE, "Your balance is 12,500 Rials. Valid 30 days.");
        assertEquals("12500", pref("balance"));
        receive(DEVICE, "اعتبار شما 3,000 ریال تا 1404");
        assertEquals("3000", pref("balance"));
    }

    @Test
    public void inputAndAlarmReportsSetEachLinesState() {
        receive(DEVICE, "ورودی یک فعال\nورودی دو غیر فعال\nورودی سه فعال");
        assertEquals("y n y", states("ione", "itwo", "ithree"));
        // A report changes only the lines it names. The next reply, naming only the alarm, sets it
        // to n and leaves the three outputs as they were: n n y n.
        receive(DEVICE, "دزدگیر فعال\nخروجی یک غیر فعال\nخروجی دو فعال\nخروجی سه غیر فعال");
        assertEquals("y n y n", states("dozdgir", "oone", "otwo", "othree"));
        receive(DEVICE, "دزدگیر غیرفعال");
        assertEquals("n n y n", states("dozdgir", "oone", "otwo", "othree"));
        receive(DEVICE, "دزدگیر فعال\nخروجی یک فعال\nخروجی دو غیر فعال");
        assertEquals("y y n n", states("dozdgir", "oone", "otwo", "othree"));
        // Only inputs one and two are named, so input three keeps its earlier y.
        receive(DEVICE, "ورودی یک غیر فعال\nورودی دو فعال");
        assertEquals("n y y", states("ione", "itwo", "ithree"));
    }

    @Test
    public void alarmConfirmationsSetTheAlarmStateDespiteTheWarningPrefix() {
        receive(DEVICE, "هشدار فعال شد");
        assertEquals("y", pref("dozdgir"));
        receive(DEVICE, "هشدار غیر فعال شد");
        assertEquals("n", pref("dozdgir"));
    }

    @Test
    public void aMessageInSeveralPartsIsStoredAndReadWhole() {
        // The split falls inside the words for inactive, yet output one reads n. The parts are
        // therefore joined before parsing, and they are stored as a single row.
        receive(DEVICE, "دزدگیر فعال\nخروجی یک غیر ", "فعال\nخروجی دو فعال\nخروجی سه غیر فعال");
        assertEquals("y n y n", states("dozdgir", "oone", "otwo", "othree"));
        assertEquals(1, SmsSugarMsg.count(SmsSugarMsg.class));
    }

    @Test
    public void receivedMessagesShowEachStoredReplyWithItsJalaliDateAndTime() {
        TimeZone zone = TimeZone.getDefault();
        // The date and time shown depend on the default time zone, so UTC is set for the asserts
        // and the previous zone is restored in finally.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            new SmsSugarMsg("دما ۲۵", "1766066700000").save();
            receive(DEVICE, "هشدار ورودی یک");
            // Row 0 is the reply saved directly and row 1 the one received, so rows appear in the
            // order they were stored.
            RecyclerView list = open(MainMenuTest.tap(7), SmsActivity.class).findViewById(R.id.list);
            assertEquals(2, list.getAdapter().getItemCount());
            assertEquals("دما ۲۵", ((TextView) row(list, 0, R.id.msg)).getText().toString());
            assertEquals("9/27", ((TextView) row(list, 0, R.id.txtDate)).getText().toString());
            assertEquals("14:5", ((TextView) row(list, 0, R.id.txtTime)).getText().toString());
            assertEquals("هشدار ورودی یک", ((TextView) row(list, 1, R.id.msg)).getText().toString());
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}

/*
 * Drives the main menu under Robolectric. Each tap builds a new MainMenuActivity and clicks a
 * tile's image. The test then reads or clicks views in the latest dialog and checks the last SMS
 * text through sent(). Dialogs read preferences when they are built, so every test stores the
 * state it needs before tapping. setUpDevice(0, 0) runs first, so the expected command texts
 * belong to model 0 and operator 0.
 */
package com.talrino.esaco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrino.esaco.activity.ChangeKhorujiNames;
import com.talrino.esaco.activity.ChangeVorudiName;
import com.talrino.esaco.activity.MainMenuActivity;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The main menu's tiles and the features that they open. */
public class MainMenuTest extends AppTest {

    @Before
    public void setUp() {
        setUpDevice(0, 0);
    }

    static MainMenuActivity menu() {
        return Robolectric.buildActivity(MainMenuActivity.class).setup().get();
    }

    /** Taps the tile at this position in a newly opened main menu. */
    static MainMenuActivity tap(int position) {
        // A fresh menu per tap means each dialog reflects preferences as they are at that moment,
        // not when an earlier menu was opened.
        MainMenuActivity menu = menu();
        row((RecyclerView) menu.findViewById(R.id.list), position, R.id.image).performClick();
        return menu;
    }

    static String text(int id) {
        return ((TextView) dialog().findViewById(id)).getText().toString();
    }

    static void click(int id) {
        dialog().findViewById(id).performClick();
    }

    /**
     * Returns the resource id the dialog's image was inflated from, so it can be compared with
     * R.drawable.btnon or R.drawable.btnoff.
     */
    static int icon(int id) {
        return shadowOf(((ImageView) dialog().findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Fills one name field of a rename screen and clicks the given save view. The activity is
     * returned so its field errors can be checked.
     */
    static <T extends Activity> T rename(Class<T> screen, int field, String name, int save) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        ((EditText) activity.findViewById(field)).setText(name);
        activity.findViewById(save).performClick();
        return activity;
    }

    @Test
    public void eightTilesWithNameAndIconInTheAdaptersOrder() {
        RecyclerView list = menu().findViewById(R.id.list);
        String[] names = {"کنترل خروجی ها", "دزدگیر", "کاربران", "استعلام شارژ", "دما", "ورودی ها", "تنظیمات", "پیام های دریافتی"};
        assertEquals(8, list.getAdapter().getItemCount());
        for (int i = 0; i < 8; i++) {
            assertEquals(names[i], ((TextView) row(list, i, R.id.text)).getText().toString());
            assertNotNull(((ImageView) row(list, i, R.id.image)).getDrawable());
        }
    }

    @Test
    public void outputsSendByTheStoredState() {
        // Output one is stored as on and output two is absent. The asserts trace the rule: on
        // shows btnon and its button sends 10, while absent counts as off, showing btnoff and
        // sending 21.
        prefs().edit().putString("oone", "y").commit();
        tap(0);
        assertEquals("خروجی ۲", text(R.id.txt2));
        assertEquals(R.drawable.btnon, icon(R.id.img1));
        click(R.id.btn1);
        assertEquals(DEVICE + " 10", sent());
        // Each check taps the tile again, so it runs against a new dialog.
        tap(0);
        assertEquals(R.drawable.btnoff, icon(R.id.img2));
        click(R.id.btn2);
        assertEquals(DEVICE + " 21", sent());
        tap(0);
        click(R.id.estelam);
        assertEquals(DEVICE + " output", sent());
        MainMenuActivity menu = tap(0);
        click(R.id.edit);
        assertEquals(".activity.ChangeKhorujiNames", started(menu));
    }

    @Test
    public void renamedOutputsAndInputsShowInTheirDialogsAndEmptyNamesAreRefused() {
        // After a rename is saved, the next outputs or inputs dialog shows the new name in that
        // line's text.
        rename(ChangeKhorujiNames.class, R.id.tie1, "پمپ", R.id.img1);
        tap(0);
        assertEquals("پمپ", text(R.id.txt1));
        rename(ChangeVorudiName.class, R.id.tie2, "در", R.id.img2);
        tap(5);
        assertEquals("در", text(R.id.txt2));

        // Empty names must raise an error on the field. The last assert checks that keys tie3 and
        // v3 stay absent from the preferences.
        Activity outputs = rename(ChangeKhorujiNames.class, R.id.tie3, "", R.id.img3);
        Activity inputs = rename(ChangeVorudiName.class, R.id.tie3, "", R.id.img3);
        assertNotNull(((EditText) outputs.findViewById(R.id.tie3)).getError());
        assertNotNull(((EditText) inputs.findViewById(R.id.tie3)).getError());
        assertFalse(prefs().contains("tie3") || prefs().contains("v3"));
    }

    @Test
    public void alarmShowsTheStoredStateAndSwitches() {
        tap(1);
        assertEquals("هنوز استعلامی انجام نشده است.", text(R.id.txt));
        click(R.id.on);
        assertEquals(DEVICE + " inon", sent());
        prefs().edit().putString("dozdgir", "y").commit();
        tap(1);
        assertEquals(" دزدگیر در حال حاضر  فعال است.", text(R.id.txt));
        click(R.id.off);
        assertEquals(DEVICE + " inoff", sent());
        prefs().edit().putString("dozdgir", "n").commit();
        tap(1);
        assertEquals(" دزدگیر در حال حاضر غیر فعال است.", text(R.id.txt));
        click(R.id.estelambtn);
        assertEquals(DEVICE + " output", sent());
    }

    @Test
    public void balanceShowsTheStoredAmountAndAsksTheOperatorsCode() {
        tap(3);
        assertEquals("برای استعلام کردن کلیک کنید.", text(R.id.txt));
        click(R.id.estelambtn);
        assertEquals(DEVICE + " usd*140*11#", sent());
        setUpDevice(0, 1);
        prefs().edit().putString("balance", "12500").commit();
        tap(3);
        assertEquals("12500 ریال", text(R.id.txt));
        click(R.id.estelambtn);
        assertEquals(DEVICE + "  usd*555*1*2#", sent());
    }

    @Test
    public void temperatureIsAskedOnlyOfModelZeroAndOnOpensTheMessages() {
        tap(4);
        click(R.id.estelambtn);
        assertEquals(DEVICE + " temp", sent());
        // Clearing is needed because sent() returns the last message ever sent. Without it, the
        // temp sent above would make assertNull fail for model 1.
        sms().clearLastSentTextMessageParams();
        setUpDevice(1, 0);
        prefs().edit().putString("temp", "دما ۲۵").commit();
        // Model 1 shows the stored temperature text but sends nothing on query. Its on button
        // opens SmsActivity instead.
        MainMenuActivity menu = tap(4);
        assertEquals("دما ۲۵", text(R.id.txt));
        click(R.id.estelambtn);
        assertNull(sent());
        tap(4);
        click(R.id.on);
        assertEquals(".activity.SmsActivity", started(menu));
    }

    @Test
    public void inputsShowTheStoredStatesAndAsk() {
        // Input three is left absent and still shows btnoff, so a missing state is drawn as
        // inactive.
        prefs().edit().putString("ione", "y").putString("itwo", "n").commit();
        tap(5);
        assertEquals(R.drawable.btnon, icon(R.id.img1));
        assertEquals(R.drawable.btnoff, icon(R.id.img2));
        assertEquals(R.drawable.btnoff, icon(R.id.img3));
        assertEquals("ورودی ۳", text(R.id.txt3));
        click(R.id.estelam);
        assertEquals(DEVICE + " input", sent());
        MainMenuActivity menu = tap(5);
        click(R.id.edit);
        assertEquals(".activity.ChangeVorudiName", started(menu));
    }

    @Test
    public void outputStatusPromptShowsTheLastReplyAndConfirmAsks() {
        // khoruji() is called directly on the activity rather than through a tile.
        MainMenuActivity menu = menu();
        menu.khoruji();
        assertEquals("برای دیدن وضعیت خروجی کلیک کنید تا از آخرین وضعیت باخبر شوید", text(R.id.content_text));
        // Cancel closes the prompt without sending.
        click(R.id.cancel_button);
        assertFalse(dialog().isShowing());
        assertNull(sent());
        // Once a last output reply is stored, the prompt text ends with it.
        prefs().edit().putString("output", "خروجی ۱ وصل").commit();
        menu.khoruji();
        assertTrue(text(R.id.content_text).endsWith("آخرین وضعیت:\nخروجی ۱ وصل"));
        // Confirm both sends output and closes the dialog, so the confirm listener dismisses it
        // itself.
        click(R.id.confirm_button);
        assertEquals(DEVICE + " output", sent());
        assertFalse(dialog().isShowing());
    }

    @Test
    public void baseHelpersShowToastsAndTheLoadingDialogAndClose() {
        MainMenuActivity menu = menu();
        menu.showToast("خطا", 0);
        menu.showToast("انجام شد", 1);
        // Croutons are posted to the main looper; idling it adds them to the window so crouton()
        // can find their text.
        idle();
        // Only the crouton shown with 0 is checked; its background colour is expected to be
        // 0xffff4444.
        assertEquals(0xffff4444, crouton(menu, "خطا"));
        // hidePD before any showPD must not fail. Afterwards showPD and hidePD open and close the
        // latest dialog.
        menu.hidePD();
        menu.showPD();
        assertTrue(dialog().isShowing());
        menu.hidePD();
        assertFalse(dialog().isShowing());
        menu.exit();
        assertTrue(menu.isFinishing());
    }

    /** The background colour of the crouton that shows this text. */
    static int crouton(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // The text's parent's parent is the view whose ColorDrawable background holds the
        // crouton's colour. This depends on how Crouton nests its views.
        return ((ColorDrawable) ((View) found.get(0).getParent().getParent()).getBackground()).getColor();
    }
}

/*
 * Tests setup and login together. fill() types every setup field and presses save, and the
 * preferences show what was stored. launch() resolves the launcher intent and starts LoginActivity
 * with it, so the tests follow a real start: setup first, then login. Each test begins with empty
 * preferences except where setUpDevice stores a complete setup.
 */
package com.talrino.esaco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.talrino.esaco.activity.FirstActivity;
import com.talrino.esaco.activity.LoginActivity;
import com.talrino.esaco.activity.SettingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Setup (FirstActivity) and login (LoginActivity, the launcher's screen). */
public class SetupTest extends AppTest {

    static FirstActivity fill(String sim, int model, String devicePass) {
        return fill(Robolectric.buildActivity(FirstActivity.class).setup().get(), sim, model, devicePass);
    }

    /**
     * The model index goes into operatorspinner, while devicespinner is always set to index 1,
     * which the stored value 1 in the first test reflects.
     */
    static FirstActivity fill(FirstActivity a, String sim, int model, String devicePass) {
        ((EditText) a.findViewById(R.id.simno)).setText(sim);
        ((MaterialSpinner) a.findViewById(R.id.operatorspinner)).setSelectedIndex(model);
        ((MaterialSpinner) a.findViewById(R.id.devicespinner)).setSelectedIndex(1);
        ((EditText) a.findViewById(R.id.devicepass)).setText(devicePass);
        ((EditText) a.findViewById(R.id.apppass)).setText("secret1");
        ((EditText) a.findViewById(R.id.username)).setText("ali123");
        a.findViewById(R.id.save).performClick();
        return a;
    }

    static LoginActivity launch() {
        Intent main = Launcher.launcherIntent();
        // Asserts that the launcher intent resolves to LoginActivity, so the tests start where a
        // phone would.
        assertEquals(LoginActivity.class.getName(), main.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, main).setup().get();
    }

    @Test
    public void setupStoresEveryFieldAndOpensLogin() {
        FirstActivity a = fill("09121234567", 2, "5567");
        assertEquals(".activity.LoginActivity", started(a));
        // The SIM number is stored in international form: 09121234567 becomes +989121234567, the
        // leading 0 replaced by +98.
        assertEquals("+989121234567", prefs().getString("simno", null));
        assertEquals("5567", prefs().getString("devicepass", null));
        assertEquals("secret1", prefs().getString("apppass", null));
        assertEquals("ali123", prefs().getString("username", null));
        assertEquals("2", prefs().getString("operatorspinner", null));
        assertEquals("1", prefs().getString("devicespinner", null));
    }

    @Test
    public void anotherModelsPasswordOrAShortSimStoresNothing() {
        // The device password is checked against the chosen model: 2344 is refused for model 2,
        // though the settings test stores it for model 0. A ten-digit SIM number is refused as
        // well.
        FirstActivity wrongModel = fill("09121234567", 2, "2344");
        assertNotNull(((EditText) wrongModel.findViewById(R.id.devicepass)).getError());
        FirstActivity shortSim = fill("0912123456", 2, "5567");
        assertNotNull(((EditText) shortSim.findViewById(R.id.simno)).getError());
        // Empty preferences after both refusals show that validation runs before any field is
        // stored.
        assertTrue(prefs().getAll().isEmpty());
        assertNull(started(wrongModel));
        assertNull(started(shortSim));
    }

    @Test
    public void settingsChangeWhatSetupStored() {
        setUpDevice(1, 1);
        // Tile 6 opens SettingsActivity, and the FirstActivity overload of fill drives it because
        // it inherits the setup form.
        SettingsActivity settings = open(MainMenuTest.tap(6), SettingsActivity.class);
        fill(settings, "09350000000", 0, "2344");
        assertEquals("+989350000000", prefs().getString("simno", null));
        assertEquals("0", prefs().getString("operatorspinner", null));
    }

    @Test
    public void launcherOpensSetupUntilSetUpThenChecksTheLogin() {
        // With nothing stored, the launcher screen starts setup and finishes at once.
        LoginActivity first = launch();
        assertEquals(".activity.FirstActivity", started(first));
        assertTrue(first.isFinishing());

        assertEquals(".activity.LoginActivity", started(fill("09121234567", 1, "1146")));
        LoginActivity login = launch();
        EditText password = login.findViewById(R.id.password);
        ((EditText) login.findViewById(R.id.username)).setText("ali123");
        // A wrong password errors on its field and opens nothing. The correct one opens the main
        // menu and finishes login.
        password.setText("wrong12");
        login.findViewById(R.id.login).performClick();
        assertNotNull(password.getError());
        assertNull(started(login));

        password.setText("secret1");
        login.findViewById(R.id.login).performClick();
        assertEquals(".activity.MainMenuActivity", started(login));
        assertTrue(login.isFinishing());
    }
}

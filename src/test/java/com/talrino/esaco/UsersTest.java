/*
 * Opens the users screen from tile 2 and works its rows. The tick icon opens a number dialog and
 * the delete icon opens a confirmation. The list's row position is one less than the slot number
 * sent to the device.
 */
package com.talrino.esaco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrino.esaco.activity.UsersActivity;
import com.talrino.esaco.model.userTel;

import org.junit.Before;
import org.junit.Test;

/** The users tile: one row per user slot, set through its tick dialog and deleted through its confirmation. */
public class UsersTest extends AppTest {

    @Before
    public void setUp() {
        setUpDevice(0, 0);
    }

    static RecyclerView users() {
        return open(MainMenuTest.tap(2), UsersActivity.class).findViewById(R.id.list);
    }

    static String shown(RecyclerView list, int position) {
        return ((TextView) row(list, position, R.id.txt)).getText().toString();
    }

    @Test
    public void aSlotsNumberIsSentAndStoredOnlyWhenItHasElevenDigits() {
        RecyclerView list = users();
        assertEquals(5, list.getAdapter().getItemCount());
        // Row 1 is slot 2. A ten-digit number is refused with a field error and nothing is sent.
        row(list, 1, R.id.tick).performClick();
        EditText number = dialog().findViewById(R.id.username);
        number.setText("0912345678");
        dialog().findViewById(R.id.btn).performClick();
        assertNotNull(number.getError());
        assertNull(sent());

        // Eleven Persian digits are accepted and go out with Latin digits in the user command. The
        // reopened list shows that slot 2 is stored while slot 1 keeps the placeholder.
        number.setText("۰۹۱۲۳۴۵۶۷۸۹");
        dialog().findViewById(R.id.btn).performClick();
        assertEquals(DEVICE + " user*2*09123456789#", sent());
        list = users();
        assertEquals("***********", shown(list, 0));
        assertEquals("09123456789", shown(list, 1));
    }

    @Test
    public void deletingASlotSendsItsCommandAndRemovesTheStoredNumber() {
        RecyclerView list = users();
        ((UsersActivity) list.getContext()).SaveData("۰۹۱۲۳۴۵۶۷۸۹", 2);
        list = users();
        row(list, 1, R.id.del).performClick();
        // Confirming sends an empty user command for slot 2 and deletes the stored row. The list
        // is not reopened, so the placeholder appears in place.
        dialog().findViewById(R.id.confirm_button).performClick();
        assertEquals(DEVICE + " user*2*#", sent());
        assertEquals(0, userTel.count(userTel.class));
        assertEquals("***********", shown(list, 1));
    }
}

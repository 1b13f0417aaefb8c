/*
 * Robolectric tests, against the stub bank, of the screens that dashboard tiles open: the TPIN
 * sheet behind Quick Pay with its local checks and bank validation, the PIN entry colours behind
 * Debit Cards, and the date picker behind mPassbook.
 */
package app.funds.payee;

import static app.BankTestSupport.FIRST;
import static app.BankTestSupport.SECOND;
import static app.BankTestSupport.dashboard;
import static app.BankTestSupport.startBank;
import static app.BankTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import bank.BankStub;

import com.infra.kdcc.dashboard.BurdwanDashboardNavigationActivity;
import com.infra.kdcc.registration.customviews.PinEntryEditText;
import com.infrasofttech.hyderabad.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import service.ServiceRequestManager;

@RunWith(RobolectricTestRunner.class)
public class PinScreensTest {
    private BankStub bank;

    @After
    public void stopBank() {
        bank.stop();
    }

    /** The section a dashboard tile opens, for one of the bank's customers. */
    private <T extends Fragment> T section(String[] customer, String key, Class<T> type) throws Exception {
        // Each test starts its own bank for the given customer; the tile key opens the section
        // whose fragment is then awaited in fundsContainer.
        bank = startBank(customer);
        BurdwanDashboardNavigationActivity activity = dashboard();
        activity.openSection(key);
        waitFor(() -> type.isInstance(activity.getSupportFragmentManager().findFragmentById(R.id.fundsContainer)));
        return type.cast(activity.getSupportFragmentManager().findFragmentById(R.id.fundsContainer));
    }

    private static Dialog openTpinSheet(TpinFragment fragment) {
        fragment.getView().findViewById(R.id.btnEnterTpin).performClick();
        // The button shows the TPIN sheet as a dialog, which is read back as the latest dialog
        // shown.
        return ShadowDialog.getLatestDialog();
    }

    private static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void tpinIsCheckedByTheBank() throws Exception {
        TpinFragment fragment = section(FIRST, "Quick Pay", TpinFragment.class);
        Dialog sheet = openTpinSheet(fragment);
        PinEntryEditText tpin = sheet.findViewById(R.id.tpinInput);
        // Submitting no digits from the keyboard gives the empty message; submitting two digits
        // with the button gives the length message.
        tpin.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Please enter TPIN", ShadowToast.getTextOfLatestToast());
        tpin.setText("12");
        sheet.findViewById(R.id.btnTpinSubmit).performClick();
        assertEquals("Please enter 4 digit TPIN", ShadowToast.getTextOfLatestToast());
        // Failed local checks leave the sheet open.
        assertTrue(sheet.isShowing());

        tpin.setText("1234");
        tpin.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // A full TPIN closes the sheet at once, and the ValidateTpin request is already the
        // current one before the answer arrives.
        assertFalse(sheet.isShowing());
        assertEquals("ValidateTpin", ServiceRequestManager.currentRequest.serviceName);
        waitForToast("TPIN verified");

        // The sheet is opened again for each attempt, because a submit dismisses it.
        sheet = openTpinSheet(fragment);
        ((TextView) sheet.findViewById(R.id.tpinInput)).setText("9999");
        sheet.findViewById(R.id.btnTpinSubmit).performClick();
        waitForToast("Invalid TPIN");
    }

    @Test
    public void fisCustomersTpinGoesToTheFisService() throws Exception {
        // The second customer's TPIN is sent to validateTPinService instead, and that service
        // accepts 4321 but not 1234.
        TpinFragment fragment = section(SECOND, "Quick Pay", TpinFragment.class);
        PinEntryEditText tpin = openTpinSheet(fragment).findViewById(R.id.tpinInput);
        tpin.setText("4321");
        tpin.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("validateTPinService", ServiceRequestManager.currentRequest.serviceName);
        waitForToast("TPIN verified");

        tpin = openTpinSheet(fragment).findViewById(R.id.tpinInput);
        tpin.setText("1234");
        tpin.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitForToast("Invalid TPIN");
    }

    @Test
    public void pinTurnsPrimaryAtItsFullLength() throws Exception {
        PinEntryFragment fragment = section(FIRST, "Debit Cards", PinEntryFragment.class);
        PinEntryEditText pin = fragment.getView().findViewById(R.id.pinEntry);
        TextView label = fragment.getView().findViewById(R.id.tvPinLabel);
        int secondary = fragment.getResources().getColor(R.color.colorTextSecondary);
        int primaryDark = fragment.getResources().getColor(R.color.colorPrimaryDark);
        pin.setText("123");
        // Below four digits, the PIN and its label both use the secondary text colour.
        assertEquals(secondary, pin.getCurrentTextColor());
        assertEquals(secondary, label.getCurrentTextColor());
        pin.setText("1234");
        // At four digits, both turn primaryDark.
        assertEquals(primaryDark, pin.getCurrentTextColor());
        assertEquals(primaryDark, label.getCurrentTextColor());
    }

    @Test
    public void pickedDateIsKeptInBothFormats() throws Exception {
        DateEntryFragment fragment = section(FIRST, "mPassbook", DateEntryFragment.class);
        fragment.dateField.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 2 becomes 03 in both strings.
        picker.updateDate(2026, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The picked date arrives through the dialog's callback, so the test waits for dateValue.
        waitFor(() -> fragment.dateValue != null);
        // dateValue holds year, month and day run together without separators, while displayDate
        // and the field show day/month/year with slashes.
        assertEquals("20260305", fragment.dateValue);
        assertEquals("05/03/2026", fragment.displayDate);
        assertEquals("05/03/2026", fragment.dateField.getText().toString());
    }
}

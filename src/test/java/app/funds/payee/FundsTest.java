/*
 * Robolectric tests of the fund transfer flow against the stub bank: the favourites list and its
 * add dialog, fetching payees before opening AllAcountsActivity as a picker, routing the picker's
 * result to the details or the add-payee screen, and the add-payee form with its Transaction PIN
 * dialog. Every test starts its own bank, and the bank is stopped after each test.
 */
package app.funds.payee;

import static app.BankTestSupport.FIRST;
import static app.BankTestSupport.SECOND;
import static app.BankTestSupport.dashboard;
import static app.BankTestSupport.startBank;
import static app.BankTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import bank.BankStub;

import com.infra.kdcc.account.AllAcountsActivity;
import com.infra.kdcc.common.model.UserModel;
import com.infra.kdcc.dashboard.BurdwanDashboardNavigationActivity;
import com.infra.kdcc.fundTransfer.model.Beneficiary;
import com.infrasofttech.hyderabad.R;

import config.AppConfig;
import navigation.FragmentNavigator;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FundsTest {
    private BankStub bank;
    private BurdwanDashboardNavigationActivity activity;

    @After
    public void stopBank() {
        bank.stop();
    }

    /**
     * Screens opened from the dashboard are placed in fundsContainer, so the visible screen is
     * read from there.
     */
    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fundsContainer);
    }

    /** The Fund Transfer tile's favourites, with Fund Transfer among them. */
    private FavouritesFragment favourites(String[] customer) throws Exception {
        bank = startBank(customer);
        // Storing FT before the dashboard opens makes Fund Transfer the one favourite that is
        // listed.
        AppConfig.getInstance().setValue("FT", "Fund Transfer");
        activity = dashboard();
        activity.openSection("Fund Transfer");
        waitFor(() -> shown() instanceof FavouritesFragment);
        return (FavouritesFragment) shown();
    }

    /** Taps the Fund Transfer favourite and returns the picker request it starts. */
    private Intent tapFundTransfer(FavouritesFragment fragment) {
        // The recycler binds its rows after layout on the main looper, so the test waits for the
        // first row before clicking it.
        waitFor(() -> fragment.favRecycler.getChildCount() > 0);
        fragment.favRecycler.getChildAt(0).performClick();
        // The click first fetches payees from the bank, so the picker starts only after the bank's
        // answer arrives.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent, so later peeks see only activities started
        // after this one.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void favouritesAreListedInOrderOrNoRecordShows() throws Exception {
        FavouritesFragment fragment = favourites(FIRST);
        assertEquals(Collections.singletonList("Fund Transfer"), fragment.favouriteNames);
        // A key holding an empty value is not a favourite, so WF is left out of the list.
        AppConfig.getInstance().setValue("PL", "Personal Loan");
        AppConfig.getInstance().setValue("MS", "Mini Statement");
        AppConfig.getInstance().setValue("WF", "");
        fragment.loadFavourites();
        // The names come in a fixed order, not in the order their keys were stored.
        assertEquals(Arrays.asList("Mini Statement", "Fund Transfer", "Personal Loan"), fragment.favouriteNames);
        assertEquals(View.VISIBLE, fragment.favRecycler.getVisibility());
        for (String key : new String[]{"PL", "MS", "FT"}) {
            AppConfig.getInstance().setValue(key, "");
        }
        fragment.loadFavourites();
        // With no favourites, the empty-state text takes the place of the recycler.
        assertEquals(View.VISIBLE, fragment.noRecordText.getVisibility());
        assertEquals(View.GONE, fragment.favRecycler.getVisibility());
    }

    @Test
    public void addFavouritesDialogStoresAndClearsKeys() throws Exception {
        FavouritesFragment fragment = favourites(FIRST);
        fragment.addFavButton.performClick();
        assertTrue(fragment.dialog.isShowing());
        // The dialog's boxes follow the stored keys: FT is set, so box three starts checked, and
        // WF is not, so box seven starts unchecked.
        assertTrue(fragment.checkBoxThree.isChecked());
        assertFalse(fragment.checkBoxSeven.isChecked());
        fragment.checkBoxSeven.performClick();
        // Checking box seven stores its label under WF at once; unchecking it writes an empty
        // string and shows the removed toast.
        assertEquals("View FD", AppConfig.getInstance().getValue("WF"));
        fragment.checkBoxSeven.performClick();
        assertEquals("", AppConfig.getInstance().getValue("WF"));
        assertEquals("removed", ShadowToast.getTextOfLatestToast());
        // Box one adds Mini Statement and unchecking box three clears FT, as the list shown after
        // the dialog closes confirms.
        fragment.checkBoxOne.performClick();
        fragment.checkBoxThree.performClick();
        assertEquals("", AppConfig.getInstance().getValue("FT"));
        fragment.actionButton.performClick();
        assertFalse(fragment.dialog.isShowing());
        assertEquals(Collections.singletonList("Mini Statement"), fragment.favouriteNames);
    }

    @Test
    public void fundTransferFetchesPayeesAndOpensThePicker() throws Exception {
        FavouritesFragment fragment = favourites(FIRST);
        Intent picker = tapFundTransfer(fragment);
        assertEquals(AllAcountsActivity.class.getName(), picker.getComponent().getClassName());
        // The payees the bank sent are cached in UserModel, and the refresh flag is cleared.
        assertEquals("Asha Rao", UserModel.getInstance().beneficiaries.get(0).payeeName);
        assertFalse(UserModel.getInstance().refreshBeneficiaries);
        assertFalse(fragment.progressDialog.isShowing());
    }

    @Test
    public void refusedFetchClearsPayeesAndAnErrorOpensNothing() throws Exception {
        FavouritesFragment fragment = favourites(SECOND);
        // A stale payee placed in the cache must be removed by the refused fetch.
        UserModel.getInstance().beneficiaries.add(new Beneficiary());
        Intent request = tapFundTransfer(fragment);
        assertTrue(UserModel.getInstance().beneficiaries.isEmpty());
        // The picker, started with the captured intent, shows its warning when there are no
        // payees.
        AllAcountsActivity picker = Robolectric.buildActivity(AllAcountsActivity.class, request).setup().get();
        assertEquals(View.VISIBLE, picker.findViewById(R.id.tvWarning).getVisibility());

        // With the bank stopped the fetch fails: the progress dialog still closes, and no picker
        // starts.
        bank.stop();
        fragment.favRecycler.getChildAt(0).performClick();
        waitFor(() -> !fragment.progressDialog.isShowing());
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void pickingAPayeeShowsItsDetails() throws Exception {
        Intent request = tapFundTransfer(favourites(FIRST));
        AllAcountsActivity picker = Robolectric.buildActivity(AllAcountsActivity.class, request).setup().get();
        RecyclerView list = picker.findViewById(R.id.recyclerFavPayee);
        waitFor(() -> list.getChildCount() == 1);
        // A row reads "To", the payee name, two spaces, and then the account number in groups of
        // four.
        assertEquals("To Asha Rao  1122 3344 5566", ((TextView) list.getChildAt(0)).getText().toString());
        list.getChildAt(0).performClick();
        // Handing the picker's result back to the dashboard activity routes to the details screen
        // for the chosen payee.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        waitFor(() -> shown() instanceof BeneficiaryDetailsFragment);
        View details = shown().getView();
        String[] expected = {"Asha Rao", "1122 3344 5566", "9012345", "HDCB0000101"};
        int[] ids = {R.id.tvPayeeName, R.id.tvPayeeAccount, R.id.tvPayeeMmid, R.id.tvPayeeIfsc};
        // Each details field is checked against the stub's values for the payee: name, account,
        // MMID and IFSC.
        for (int i = 0; i < ids.length; i++) {
            assertEquals(expected[i], ((TextView) details.findViewById(ids[i])).getText().toString());
        }
    }

    @Test
    public void cancelRoutesNowhereAndAddPayeeOpensTheForm() throws Exception {
        FavouritesFragment fragment = favourites(FIRST);
        // A cancelled picker leaves the favourites screen where it was.
        shadowOf(activity).receiveResult(tapFundTransfer(fragment), Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof FavouritesFragment);

        Intent request = tapFundTransfer(fragment);
        AllAcountsActivity picker = Robolectric.buildActivity(AllAcountsActivity.class, request).setup().get();
        // Add Payee closes the picker with an OK result, which the dashboard turns into the
        // add-payee form.
        picker.findViewById(R.id.btnAddPayee).performClick();
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        waitFor(() -> shown() instanceof TransactionPinFragment);
    }

    @Test
    public void addPayeeValidatesAndSendsTheTransactionPin() throws Exception {
        bank = startBank(FIRST);
        activity = dashboard();
        TransactionPinFragment form = new TransactionPinFragment();
        // The form is shown directly in fundsContainer with empty arguments, without going through
        // the picker.
        FragmentNavigator.replace(activity.getSupportFragmentManager(), form, R.id.fundsContainer, new Bundle());
        waitFor(() -> form.getView() != null);
        form.nameField.setText("  ");
        form.accountField.setText("556677889900");
        form.ifscField.setText("HDCB0000202");
        // The blank name fails its rule first, so its field takes focus with both blanks selected,
        // and no PIN dialog is created.
        form.getView().findViewById(R.id.btnAdd).performClick();
        assertTrue(form.nameField.isFocused());
        assertEquals(2, form.nameField.getSelectionEnd() - form.nameField.getSelectionStart());
        assertNull(form.pinDialog);

        form.nameField.setText("Ravi Kumar");
        form.getView().findViewById(R.id.btnAdd).performClick();
        assertTrue(form.pinDialog.isShowing());
        View submit = form.pinDialog.findViewById(R.id.btnPinSubmit);
        // An empty PIN and a two-digit PIN get different local messages; the length check needs
        // four digits.
        submit.performClick();
        assertEquals("Please enter Transaction PIN", ShadowToast.getTextOfLatestToast());
        form.pinInput.setText("12");
        submit.performClick();
        assertEquals("Please enter 4 digit Transaction PIN", ShadowToast.getTextOfLatestToast());
        form.pinInput.setText("9999");
        submit.performClick();
        // The bank rejects this four-digit PIN, and its error toast arrives asynchronously, so the
        // test waits for it.
        waitForToast("Invalid Transaction PIN");

        // Clearing the flag first proves that the successful add is what sets it again.
        UserModel.getInstance().refreshBeneficiaries = false;
        form.pinInput.setText("1234");
        // The keyboard's Done action submits the PIN just as the button does.
        form.pinInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitForToast("Payee added successfully");
        assertTrue(UserModel.getInstance().refreshBeneficiaries);

        // Choosing the other payee type makes an account type required before the PIN can be
        // submitted.
        form.payeeTypeGroup.check(R.id.payeeTypeOther_rb);
        submit.performClick();
        assertEquals("Please select Account Type", ShadowToast.getTextOfLatestToast());
    }
}

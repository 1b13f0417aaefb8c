/*
 * Test harness: startBank points the app at a fresh stub bank and resets the shared state,
 * dashboard launches the main activity and waits for account data, and waitFor pumps the main
 * looper until a condition holds or ten seconds pass. UI tests call startBank before dashboard,
 * because the activity loads its data from the base URL when it starts.
 */
package app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import bank.BankStub;

import com.infra.kdcc.common.model.UserModel;
import com.infra.kdcc.dashboard.BurdwanDashboardNavigationActivity;

import config.AppConfig;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import service.AppSession;

/**
 * Starts the bank stand-in and stands in for registration: it writes the login keys FKDC (mobile
 * number) and THMD (customer id) of one of the stand-in's customers.
 */
public final class BankTestSupport {
    /**
     * Each array holds the FKDC and THMD values for one stub customer, in the order startBank
     * writes them.
     */
    public static final String[] FIRST = {"9876543210", "C1001"};
    public static final String[] SECOND = {"9123456780", "C1002"};

    public static BankStub startBank(String[] customer) throws Exception {
        BankStub bank = new BankStub(Paths.get("stubs/bank-data.json"), 0);
        AppConfig.getInstance().setValue("baseUrl", bank.baseUrl());
        AppConfig.getInstance().setValue("FKDC", customer[0]);
        AppConfig.getInstance().setValue("THMD", customer[1]);
        // Singletons outlive a single test, so the flags and cached lists are reset here; a
        // refreshBeneficiaries value of true makes the first payee screen fetch its payees from
        // the bank.
        AppConfig.getInstance().billPaymentFlag = "Y";
        AppSession.getInstance().fisEnabled = false;
        UserModel user = UserModel.getInstance();
        user.accounts.clear();
        user.banners.clear();
        user.beneficiaries.clear();
        user.refreshBeneficiaries = true;
        return bank;
    }

    /** The dashboard, once the bank has answered for the customer. */
    public static BurdwanDashboardNavigationActivity dashboard() {
        BurdwanDashboardNavigationActivity activity = Robolectric.setupActivity(BurdwanDashboardNavigationActivity.class);
        // A non-empty account list is the sign that the customer's answer arrived and was stored.
        waitFor(() -> !UserModel.getInstance().accounts.isEmpty());
        return activity;
    }

    /**
     * Runs the main looper, where Volley and Picasso deliver, until the condition holds. The clock
     * moves on too, for Picasso's batched deliveries.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // idleFor runs queued main-looper work and moves the shadow clock on by 50 ms; the
            // real sleep gives the stub and the network threads time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Runs any tasks that were posted just as the condition turned true, before the final
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}

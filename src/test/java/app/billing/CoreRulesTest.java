/*
 * Robolectric tests that need no stub bank: one BillRequestBuilder fills and returns a single
 * shared JSONObject, ParcelStream writes numbered fields and seeks them only forward, and
 * ValidationGroup runs its rules in order until one throws.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Parcel;
import android.util.Base64;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.parcel.ParcelStream;
import app.resource.ValidationGroup;

import com.infra.kdcc.common.services.BaseRequest;
import com.infra.kdcc.fundTransfer.model.Beneficiary;
import com.infra.kdcc.utils.Validator;
import com.infrasofttech.hyderabad.R;

import config.AppConfig;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The public calls that callers use directly: request bodies, the parcel stream, validation.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    @Test
    public void buildersShareOneRequestWithConfigValues() throws Exception {
        // The builder reads FKDC and THMD from the settings, so both are stored before the builder
        // is created.
        AppConfig.getInstance().setValue("FKDC", "9876543210");
        AppConfig.getInstance().setValue("THMD", "C1001");
        BillRequestBuilder builder = new BillRequestBuilder(RuntimeEnvironment.getApplication(),
                BaseRequest.SubAction.GetCustomer, BaseRequest.Action.Customer);
        JSONObject device = builder.buildDeviceRequest();
        assertEquals("Customer", device.getString("action"));
        assertEquals("GetCustomer", device.getString("subAction"));
        assertEquals("", device.getString("sessionId"));

        JSONObject billers = builder.buildBillers("Hyderabad", "ELEC");
        // buildBillers returns the very object that buildDeviceRequest gave, so the builders share
        // one body and keep extending it.
        assertSame(device, billers);
        JSONObject input = billers.getJSONObject("inputParam");
        assertEquals("ELEC", input.getString("categoryId"));
        assertEquals("Hyderabad", input.getString("location"));
        assertEquals("9876543210", input.getString("mobileNo"));
        // The biller input must not carry an action, unlike buildBillerCategories, whose input has
        // the action FetchBill.
        assertFalse(input.has("action"));
        // The FKDC mobile number appears both inside inputParam and at the top level.
        assertEquals("9876543210", billers.getString("mobileNo"));

        assertEquals("C1001", builder.buildAccountQuery("1", "2").getJSONObject("inputParam").getString("customerId"));
        assertEquals("FetchBill", builder.buildBillerCategories("1").getJSONObject("inputParam").getString("action"));
        String credData = builder.buildServiceDisable("1", "1234").getJSONObject("inputParam").getString("credData");
        // Decrypting with the same cipher settings and cred_key shows that credData holds the PIN
        // 1234.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(
                RuntimeEnvironment.getApplication().getString(R.string.cred_key).getBytes("UTF-8"), "AES"));
        assertEquals("1234", new String(cipher.doFinal(Base64.decode(credData, Base64.NO_WRAP)), "UTF-8"));
    }

    @Test
    public void parcelFieldsAreSoughtInDecimalStringOrder() {
        Parcel parcel = Parcel.obtain();
        ParcelStream out = new ParcelStream(parcel);
        Beneficiary payee = new Beneficiary();
        payee.payeeName = "Asha Rao";
        // Fields are written in the order 1, 10, 2, 3, 4, 5, 9, which is the order their numbers
        // take when sorted as decimal strings.
        out.writeField(1);
        out.writeInt(42);
        out.writeField(10);
        out.writeCharSequence("ten");
        out.writeField(2);
        out.writeBoolean(true);
        out.writeField(3);
        out.writeString("three");
        out.writeField(4);
        out.writeByteArray(new byte[]{7, 8});
        out.writeField(5);
        // A null array is written as well, and it reads back as null.
        out.writeByteArray(null);
        out.writeField(9);
        out.writeParcelable(payee);
        out.writeBlockSize();

        parcel.setDataPosition(0);
        ParcelStream in = new ParcelStream(parcel);
        // The seeks follow the written order, and each read returns the value stored after that
        // field.
        assertTrue(in.seekToField(1));
        assertEquals(42, in.readInt());
        assertTrue(in.seekToField(10));
        assertEquals("ten", in.readCharSequence().toString());
        assertTrue(in.seekToField(2));
        assertTrue(in.readBoolean());
        assertTrue(in.seekToField(3));
        assertEquals("three", in.readString());
        // Field 2 lies behind field 3 in the stream, so seeking it again fails; a seek moves only
        // forward.
        assertFalse(in.seekToField(2));

        // A new stream from position 0 starts the seeks again from the first field.
        parcel.setDataPosition(0);
        in = new ParcelStream(parcel);
        assertTrue(in.seekToField(4));
        assertEquals(8, in.readByteArray()[1]);
        assertTrue(in.seekToField(5));
        assertNull(in.readByteArray());
        assertTrue(in.seekToField(9));
        // The Parcelable comes back as a Beneficiary carrying the payee name that was written.
        assertEquals("Asha Rao", ((Beneficiary) in.readParcelable()).payeeName);
    }

    @Test
    public void copyIsBoundedByTheBlockLastSought() {
        Parcel parcel = Parcel.obtain();
        ParcelStream out = new ParcelStream(parcel);
        out.writeField(1);
        out.writeInt(42);
        out.writeField(2);
        out.writeInt(43);
        out.writeBlockSize();

        parcel.setDataPosition(0);
        ParcelStream in = new ParcelStream(parcel);
        // Before any seek, a copy keeps the end position of the whole stream.
        assertEquals(in.endPosition, ((ParcelStream) in.copy()).endPosition);
        in.seekToField(1);
        ParcelStream nested = (ParcelStream) in.copy();
        // After field 1 has been sought, the copy spans only that field's four-byte int, from
        // offset 8 to 12, has a two-space prefix and shares the method cache.
        assertEquals(8, nested.startPosition);
        assertEquals(12, nested.endPosition);
        assertEquals("  ", nested.prefix);
        assertSame(in.methodCache, nested.methodCache);
    }

    @Test
    public void validationStopsAtTheFirstFailingRuleAndSelectsItsField() {
        // The activity owns the views, so a failing rule's field can take focus and a selection.
        Activity activity = Robolectric.setupActivity(Activity.class);
        LinearLayout form = new LinearLayout(activity);
        EditText name = new EditText(activity);
        EditText account = new EditText(activity);
        form.addView(name);
        form.addView(account);
        activity.setContentView(form);
        name.setText("Ravi");
        account.setText("  ");

        ValidationGroup group = new ValidationGroup(activity);
        // A group with no rules passes.
        assertTrue(group.validateAll());
        group.addRule(Validator.notBlank(name, "Please enter Payee Name"));
        group.addRule(Validator.notBlank(account, "Please enter Account Number"));
        // This rule fails the test if it runs, which proves that validation stops at the first
        // failing rule.
        group.addRule(() -> {
            throw new AssertionError("a rule after the failure ran");
        });
        assertFalse(group.validateAll());
        // The failing field gets focus with its whole text, the two blanks, selected from 0 to 2.
        assertTrue(account.isFocused());
        assertEquals(0, account.getSelectionStart());
        assertEquals(2, account.getSelectionEnd());

        // Without an activity the group still reports the failure.
        ValidationGroup unowned = new ValidationGroup();
        unowned.addRule(Validator.notBlank(account, "Please enter Account Number"));
        assertFalse(unowned.validateAll());
    }
}

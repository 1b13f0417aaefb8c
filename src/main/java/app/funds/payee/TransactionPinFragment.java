/*
 * Collects a new payee's name, account number, IFSC, payee type and account type, and requires the
 * three text fields to be filled. It then asks for the transaction PIN in a dialog whose editor
 * action and submit button each get a listener holding this fragment. proceedWithPin sends the
 * payee, serialised with Gson, inside a body built around the encrypted PIN. A "00" status marks
 * the cached payee list in UserModel for refresh.
 */
package app.funds.payee;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.infra.kdcc.common.model.UserModel;
import com.infra.kdcc.common.services.BaseRequest;
import com.infra.kdcc.fundTransfer.model.Beneficiary;
import com.infra.kdcc.utils.CommonUtils;
import com.infra.kdcc.utils.Validator;
import com.infrasofttech.hyderabad.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.billing.BillRequestBuilder;
import app.resource.ValidationGroup;
import crypto.CredentialCrypto;
import service.ServiceRequestManager;

/**
 * Add Payee: the payee form, then the transaction PIN that confirms it with the bank.
 */
public final class TransactionPinFragment extends Fragment {
    public RadioGroup payeeTypeGroup;
    public Spinner accountTypeSpinner;
    public EditText nameField;
    public EditText accountField;
    public EditText ifscField;
    public Dialog pinDialog;
    public EditText pinInput;
    public String enteredPin;
    public int minPinLength = 4;
    public int pinDigits = 4;
    /**
     * Replaced with a new Beneficiary on every valid Add tap.
     */
    public Beneficiary payeeData;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_payee, container, false);
        payeeTypeGroup = view.findViewById(R.id.payeeTypeGroup);
        accountTypeSpinner = view.findViewById(R.id.accountTypeSpinner);
        nameField = view.findViewById(R.id.etPayeeName);
        accountField = view.findViewById(R.id.etAccountNumber);
        ifscField = view.findViewById(R.id.etIfsc);
        view.findViewById(R.id.btnAdd).setOnClickListener(v -> addPayee());
        return view;
    }

    private void addPayee() {
        ValidationGroup group = new ValidationGroup(getActivity());
        group.addRule(Validator.notBlank(nameField, "Please enter Payee Name"));
        group.addRule(Validator.notBlank(accountField, "Please enter Account Number"));
        group.addRule(Validator.notBlank(ifscField, "Please enter IFSC"));
        // Any empty field stops the flow before a payee or PIN dialog is made.
        if (!group.validateAll()) {
            return;
        }
        payeeData = new Beneficiary();
        payeeData.payeeName = nameField.getText().toString();
        // The text is taken as typed, without trimming.
        payeeData.accNum = accountField.getText().toString();
        payeeData.ifsc = ifscField.getText().toString();
        // Any state other than the other-bank button being checked, including nothing checked
        // (-1), counts as Same Bank.
        payeeData.payeeType = payeeTypeGroup.getCheckedRadioButtonId() == R.id.payeeTypeOther_rb ? "Other Bank" : "Same Bank";
        // Position 0 is treated as no choice and leaves accType null. Any other position stores
        // that item's text.
        payeeData.accType = accountTypeSpinner.getSelectedItemPosition() == 0 ? null : accountTypeSpinner.getSelectedItem().toString();
        payeeData.isFav = "N";
        // The dialog and pinInput are kept in public fields that the listeners holding this
        // fragment can reach.
        pinDialog = new Dialog(getContext());
        pinDialog.setContentView(R.layout.dialog_pin);
        pinInput = pinDialog.findViewById(R.id.pinInput);
        pinInput.setOnEditorActionListener(new TransactionPinEditorListener(this));
        pinDialog.findViewById(R.id.btnPinSubmit).setOnClickListener(new PinSubmitClickListener(this));
        pinDialog.show();
    }

    /** Sends the payee to the bank with the PIN encrypted and shows the bank's answer. */
    public static void proceedWithPin(TransactionPinFragment fragment, String pin, Beneficiary payeeData) {
        // Taken once. The callbacks below use this activity for their messages.
        FragmentActivity activity = fragment.getActivity();
        JSONObject body = new BillRequestBuilder(activity, BaseRequest.SubAction.AddBeneficiary,
                BaseRequest.Action.Beneficiary).buildAddBeneficiary(CredentialCrypto.encrypt(pin));
        try {
            // Gson writes the Beneficiary's fields under their Java names, including the inherited
            // accNum, accType and accTypeCode. Null fields, such as an unchosen accType, are
            // omitted by default.
            body.getJSONObject("inputParam").put("beneficiary", new JSONObject(new Gson().toJson(payeeData)));
        } catch (JSONException e) {
        }
        new ServiceRequestManager(activity, "AddBeneficiary", body, ob -> {
            JSONObject response = (JSONObject) ob;
            // Only status "00" counts as success, but the reply's message is shown in every case.
            if ("00".equals(response.optString("status"))) {
                UserModel.getInstance().refreshBeneficiaries = true;
            }
            CommonUtils.showMessage(activity, response.optString("msg"));
        }, error -> CommonUtils.showMessage(activity, activity.getString(R.string.str_bank_unreachable)));
    }
}

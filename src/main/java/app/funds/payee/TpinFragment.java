/*
 * Shows a button that opens a bottom sheet for the TPIN. Both the keyboard action and the submit
 * button pass the entry to listeners that hold this fragment and the sheet. submitTpin builds the
 * ValidateTpin body from the values stored under FKDC and THMD plus the encrypted TPIN.
 * sendRequest posts that body behind a progress dialog, which both outcomes dismiss.
 */
package app.funds.payee;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.infra.kdcc.common.services.BaseRequest;
import com.infra.kdcc.registration.customviews.PinEntryEditText;
import com.infra.kdcc.utils.CommonUtils;
import com.infrasofttech.hyderabad.R;

import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import crypto.CredentialCrypto;
import request.TpinValidationRequest;
import service.ServiceRequestManager;

/**
 * Quick Pay: the TPIN, taken in a bottom sheet and checked by the bank.
 */
public final class TpinFragment extends Fragment {
    public String tpin;
    public ProgressDialog progressDialog;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tpin, container, false);
        view.findViewById(R.id.btnEnterTpin).setOnClickListener(v -> {
            // A new sheet is built on every tap, so each entry starts with an empty field.
            BottomSheetDialog dialog = new BottomSheetDialog(getContext());
            dialog.setContentView(R.layout.bottom_sheet_tpin);
            PinEntryEditText pinEditText = dialog.findViewById(R.id.tpinInput);
            pinEditText.setOnEditorActionListener(new TpinEditorActionListener(this, pinEditText, dialog));
            dialog.findViewById(R.id.btnTpinSubmit).setOnClickListener(new TpinClickListener(this, pinEditText, dialog));
            dialog.show();
        });
        return view;
    }

    /** Sends the TPIN, encrypted, to the bank's own TPIN check. */
    public void submitTpin(String tpin) {
        TpinValidationRequest request = new TpinValidationRequest(getContext(), BaseRequest.SubAction.ValidateTpin,
                BaseRequest.Action.ValidateTpin);
        request.inputParams = new JSONObject();
        try {
            request.inputParams.put("mobileNo", AppConfig.getInstance().getValue("FKDC"));
            request.inputParams.put("customerId", AppConfig.getInstance().getValue("THMD"));
            // Only the encrypted form of the TPIN is placed in the body.
            request.inputParams.put("credData", CredentialCrypto.encrypt(tpin));
            // Nesting inputParams under "inputParam" is what puts the parameters into requestBody,
            // the object that is actually sent.
            request.requestBody.put("inputParam", request.inputParams);
        } catch (JSONException e) {
        }
        sendRequest(getActivity(), request.requestBody, getString(R.string.please_wait), "ValidateTpin");
    }

    /** Shows the message while the bank answers, then the bank's own message. */
    public void sendRequest(Activity activity, JSONObject body, String message, String serviceName) {
        // Kept in a field so the callbacks, which run later, can dismiss it.
        progressDialog = ProgressDialog.show(activity, null, message);
        new ServiceRequestManager(activity, serviceName, body, ob -> {
            progressDialog.dismiss();
            // The reply's msg is shown whatever its status. optString gives an empty string when
            // msg is absent.
            CommonUtils.showMessage(activity, ((JSONObject) ob).optString("msg"));
        }, error -> {
            progressDialog.dismiss();
            // A failed request shows the fixed unreachable text instead of any server message.
            CommonUtils.showMessage(activity, activity.getString(R.string.str_bank_unreachable));
        });
    }
}

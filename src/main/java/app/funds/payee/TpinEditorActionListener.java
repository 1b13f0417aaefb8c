/*
 * Keyboard-action path for the TPIN bottom sheet. It applies the same empty and four-character
 * checks as the tap path. On success it either builds an encrypted TPIN validation request and
 * sends it through TpinFragment.sendRequest when AppSession's fisEnabled is set, or passes the PIN
 * to submitTpin.
 */
package app.funds.payee;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.infra.kdcc.common.services.BaseRequest;
import com.infra.kdcc.registration.customviews.PinEntryEditText;
import com.infra.kdcc.utils.CommonUtils;
import com.infrasofttech.hyderabad.R;

import service.AppSession;
import request.TpinValidationRequest;
import device.DeviceIdProvider;
import crypto.CredentialCrypto;
import config.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

public final class TpinEditorActionListener implements TextView.OnEditorActionListener {
    public final TpinFragment tpinFragment;
    public final PinEntryEditText pinEditText;
    public final BottomSheetDialog dialog;

    public TpinEditorActionListener(TpinFragment tpinFragment, PinEntryEditText pinEditText, BottomSheetDialog dialog) {
        this.tpinFragment = tpinFragment;
        this.pinEditText = pinEditText;
        this.dialog = dialog;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Neither actionId nor event is checked, so any editor action from the field runs
        // validation.
        this.tpinFragment.tpin = this.pinEditText.getText().toString();
        if (TextUtils.isEmpty(this.tpinFragment.tpin)) {
            CommonUtils.showMessage(this.tpinFragment.getActivity(), this.tpinFragment.getString(R.string.str_empty_tpin));
        } else if (this.tpinFragment.tpin.length() < 4) {
            CommonUtils.showMessage(this.tpinFragment.getActivity(), this.tpinFragment.getString(R.string.str_invalid_4digit_tpin));
        } else {
            this.dialog.dismiss();
            CommonUtils.hideKeyboard(this.tpinFragment.getActivity());
            // Besides hideKeyboard, the window's soft input mode is set so the keyboard stays
            // hidden.
            this.tpinFragment.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            if (AppSession.getInstance().fisEnabled) {
                TpinValidationRequest request = new TpinValidationRequest(this.tpinFragment.getContext(),
                        BaseRequest.SubAction.ValidateTpinFIS,
                        BaseRequest.Action.ValidateTpinFIS);
                // A fresh inputParams object is nested under "inputParam" in requestBody, and
                // "entityId" is also set at the top level. mobileNo and customerId come from the
                // AppConfig values "FKDC" and "THMD". The PIN travels only as
                // CredentialCrypto.encrypt output in credData.
                request.inputParams = new JSONObject();
                try {
                    request.inputParams.put("entityId", "HDCB");
                    request.inputParams.put("mobileNo", AppConfig.getInstance().getValue("FKDC"));
                    request.inputParams.put("language", "en_US");
                    request.inputParams.put("customerId", AppConfig.getInstance().getValue("THMD"));
                    // The device id is read through the static appContext of
                    // TpinValidationRequest, not through the fragment's context.
                    request.inputParams.put("deviceId", DeviceIdProvider.getDeviceId(TpinValidationRequest.appContext));
                    request.inputParams.put("credData", CredentialCrypto.encrypt(this.tpinFragment.tpin));
                    request.inputParams.put("serviceId", "");
                    request.requestBody.put("inputParam", request.inputParams);
                    request.requestBody.put("entityId", "HDCB");
                } catch (JSONException e) {
                }
                // The body is sent with a wait message and the service name "validateTPinService",
                // which identifies this call to the fragment.
                this.tpinFragment.sendRequest(this.tpinFragment.getActivity(), request.requestBody,
                        this.tpinFragment.getString(R.string.please_wait), "validateTPinService");
            } else {
                this.tpinFragment.submitTpin(this.tpinFragment.tpin);
            }
        }
        // Returning false reports the action as not consumed, so the framework may still apply its
        // default handling for it.
        return false;
    }
}

/*
 * Handles the submit tap in TransactionPinFragment's PIN dialog. It closes the dialog, copies the
 * typed PIN into the fragment's enteredPin, checks it and passes it to
 * TransactionPinFragment.proceedWithPin.
 */
package app.funds.payee;

import android.text.TextUtils;
import android.view.View;

import com.infra.kdcc.utils.CommonUtils;
import com.infra.kdcc.utils.StringBuilderUtils;
import com.infra.kdcc.utils.StringUtils;
import com.infrasofttech.hyderabad.R;

public final class PinSubmitClickListener implements View.OnClickListener {

    public final TransactionPinFragment fragment;

    public PinSubmitClickListener(TransactionPinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {

        // getCheckedRadioButtonId returns -1 when no payee type is checked, and that falls to the
        // last branch below.
        int payeeTypeId = this.fragment.payeeTypeGroup.getCheckedRadioButtonId();
        // The dialog closes before validation, so it is gone whether or not the checks pass.
        this.fragment.pinDialog.dismiss();
        this.fragment.enteredPin = this.fragment.pinInput.getText().toString();
        if (TextUtils.isEmpty(this.fragment.enteredPin)) {
            CommonUtils.showMessage(this.fragment.getActivity(), this.fragment.getString(R.string.str_empty_mtpin));
        } else if (this.fragment.enteredPin.length() < this.fragment.minPinLength) {
            StringUtils.appendAndShow(StringBuilderUtils.builderOf("Please enter "), this.fragment.pinDigits,
                    " digit Transaction PIN", this.fragment.getActivity());
        } else {
            // Only the Other payee type also needs an account type, and spinner position 0 counts
            // as none chosen. The Jnk type and any other selection go straight to proceedWithPin.
            if (payeeTypeId == R.id.payeeTypeJnk_rb) {
                TransactionPinFragment.proceedWithPin(this.fragment, this.fragment.enteredPin, this.fragment.payeeData);
            } else if (payeeTypeId == R.id.payeeTypeOther_rb) {
                if (this.fragment.accountTypeSpinner.getSelectedItemPosition() == 0) {
                    CommonUtils.showMessage(this.fragment.getActivity(), "Please select Account Type");
                } else {
                    TransactionPinFragment.proceedWithPin(this.fragment, this.fragment.enteredPin, this.fragment.payeeData);
                }
            } else {
                TransactionPinFragment.proceedWithPin(this.fragment, this.fragment.enteredPin, this.fragment.payeeData);
            }
        }
    }
}

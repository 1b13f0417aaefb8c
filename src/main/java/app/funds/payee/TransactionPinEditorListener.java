/*
 * Keyboard counterpart of PinSubmitClickListener for TransactionPinFragment. It reacts only to the
 * Enter key or the Done action, then closes the PIN dialog and applies the same PIN-length and
 * account-type checks before calling proceedWithPin.
 */
package app.funds.payee;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.infra.kdcc.utils.CommonUtils;
import com.infra.kdcc.utils.StringBuilderUtils;
import com.infra.kdcc.utils.StringUtils;
import com.infrasofttech.hyderabad.R;

public final class TransactionPinEditorListener implements TextView.OnEditorActionListener {
    public final TransactionPinFragment fragment;

    public TransactionPinEditorListener(TransactionPinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {

        // Read on every editor callback, including those the condition below ignores.
        int payeeTypeId = this.fragment.payeeTypeGroup.getCheckedRadioButtonId();
        // Either an Enter key event or IME_ACTION_DONE triggers submission. Other actions, such as
        // Next, leave the dialog open and do nothing.
        if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                || (actionId == EditorInfo.IME_ACTION_DONE)) {

            this.fragment.pinDialog.dismiss();
            this.fragment.enteredPin = this.fragment.pinInput.getText().toString();
            if (TextUtils.isEmpty(this.fragment.enteredPin)) {
                CommonUtils.showMessage(this.fragment.getActivity(), this.fragment.getString(R.string.str_empty_mtpin));
            } else if (this.fragment.enteredPin.length() < this.fragment.minPinLength) {
                StringUtils.appendAndShow(StringBuilderUtils.builderOf("Please enter "), this.fragment.pinDigits,
                        " digit Transaction PIN", this.fragment.getActivity());
            } else {
                if (payeeTypeId == R.id.payeeTypeJnk_rb) {
                    TransactionPinFragment.proceedWithPin(this.fragment, this.fragment.enteredPin, this.fragment.payeeData);
                } else if (payeeTypeId == R.id.payeeTypeOther_rb) {
                    // For the Other payee type, spinner position 0 means no account type is chosen
                    // and blocks the PIN.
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

        // Always returns false, so the action is reported as not consumed even after it was
        // handled.
        return false;
    }
}

/*
 * Checks the transaction PIN typed into a bottom sheet. An acceptable PIN closes the sheet, hides
 * the keyboard and is passed to TpinFragment.submitTpin.
 */
package app.funds.payee;

import android.text.TextUtils;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.infra.kdcc.registration.customviews.PinEntryEditText;
import com.infra.kdcc.utils.CommonUtils;
import com.infrasofttech.hyderabad.R;

public final class TpinClickListener implements View.OnClickListener {
        public final TpinFragment tpinFragment;
        public final PinEntryEditText pinEditText;
        public final BottomSheetDialog dialog;

    public TpinClickListener(TpinFragment tpinFragment, PinEntryEditText pinEditText, BottomSheetDialog dialog) {
        this.tpinFragment = tpinFragment;
        this.pinEditText = pinEditText;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The text is stored on the fragment before any check, so tpin holds even a rejected
        // entry.
        this.tpinFragment.tpin = this.pinEditText.getText().toString();
        if (TextUtils.isEmpty(this.tpinFragment.tpin)) {
            CommonUtils.showMessage(this.tpinFragment.getActivity(), this.tpinFragment.getString(R.string.str_empty_tpin));
        } else if (this.tpinFragment.tpin.length() < 4) {
            CommonUtils.showMessage(this.tpinFragment.getActivity(), this.tpinFragment.getString(R.string.str_invalid_4digit_tpin));
        } else {
            this.dialog.dismiss();
            CommonUtils.hideKeyboard(this.tpinFragment.getActivity());
            this.tpinFragment.submitTpin(this.tpinFragment.tpin);
        }
    }
}

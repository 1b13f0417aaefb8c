/*
 * Colours a label and a PIN field on PinEntryFragment by how full the PIN is. Both use the
 * secondary text colour while the text is shorter than the fragment's pinLength, and primary dark
 * once it reaches or passes that length. Only onTextChanged acts.
 */
package app.funds.payee;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.infra.kdcc.registration.customviews.PinEntryEditText;
import com.infrasofttech.hyderabad.R;

public final class PinTextWatcher implements TextWatcher {
    public final PinEntryFragment fragment;
    public final TextView textView;
    public final PinEntryEditText pinEditText;

    public PinTextWatcher(PinEntryFragment fragment, TextView textView, PinEntryEditText pinEditText) {
        this.fragment = fragment;
        this.textView = textView;
        this.pinEditText = pinEditText;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Runs on every edit with the whole current text, so deleting a character below pinLength
        // turns both views back. With pinLength 4, three digits stay secondary and the fourth
        // switches both to primary dark.
        if (charSequence.length() < this.fragment.pinLength) {
            this.textView.setTextColor(this.fragment.getResources().getColor(R.color.colorTextSecondary));
            this.pinEditText.setTextColor(this.fragment.getResources().getColor(R.color.colorTextSecondary));
        } else {
            this.textView.setTextColor(this.fragment.getResources().getColor(R.color.colorPrimaryDark));
            this.pinEditText.setTextColor(this.fragment.getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {

    }
}

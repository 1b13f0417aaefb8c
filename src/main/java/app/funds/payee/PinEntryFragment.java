/*
 * Inflates the PIN layout and attaches a PinTextWatcher that holds this fragment, the label and
 * the PIN field, so every edit reaches the watcher.
 */
package app.funds.payee;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.infra.kdcc.registration.customviews.PinEntryEditText;
import com.infrasofttech.hyderabad.R;

/**
 * Debit Cards: the card PIN, coloured by PinTextWatcher as it is typed.
 */
public final class PinEntryFragment extends Fragment {
    /**
     * Four by default, and nothing in this fragment changes it.
     */
    public int pinLength = 4;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pin_entry, container, false);
        TextView label = view.findViewById(R.id.tvPinLabel);
        PinEntryEditText pinEntry = view.findViewById(R.id.pinEntry);
        pinEntry.addTextChangedListener(new PinTextWatcher(this, label, pinEntry));
        return view;
    }
}

/*
 * Shows a date field that opens a DatePickerDialog starting on today's date. The chosen date is
 * handed to a DateSetListener that holds this fragment.
 */
package app.funds.payee;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.infrasofttech.hyderabad.R;

import java.util.Calendar;

/**
 * mPassbook: the date the passbook starts from, picked in a date picker.
 */
public final class DateEntryFragment extends Fragment {
    public TextView dateField;
    public String dateValue;
    public String displayDate;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_date_entry, container, false);
        dateField = view.findViewById(R.id.dateField);
        dateField.setOnClickListener(v -> {
            // A fresh Calendar is taken on each tap, so the picker opens on the current day even
            // if the fragment was created earlier.
            Calendar today = Calendar.getInstance();
            // Calendar.MONTH is zero-based, and DatePickerDialog expects the same, so the month is
            // passed unchanged.
            new DatePickerDialog(getContext(), new DateSetListener(this), today.get(Calendar.YEAR),
                    today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
        });
        return view;
    }
}

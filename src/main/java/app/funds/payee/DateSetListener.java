/*
 * Turns a date picked in the dialog into two strings on the owning DateEntryFragment, a compact
 * year-month-day value and a day/month/year display text, and shows the display text in the
 * fragment's date field.
 */
package app.funds.payee;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.infra.kdcc.utils.StringUtils;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final DateEntryFragment fragment;

    public DateSetListener(DateEntryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        // Single-digit days are zero-padded so both strings keep a fixed width. Day 5 becomes
        // "05".
        String dateOfMonth = String.valueOf(dayOfMonth);
        if (dateOfMonth.length() < 2) {
            dateOfMonth = StringUtils.concat("0", dateOfMonth);
        }

        // The picker's month is zero-based, so one is added before padding. Index 8 becomes "09".
        String month = String.valueOf(monthOfYear + 1);
        if (month.length() < 2) {
            month = StringUtils.concat("0", month);
        }

        this.fragment.dateValue = String.valueOf(year) + month + dateOfMonth;
        this.fragment.displayDate = dateOfMonth + "/" + month + "/" + year;
        this.fragment.dateField.setText(this.fragment.displayDate);
    }

}

/*
 * Builds the add-favourites dialog on each click and stores its views back into
 * FavouritesFragment's fields. KEYS and LABELS are parallel arrays matched by index to the
 * fourteen check boxes in order. AppConfig supplies each box's initial state and receives each
 * change. The seventh box gets FdCheckChangeListener instead of the common handler. The action
 * button closes the dialog and asks the fragment to reload its favourites.
 */
package app.funds.payee;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.infrasofttech.hyderabad.R;

import config.AppConfig;

/**
 * Opens the dialog of the fourteen favourites, each checked when its key holds its label. Checking
 * a box stores its label under its key, unchecking stores an empty string.
 */
public final class FavesClickListener implements View.OnClickListener {
    /**
     * Index i of KEYS, LABELS and the boxes array must line up. Both arrays need at least fourteen
     * entries, or the loop reads past one of them.
     */
    static final String[] KEYS = {"MS", "ADS", "FT", "AP", "OF", "OR", "WF", "WR", "CBS", "HDC", "HL", "VL", "PL", "others"};
    static final String[] LABELS = {"Mini Statement", "Account Details", "Fund Transfer", "Add Payee", "Open FD",
            "Open RD", "View FD", "View RD", "Cheque Book Service", "Hotlist Debit Card", "Home Loan", "Vehicle Loan",
            "Personal Loan", "Others"};

    public final FavouritesFragment fragment;

    public FavesClickListener(FavouritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FavouritesFragment fr = this.fragment;
        // Every click makes a new Dialog and replaces the one the fragment held.
        Dialog dialog = fr.dialog = new Dialog(fr.getContext());
        dialog.setContentView(R.layout.dialog_add_fav);
        CheckBox[] boxes = {
                fr.checkBoxOne = dialog.findViewById(R.id.checkBoxOne),
                fr.checkBoxTwo = dialog.findViewById(R.id.checkBoxTwo),
                fr.checkBoxThree = dialog.findViewById(R.id.checkBoxThree),
                fr.checkBoxFour = dialog.findViewById(R.id.checkBoxFour),
                fr.checkBoxFive = dialog.findViewById(R.id.checkBoxFive),
                fr.checkBoxSix = dialog.findViewById(R.id.checkBoxSix),
                fr.checkBoxSeven = dialog.findViewById(R.id.checkBoxSeven),
                fr.checkBoxEight = dialog.findViewById(R.id.checkBoxEight),
                fr.checkBoxNine = dialog.findViewById(R.id.checkBoxNine),
                fr.checkBoxTen = dialog.findViewById(R.id.checkBoxTen),
                fr.checkBoxEleven = dialog.findViewById(R.id.checkBoxEleven),
                fr.checkBoxTwelve = dialog.findViewById(R.id.checkBoxTwelve),
                fr.checkBoxThirteen = dialog.findViewById(R.id.checkBoxThirteen),
                fr.checkBoxFourteen = dialog.findViewById(R.id.checkBoxFourteen)};
        for (int i = 0; i < boxes.length; i++) {
            String key = KEYS[i];
            String label = LABELS[i];
            boxes[i].setText(label);
            // setChecked runs before any listener is attached, so restoring saved state neither
            // writes back to AppConfig nor shows a toast.
            boxes[i].setChecked(label.equalsIgnoreCase(AppConfig.getInstance().getValue(key)));
            // An identity comparison against the field just assigned singles out the seventh box:
            // key "WF", label "View FD".
            if (boxes[i] == fr.checkBoxSeven) {
                boxes[i].setOnCheckedChangeListener(new FdCheckChangeListener(fr));
            } else {
                // key and label are per-iteration locals, so each lambda keeps its own pair.
                // Example: checking the third box stores "Fund Transfer" under "FT".
                boxes[i].setOnCheckedChangeListener((box, checked) -> {
                    AppConfig.getInstance().setValue(key, checked ? label : "");
                    if (!checked) {
                        Toast.makeText(fr.getContext(), "removed", Toast.LENGTH_LONG).show();
                    }
                });
            }
        }
        fr.actionButton = dialog.findViewById(R.id.actionButton);
        fr.actionButton.setOnClickListener(v -> {
            // The listeners have already saved every change, so loadFavourites reads the updated
            // values once the dialog is gone.
            dialog.dismiss();
            fr.loadFavourites();
        });
        dialog.show();
    }
}

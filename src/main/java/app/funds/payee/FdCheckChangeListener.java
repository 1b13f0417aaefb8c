/*
 * Keeps the AppConfig "WF" entry in step with a checkbox. Checking stores "View FD", and
 * unchecking stores an empty string and shows a "removed" toast.
 */
package app.funds.payee;

import android.widget.CompoundButton;
import android.widget.Toast;

import config.AppConfig;

public final class FdCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final FavouritesFragment fragment;

    public FdCheckChangeListener(FavouritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        if (isChecked) {
            AppConfig.getInstance().setValue("WF", "View FD");

        } else {
            // An empty string is not null, so it still passes the null test in
            // FavouritesFragment.loadFavourites. Whether the entry is listed then depends on
            // FavouriteUtils.isFavourite.
            AppConfig.getInstance().setValue("WF", "");
            Toast.makeText(this.fragment.getContext(), "removed", Toast.LENGTH_LONG).show();
        }
    }
}

/*
 * Lazily created settings singleton that reads and writes strings in the private "AppConfig"
 * preferences file; getBaseUrl falls back to a string resource when no "baseUrl" is stored.
 */
package config;

import android.content.SharedPreferences;

import com.infra.kdcc.utils.JnkApplication;
import com.infrasofttech.hyderabad.R;

/**
 * The app's settings, kept in SharedPreferences: favourites, the login keys FKDC (mobile number)
 * and THMD (customer id), and the bank's base URL.
 */
public final class AppConfig {
    private static AppConfig instance;

    /** "N" hides the bill payment tile; the bank's customer answer sets it. */
    public String billPaymentFlag = "Y";

    public static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    private SharedPreferences preferences() {
        return JnkApplication.getInstance().getSharedPreferences("AppConfig", 0);
    }

    public String getValue(String key) {
        // Returns null for a key that was never written; a stored empty string is returned as it
        // is.
        return preferences().getString(key, null);
    }

    public void setValue(String key, String value) {
        // apply updates the in-memory preferences at once and writes to disk later, so a following
        // getValue already sees the value.
        preferences().edit().putString(key, value).apply();
    }

    /** The "baseUrl" setting, or the default address of the bank on this machine. */
    public String getBaseUrl() {
        String url = getValue("baseUrl");
        // ServiceRequestManager appends service names directly to this value, so whichever address
        // is used must already end as those names need.
        return url != null ? url : JnkApplication.getInstance().getString(R.string.bank_base_url);
    }
}

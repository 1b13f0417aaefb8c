/*
 * Routes a tap on one dashboard tile to a section: onClick compares the label's text at tap time
 * and calls openSection on the adapter's listener, cast to the navigation activity.
 */
package dashboard.ui;

import android.view.View;
import android.widget.TextView;

import com.infra.kdcc.dashboard.BurdwanDashboardNavigationActivity;
import com.infra.kdcc.utils.StringUtils;

/**
 * Opens the Accounts or Manage Payee section; when the label matches neither, the tap does
 * nothing.
 */
public final class AccountsClickListener implements View.OnClickListener {
    /**
     * Read on each tap; its listener must by then be the navigation activity, otherwise the cast
     * or the call throws.
     */
    public final DashboardPagerAdapter adapter;

    public final TextView label;

    @Override
    public final void onClick(View view) {
            if (StringUtils.textEquals(this.label, "Accounts")) {
              ((BurdwanDashboardNavigationActivity) this.adapter.listener).openSection("Accounts");
            } else if (StringUtils.textEquals(this.label, "Manage Payee")) {
              ((BurdwanDashboardNavigationActivity) this.adapter.listener).openSection("Manage Payee");
            }
    }
    public AccountsClickListener(DashboardPagerAdapter adapter, TextView label) {
        this.adapter = adapter;
        this.label = label;
    }
}

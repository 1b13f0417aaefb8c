package dashboard.ui;

import android.view.View;
import android.widget.TextView;

import com.infra.kdcc.dashboard.BurdwanDashboardNavigationActivity;

/**
 * Opens the Accounts or Manage Payee section; when neither c_2.g check passes, the tap does
 * nothing.
 */
public final class AccountsClickListener implements View.OnClickListener {
    public final DashboardPagerAdapter adapter;

    public final TextView label;

    @Override
    public final void onClick(View view) {
            // The adapter's listener must be the navigation activity. Any other type fails the
            // cast, and a null listener fails on the call.
            if (androidx.fragment.app.c_2.g(this.label, "Accounts")) {
              ((BurdwanDashboardNavigationActivity) this.adapter.listener).openSection("Accounts");
            } else if (androidx.fragment.app.c_2.g(this.label, "Manage Payee")) {
              ((BurdwanDashboardNavigationActivity) this.adapter.listener).openSection("Manage Payee");
            }
    }
    public AccountsClickListener(DashboardPagerAdapter adapter, TextView label) {
        this.adapter = adapter;
        this.label = label;
    }
}

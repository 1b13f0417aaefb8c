package dashboard.ui;

import android.view.View;
import android.widget.TextView;

import com.infra.kdcc.dashboard.BurdwanDashboardNavigationActivity;

/**
 * Opens Bill Payments only when the c_2.g check passes. The adapter's listener must be the
 * navigation activity.
 */
public final class BillPayClickListener implements View.OnClickListener {
    public final DashboardPagerAdapter adapter;

    public final TextView label;

    @Override
    public final void onClick(View view) {
        if (androidx.fragment.app.c_2.g(this.label, "Bill Payments")) {
          ((BurdwanDashboardNavigationActivity) this.adapter.listener).openSection("Bill Payments");
        }
    }
    public BillPayClickListener(DashboardPagerAdapter adapter, TextView label) {
        this.adapter = adapter;
        this.label = label;
    }
}

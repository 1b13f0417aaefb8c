package dashboard.ui;

import android.view.View;
import android.widget.TextView;

import com.infra.kdcc.dashboard.BurdwanDashboardNavigationActivity;
import com.infra.kdcc.utils.StringUtils;

/**
 * Opens Bill Payments only when the tile's label matches. The adapter's listener must be the
 * navigation activity.
 */
public final class BillPayClickListener implements View.OnClickListener {
    public final DashboardPagerAdapter adapter;

    public final TextView label;

    @Override
    public final void onClick(View view) {
        if (StringUtils.textEquals(this.label, "Bill Payments")) {
          ((BurdwanDashboardNavigationActivity) this.adapter.listener).openSection("Bill Payments");
        }
    }
    public BillPayClickListener(DashboardPagerAdapter adapter, TextView label) {
        this.adapter = adapter;
        this.label = label;
    }
}

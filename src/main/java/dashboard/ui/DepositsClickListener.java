/*
 * Handles taps on the third dashboard slot: a Deposits label opens Deposits, a Positive Pay label
 * opens the section named "PositivePay", without the space, and any other label does nothing.
 */
package dashboard.ui;

import android.view.View;
import android.widget.TextView;

import com.infra.kdcc.dashboard.BurdwanDashboardNavigationActivity;
import com.infra.kdcc.utils.StringUtils;

public final class DepositsClickListener implements View.OnClickListener {
    /**
     * Its listener must be the navigation activity when a tap arrives.
     */
    public final DashboardPagerAdapter adapter;

    public final TextView label;

    @Override
    public final void onClick(View view) {

            if (StringUtils.textEquals(this.label, "Deposits")) {
              ((BurdwanDashboardNavigationActivity) this.adapter.listener).openSection("Deposits");
            } else if (StringUtils.textEquals(this.label, "Positive Pay")) {
              ((BurdwanDashboardNavigationActivity) this.adapter.listener).openSection("PositivePay");
            }
    }
    public DepositsClickListener(DashboardPagerAdapter adapter, TextView label) {
        this.adapter = adapter;
        this.label = label;
    }
}

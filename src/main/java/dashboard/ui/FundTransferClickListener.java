/*
 * Routes taps on the second dashboard slot: onClick rereads the label each time, so the tile
 * follows its current text, and passes the matching label as the section name to openSection on
 * the adapter's listener.
 */
package dashboard.ui;

import android.view.View;
import android.widget.TextView;

import com.infra.kdcc.dashboard.BurdwanDashboardNavigationActivity;
import com.infra.kdcc.utils.StringUtils;

/**
 * Opens the Fund Transfer or MMID Generation section; when the label matches neither, the tap
 * does nothing.
 */
public final class FundTransferClickListener implements View.OnClickListener {
    /**
     * Its listener is cast to the navigation activity on each tap, which throws if it is any other
     * kind.
     */
    public final DashboardPagerAdapter adapter;

    public final TextView label;

    @Override
    public final void onClick(View view) {
            if (StringUtils.textEquals(this.label, "Fund Transfer")) {
              ((BurdwanDashboardNavigationActivity) this.adapter.listener).openSection("Fund Transfer");
            } else if (StringUtils.textEquals(this.label, "MMID Generation")) {
              ((BurdwanDashboardNavigationActivity) this.adapter.listener).openSection("MMID Generation");
            }
    }
    public FundTransferClickListener(DashboardPagerAdapter adapter, TextView label) {
        this.adapter = adapter;
        this.label = label;
    }
}

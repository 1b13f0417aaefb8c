package dashboard.ui;

import android.view.View;
import android.widget.TextView;

import com.infra.kdcc.dashboard.BurdwanDashboardNavigationActivity;
import com.infra.kdcc.utils.StringUtils;

/**
 * Opens Quick Pay only when the tile's label matches. The adapter's listener must be the
 * navigation activity.
 */
public final class QuickPayClickListener implements View.OnClickListener {
    public final DashboardPagerAdapter adapter;

    public final TextView label;

    @Override
    public final void onClick(View view) {
        if (StringUtils.textEquals(this.label, "Quick Pay")) {
          ((BurdwanDashboardNavigationActivity) this.adapter.listener).openSection("Quick Pay");
        }
    }
    public QuickPayClickListener(DashboardPagerAdapter adapter, TextView label) {
        this.adapter = adapter;
        this.label = label;
    }
}

/*
 * Routes taps on the fourth dashboard slot: onClick reads the label's current text and calls
 * openSection on the adapter's listener, cast to the navigation activity, with a section name
 * equal to the label.
 */
package dashboard.ui;

import android.view.View;
import android.widget.TextView;

import com.infra.kdcc.dashboard.BurdwanDashboardNavigationActivity;
import com.infra.kdcc.utils.StringUtils;

/**
 * Opens the Debit Cards or Mobile Recharge section; when the label matches neither, the tap does
 * nothing.
 */
public final class DebitCardsClickListener implements View.OnClickListener {
    /**
     * Its listener is read on every tap and must be the navigation activity by then, or the cast
     * or the call throws.
     */
    public final DashboardPagerAdapter adapter;

    public final TextView label;

    @Override
    public final void onClick(View view) {
            if (StringUtils.textEquals(this.label, "Debit Cards")) {
              ((BurdwanDashboardNavigationActivity) this.adapter.listener).openSection("Debit Cards");
            } else if (StringUtils.textEquals(this.label, "Mobile Recharge")) {
              ((BurdwanDashboardNavigationActivity) this.adapter.listener).openSection("Mobile Recharge");
            }
    }
  public DebitCardsClickListener(DashboardPagerAdapter adapter, TextView label) {
    this.adapter = adapter;
    this.label = label;
  }
}

package dashboard.ui;

import android.view.View;
import android.widget.TextView;

import com.infra.kdcc.dashboard.BurdwanDashboardNavigationActivity;

/**
 * Opens the Debit Cards or Mobile Recharge section; when neither c_2.g check passes, the tap does
 * nothing.
 */
public final class DebitCardsClickListener implements View.OnClickListener {
    public final DashboardPagerAdapter adapter;

    public final TextView label;

    @Override
    public final void onClick(View view) {
            // The adapter's listener must be the navigation activity, or this cast fails on tap.
            if (androidx.fragment.app.c_2.g(this.label, "Debit Cards")) {
              ((BurdwanDashboardNavigationActivity) this.adapter.listener).openSection("Debit Cards");
            } else if (androidx.fragment.app.c_2.g(this.label, "Mobile Recharge")) {
              ((BurdwanDashboardNavigationActivity) this.adapter.listener).openSection("Mobile Recharge");
            }
    }
  public DebitCardsClickListener(DashboardPagerAdapter adapter, TextView label) {
    this.adapter = adapter;
    this.label = label;
  }
}

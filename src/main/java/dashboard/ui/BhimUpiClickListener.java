/*
 * Handles taps on the fifth dashboard slot, which carries either BHIM UPI or Loans: BHIM UPI only
 * shows a short toast, Loans opens the section named "Loan" through the adapter's listener, and
 * any other label does nothing.
 */
package dashboard.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.infra.kdcc.dashboard.BurdwanDashboardNavigationActivity;
import com.infra.kdcc.utils.StringUtils;

public final class BhimUpiClickListener implements View.OnClickListener {
    public final DashboardPagerAdapter adapter;

    /**
     * Supplies only the Context for the toast.
     */
    public final ViewGroup container;

    public final TextView label;

    @Override
    public final void onClick(View view) {
            if (StringUtils.textEquals(this.label, "BHIM UPI")) {
              Toast.makeText(this.container.getContext(), "Coming Soon", Toast.LENGTH_SHORT).show();
            } else if (StringUtils.textEquals(this.label, "Loans")) {
              ((BurdwanDashboardNavigationActivity) this.adapter.listener).openSection("Loan");
            }
    }
  public BhimUpiClickListener(DashboardPagerAdapter adapter, TextView label, ViewGroup container) {
    this.adapter = adapter;
    this.label = label;
    this.container = container;
  }
}

/*
 * Builds each dashboard page from a DashboardPage whose labels array gives the text of eight tiles
 * in fixed slots. instantiateItem sets the texts, then picks an icon for each slot from its text,
 * hides or shows the bill payment tile from AppConfig, and attaches one click listener per slot
 * that rereads the label on tap. The listeners reach the activity through the listener field, so
 * that field must be set before tiles are tapped. Pages are keyed by their own view, compared by
 * identity.
 */
package dashboard.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.infra.kdcc.utils.StringUtils;

import com.infrasofttech.hyderabad.R;

import java.util.ArrayList;
import java.util.Objects;

import config.AppConfig;
import pages.DashboardPage;

/**
 * Pages of dashboard tiles, one page per entry in pages. Each page wires eight tiles to click
 * listeners that reach the activity through listener.
 */
public final class DashboardPagerAdapter extends PagerAdapter {
    /**
     * Not set by the constructor; it must be assigned the navigation activity before any tap,
     * since each listener casts it.
     */
    public DashboardPagerAdapter.TileListener listener;

    /**
     * Raw list from the constructor; each element needs a labels array of at least eight entries.
     */
    public ArrayList<DashboardPage> pages;

    public DashboardPagerAdapter(ArrayList pages) {
        this.pages = pages;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public final int getCount() {
        return this.pages.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.material_page_bur_dashboard, container, false);
        CardView cardView = view.findViewById(R.id.cardView);
        // Tag is "account" plus the position, e.g. "account0" for the first page.
        view.setTag("account" + position);
        LinearLayout accountsLayout = view.findViewById(R.id.layoutAccounts);
        LinearLayout fundTransferLayout = view.findViewById(R.id.layoutFundTransfer);
        LinearLayout depositsLayout = view.findViewById(R.id.layoutDeposits);
        LinearLayout debitCardsLayout = view.findViewById(R.id.layoutDebitCards);
        LinearLayout bhimUpiLayout = view.findViewById(R.id.layoutBhimUpi);
        LinearLayout passbookLayout = view.findViewById(R.id.layoutMPassbook);
        LinearLayout quickPayLayout = view.findViewById(R.id.layoutQuickPay);
        LinearLayout billPayLayout = view.findViewById(R.id.layoutBillPay);
        TextView accountsText = view.findViewById(R.id.tvAccounts);
        TextView fundTransferText = view.findViewById(R.id.tvFundTransfer);
        TextView depositsText = view.findViewById(R.id.tvDeposits);
        TextView debitCardsText = view.findViewById(R.id.tvDebitCards);
        TextView bhimUpiText = view.findViewById(R.id.tvBhimUpi);
        TextView passbookText = view.findViewById(R.id.tvMPassbook);
        TextView quickPayText = view.findViewById(R.id.tvQuickPay);
        TextView billPayText = view.findViewById(R.id.tvBillPay);
        // A null page entry throws NullPointerException here; a labels array shorter than eight
        // throws ArrayIndexOutOfBoundsException in the lines below.
        Objects.requireNonNull(this.pages.get(position));
        accountsText.setText(this.pages.get(position).labels[0]);
        fundTransferText.setText(this.pages.get(position).labels[1]);
        depositsText.setText(this.pages.get(position).labels[2]);
        debitCardsText.setText(this.pages.get(position).labels[3]);
        bhimUpiText.setText(this.pages.get(position).labels[4]);
        passbookText.setText(this.pages.get(position).labels[5]);
        quickPayText.setText(this.pages.get(position).labels[6]);
        billPayText.setText(this.pages.get(position).labels[7]);
        // This first check uses equalsIgnoreCase directly, so "ACCOUNTS" also gets the icon.
        if (accountsText.getText().toString().equalsIgnoreCase("Accounts")) {
            accountsText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_dbaccounts, 0, 0);
        }
        // Each slot carries one of two labels; a slot whose text matches neither gets no top icon
        // here.
        if (StringUtils.textEquals(fundTransferText, "Fund Transfer")) {
            fundTransferText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_dbfundtransfer, 0, 0);
        }
        if (StringUtils.textEquals(depositsText, "Deposits")) {
            depositsText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_dbdeposits, 0, 0);
        }
        if (StringUtils.textEquals(debitCardsText, "Debit Cards")) {
            debitCardsText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_dbcards, 0, 0);
        }
        if (StringUtils.textEquals(bhimUpiText, "BHIM UPI")) {
            bhimUpiText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_dbbhimupi, 0, 0);
        }
        if (StringUtils.textEquals(passbookText, "mPassbook")) {
            passbookText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_dbmpassbook, 0, 0);
        }
        if (StringUtils.textEquals(quickPayText, "Quick Pay")) {
            quickPayText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_dbquickpay, 0, 0);
        }
        if (StringUtils.textEquals(billPayText, "Bill Payments")) {
            billPayText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_dbbillpay, 0, 0);
        }
        // This second set covers the alternate labels of the first five slots, the same alternates
        // the click listeners route.
        if (StringUtils.textEquals(accountsText, "Manage Payee")) {
            accountsText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_dbmanagepayee, 0, 0);
        }
        if (StringUtils.textEquals(fundTransferText, "MMID Generation")) {
            fundTransferText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_dbmmid, 0, 0);
        }
        // Positive Pay reuses the Deposits icon.
        if (StringUtils.textEquals(depositsText, "Positive Pay")) {
            depositsText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_dbdeposits, 0, 0);
        }
        if (StringUtils.textEquals(debitCardsText, "Mobile Recharge")) {
            debitCardsText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_mobile_recharge, 0, 0);
        }
        if (StringUtils.textEquals(bhimUpiText, "Loans")) {
            bhimUpiText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_dbloans, 0, 0);
        }
        // The bill payment tile is hidden when the flag is "N"
        if (!AppConfig.getInstance().billPaymentFlag.equals("N")) {
            // For any flag other than "N" the tile is forced visible only when its text is Bill
            // Payments; otherwise the layout's own visibility stands. A null flag throws
            // NullPointerException.
            if (StringUtils.textEquals(billPayText, "Bill Payments")) {
                billPayLayout.setVisibility(View.VISIBLE);
            }
        } else {
            billPayLayout.setVisibility(View.GONE);
        }
        // Every slot gets a listener, including a hidden bill payment tile; each listener holds
        // this adapter and the slot's TextView, so a later change to the text changes where a tap
        // goes.
        accountsLayout.setOnClickListener(new AccountsClickListener(this, accountsText));
        fundTransferLayout.setOnClickListener(new FundTransferClickListener(this, fundTransferText));
        depositsLayout.setOnClickListener(new DepositsClickListener(this, depositsText));
        debitCardsLayout.setOnClickListener(new DebitCardsClickListener(this, debitCardsText));
        // The container is passed only so the BHIM UPI toast has a Context.
        bhimUpiLayout.setOnClickListener(new BhimUpiClickListener(this, bhimUpiText, container));
        passbookLayout.setOnClickListener(new PassbookClickListener(this, passbookText));
        quickPayLayout.setOnClickListener(new QuickPayClickListener(this, quickPayText));
        billPayLayout.setOnClickListener(new BillPayClickListener(this, billPayText));
        // The returned view is the page key that isViewFromObject and destroyItem receive.
        container.addView(view);
        return view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Marker type with no methods; the click listeners cast it to the navigation activity to call
     * openSection.
     */
    public interface TileListener {
    }
}

/*
 * Robolectric tests of the dashboard against the stub bank: how many account cards, banners and
 * tile pages appear, the tiles' labels, icons and clicks, the bill pay tile following the bank's
 * flag, account card text, and banner images loaded through Picasso.
 */
package com.infra.kdcc.dashboard;

import static app.BankTestSupport.FIRST;
import static app.BankTestSupport.SECOND;
import static app.BankTestSupport.dashboard;
import static app.BankTestSupport.startBank;
import static app.BankTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.funds.payee.FavouritesFragment;
import bank.BankStub;

import com.infrasofttech.hyderabad.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    private BankStub bank;

    @After
    public void stopBank() {
        bank.stop();
    }

    /**
     * A page is found by its account tag when the pager sets one, otherwise by child index, after
     * waiting for either to exist.
     */
    private static View page(BurdwanDashboardNavigationActivity activity, int pagerId, int position) {
        ViewPager pager = activity.findViewById(pagerId);
        waitFor(() -> pager.findViewWithTag("account" + position) != null || pager.getChildCount() > position);
        View tagged = pager.findViewWithTag("account" + position);
        return tagged != null ? tagged : pager.getChildAt(position);
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsTheCustomersCardsBannersAndTilePages() throws Exception {
        bank = startBank(FIRST);
        BurdwanDashboardNavigationActivity activity = dashboard();
        // The first customer has two accounts and two banners, and the tile labels fill two pages.
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.accountPager)).getAdapter().getCount());
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.bannerPager)).getAdapter().getCount());
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.tilePager)).getAdapter().getCount());
    }

    @Test
    public void tilesShowLabelsIconsAndOpenSections() throws Exception {
        bank = startBank(FIRST);
        BurdwanDashboardNavigationActivity activity = dashboard();
        View tiles = page(activity, R.id.tilePager, 0);
        assertEquals("Fund Transfer", text(tiles, R.id.tvFundTransfer));
        // Index 1 of the relative compound drawables is the top one, the tile's icon.
        assertNotNull(((TextView) tiles.findViewById(R.id.tvFundTransfer)).getCompoundDrawablesRelative()[1]);
        assertEquals(View.VISIBLE, tiles.findViewById(R.id.layoutBillPay).getVisibility());
        // The second page reuses the tile layout, so the BHIM UPI slot carries that page's own
        // label.
        assertEquals("Loans", text(page(activity, R.id.tilePager, 1), R.id.tvBhimUpi));

        // Fund Transfer opens the favourites screen, while tiles without a section only show a
        // toast.
        tiles.findViewById(R.id.layoutFundTransfer).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fundsContainer) instanceof FavouritesFragment);
        tiles.findViewById(R.id.layoutBhimUpi).performClick();
        assertEquals("Coming Soon", ShadowToast.getTextOfLatestToast());
        // Resetting the toasts means the second check sees a new Coming Soon toast rather than the
        // first one.
        ShadowToast.reset();
        tiles.findViewById(R.id.layoutDeposits).performClick();
        assertEquals("Coming Soon", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void billTileHidesWhenTheBankSaysN() throws Exception {
        bank = startBank(SECOND);
        BurdwanDashboardNavigationActivity activity = dashboard();
        // The second customer's answer sets the bill payment flag to N, which hides the tile.
        assertEquals(View.GONE, page(activity, R.id.tilePager, 0).findViewById(R.id.layoutBillPay).getVisibility());
    }

    @Test
    public void accountCardsShowNumberTypeAndBalanceLabel() throws Exception {
        bank = startBank(FIRST);
        BurdwanDashboardNavigationActivity activity = dashboard();
        View savings = page(activity, R.id.accountPager, 0);
        // The account number is shown in groups of four, separated by spaces.
        assertEquals("0012 3456 7890", text(savings, R.id.tvAccountNum));
        assertEquals("Savings Account", text(savings, R.id.tvAccountType));
        assertEquals("Available Balance", text(savings, R.id.tv_bal_type));
        // The second card shows a ledger balance label instead of an available one.
        assertEquals("Ledger Balance", text(page(activity, R.id.accountPager, 1), R.id.tv_bal_type));
    }

    @Test
    public void bannersLoadAndABlankUrlIsSkipped() throws Exception {
        bank = startBank(SECOND);
        BurdwanDashboardNavigationActivity activity = dashboard();
        ViewPager banners = activity.findViewById(R.id.bannerPager);
        // Both banner pages must exist; the first one has a blank URL.
        waitFor(() -> banners.getChildCount() == 2);
        ImageView blank = banners.getChildAt(0).findViewById(R.id.ivBanner);
        ImageView loaded = banners.getChildAt(1).findViewById(R.id.ivBanner);
        // Picasso delivers on the main looper after its batch delay, which waitFor's clock steps
        // cover.
        waitFor(() -> loaded.getDrawable() != null);
        // The blank URL is skipped, so its image stays empty.
        assertNull(blank.getDrawable());
        assertTrue(loaded.getDrawable().getIntrinsicWidth() > 0);
    }
}

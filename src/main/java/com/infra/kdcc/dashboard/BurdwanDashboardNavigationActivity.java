/*
 * On start it draws three pagers from the current UserModel data, then requests the customer using
 * the values stored under FKDC and THMD. This activity is both the success and the error listener.
 * A "00" reply replaces the accounts and banners in UserModel, sets the bill payment flag in
 * AppConfig and the FIS flag in AppSession, then rebuilds the pagers. openSection maps a section
 * name to its fragment and swaps it into fundsContainer.
 */
package com.infra.kdcc.dashboard;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.infra.kdcc.common.model.UserModel;
import com.infra.kdcc.common.services.BaseRequest;
import com.infra.kdcc.dashboard.model.AccountModel;
import com.infra.kdcc.utils.CommonUtils;
import com.infrasofttech.hyderabad.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;

import app.billing.BillRequestBuilder;
import app.funds.payee.AccountListFragment;
import app.funds.payee.DateEntryFragment;
import app.funds.payee.FavouritesFragment;
import app.funds.payee.PinEntryFragment;
import app.funds.payee.TpinFragment;
import config.AppConfig;
import dashboard.ui.CardPagerAdapter;
import dashboard.ui.DashboardPagerAdapter;
import navigation.FragmentNavigator;
import pages.DashboardPage;
import service.AppSession;
import service.ServiceRequestManager;

/**
 * The launcher: the customer's account cards, the dashboard tiles and the banners. Tiles open
 * their sections in fundsContainer.
 */
public final class BurdwanDashboardNavigationActivity extends AppCompatActivity
        implements DashboardPagerAdapter.TileListener, Response.Listener<Object>, Response.ErrorListener {

    /**
     * Two pages of eight tiles, the second ending in three empty names. An empty name passed to
     * openSection falls to the default case.
     */
    public final ArrayList<DashboardPage> pages = new ArrayList<>(Arrays.asList(
            new DashboardPage("Accounts", "Fund Transfer", "Deposits", "Debit Cards", "BHIM UPI", "mPassbook",
                    "Quick Pay", "Bill Payments"),
            new DashboardPage("Manage Payee", "MMID Generation", "Positive Pay", "Mobile Recharge", "Loans", "", "", "")));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        // Drawn first from whatever UserModel holds, possibly empty lists, so the screen appears
        // before the reply arrives.
        showPagers();
        AppConfig config = AppConfig.getInstance();
        JSONObject body = new BillRequestBuilder(this, BaseRequest.SubAction.GetCustomer, BaseRequest.Action.Customer)
                .buildCustomerRequest(config.getValue("FKDC"), config.getValue("THMD"));
        // this is passed as both listeners, so the reply lands in onResponse or onErrorResponse.
        new ServiceRequestManager(this, "GetCustomer", body, this, this);
    }

    private void showPagers() {
        // New adapters are created on each call, so calling this again after the reply shows the
        // refilled lists.
        DashboardPagerAdapter tiles = new DashboardPagerAdapter(pages);
        tiles.listener = this;
        ((ViewPager) findViewById(R.id.tilePager)).setAdapter(tiles);
        ((ViewPager) findViewById(R.id.accountPager)).setAdapter(new CardPagerAdapter(this, UserModel.getInstance().accounts, 0));
        ((ViewPager) findViewById(R.id.bannerPager)).setAdapter(new CardPagerAdapter(this, UserModel.getInstance().banners, 1));
    }

    /** The customer's answer: accounts, banners, and the bill payment and FIS flags. */
    @Override
    public void onResponse(Object ob) {
        JSONObject response = (JSONObject) ob;
        try {
            // Any status other than "00" shows the message and returns early, leaving the cached
            // accounts, banners and flags untouched and the pagers not redrawn.
            if (!"00".equals(response.optString("status"))) {
                CommonUtils.showMessage(this, response.optString("msg"));
                return;
            }
            JSONObject customer = response.getJSONObject("responseParameter");
            UserModel user = UserModel.getInstance();
            // Cleared before refilling, so a repeated reply does not duplicate accounts.
            user.accounts.clear();
            JSONArray accounts = customer.getJSONArray("accounts");
            for (int i = 0; i < accounts.length(); i++) {
                user.accounts.add(new Gson().fromJson(accounts.getString(i), AccountModel.class));
            }
            user.banners.clear();
            JSONArray banners = customer.getJSONArray("banners");
            for (int i = 0; i < banners.length(); i++) {
                user.banners.add(banners.getString(i));
            }
            // A missing billPaymentFlag defaults to "Y", and a missing fisEnabled gives false.
            AppConfig.getInstance().billPaymentFlag = customer.optString("billPaymentFlag", "Y");
            AppSession.getInstance().fisEnabled = customer.optBoolean("fisEnabled");
        } catch (JSONException e) {
        }
        // Also runs when parsing stopped partway through, so the pagers show whatever was filled
        // before the exception.
        showPagers();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Shows only a fixed message. The cached data and pagers stay as they were.
        CommonUtils.showMessage(this, getString(R.string.str_bank_unreachable));
    }

    /** Opens the section a tile or favourite names; sections without a screen are coming soon. */
    public void openSection(String key) {
        Fragment fragment;
        // Names are matched exactly and case-sensitively. For example, "Manage Payee" has no case
        // and shows Coming Soon.
        switch (key) {
            case "Fund Transfer":
                fragment = new FavouritesFragment();
                break;
            case "Accounts":
                // Receives the UserModel list itself, so it holds the same accounts the cards
                // show.
                fragment = new AccountListFragment(UserModel.getInstance().accounts);
                break;
            case "Quick Pay":
                fragment = new TpinFragment();
                break;
            case "mPassbook":
                fragment = new DateEntryFragment();
                break;
            case "Debit Cards":
                fragment = new PinEntryFragment();
                break;
            default:
                Toast.makeText(this, "Coming Soon", Toast.LENGTH_SHORT).show();
                return;
        }
        FragmentNavigator.replace(getSupportFragmentManager(), fragment, R.id.fundsContainer, null);
    }
}

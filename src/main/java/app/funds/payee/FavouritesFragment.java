/*
 * Builds the list of favourite shortcuts from AppConfig entries and routes taps on them. Fund
 * Transfer and Add Payee open AllAcountsActivity to pick a payee, first requesting beneficiaries
 * through ServiceRequestManager while UserModel flags them for refresh. onResponse stores the
 * fetched list and then opens the same picker. The picker's result returns through
 * onActivityResult under request code 223 and replaces the funds container with a PIN or
 * payee-details screen. progressDialog and requestManager are set in onFavouriteClick and read by
 * the response callbacks.
 */
package app.funds.payee;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.infra.kdcc.account.AllAcountsActivity;
import com.infra.kdcc.common.model.UserModel;
import com.infra.kdcc.common.services.BaseRequest;
import com.infra.kdcc.dashboard.BurdwanDashboardNavigationActivity;
import com.infra.kdcc.fundTransfer.model.Beneficiary;
import com.infra.kdcc.utils.CommonUtils;
import com.infra.kdcc.utils.FavouriteUtils;
import com.infra.kdcc.utils.JnkApplication;
import com.infrasofttech.hyderabad.R;

import app.billing.BillRequestBuilder;
import service.ServiceRequestManager;
import config.AppConfig;
import com.google.gson.Gson;
import navigation.FragmentNavigator;
import adapters.FavouriteListAdapter;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FavouritesFragment extends Fragment implements Response.ErrorListener, Response.Listener<Object>, FavouriteListAdapter.OnFavouriteClickListener {

    public static final String tag = FavouritesFragment.class.getName();
    public TextView noRecordText;
    public RecyclerView favRecycler;
    public Button addFavButton;

    public Dialog dialog;
    public Button actionButton;
    public CheckBox checkBoxOne;
    public CheckBox checkBoxTwo;
    public CheckBox checkBoxThree;
    public CheckBox checkBoxFour;
    public CheckBox checkBoxFive;
    public CheckBox checkBoxSix;
    public CheckBox checkBoxSeven;
    public CheckBox checkBoxEight;
    public CheckBox checkBoxNine;
    public CheckBox checkBoxTen;
    public CheckBox checkBoxEleven;
    public CheckBox checkBoxTwelve;
    public CheckBox checkBoxThirteen;
    public CheckBox checkBoxFourteen;

    /**
     * Null until the first loadFavourites call, which rebuilds it from scratch each time.
     */
    public ArrayList<String> favouriteNames = null;

    /**
     * Assigned only when a beneficiary request is built; onResponse checks it is non-null before
     * reading the reply.
     */
    public ServiceRequestManager requestManager;
    /**
     * Shown in onFavouriteClick before a request and dismissed in both onResponse and
     * onErrorResponse, so those callbacks expect it to be set.
     */
    public ProgressDialog progressDialog;
    public Resources resources;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fav, container, false);

        this.resources = getResources();

        addFavButton = view.findViewById(R.id.btn_addfav);
        favRecycler = view.findViewById(R.id.rv_add_fav);
        // FavesClickListener keeps a reference to this fragment to handle the add-favourite
        // button.
        addFavButton.setOnClickListener(new FavesClickListener(this));
        this.noRecordText = view.findViewById(R.id.txt_no_record);
        // Must run after noRecordText and favRecycler are looked up, because loadFavourites
        // toggles and fills both.
        loadFavourites();
        return view;
    }

    @Override
    public final void onResponse(Object ob) {
        // The listener is typed Object, so the reply is cast to JSONObject; any other type throws
        // ClassCastException.
        JSONObject response = (JSONObject) ob;
        progressDialog.dismiss();
        try {
            Objects.requireNonNull(requestManager);
            // Handles only a reply whose current request, read from the static
            // ServiceRequestManager.currentRequest, is named ViewBeneficiary and that contains
            // responseParameter. Other replies are dropped once the dialog is closed.
            if (ServiceRequestManager.currentRequest.serviceName.toString().equalsIgnoreCase("ViewBeneficiary") &&
                    response.has("responseParameter")) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Status "00" counts as success. With an empty responseParameter object nothing
                // further happens and the picker is not opened.
                if (response.has("status") &&
                        response.getString("status").equals("00")) {
                    JSONObject responseParam = response.getJSONObject("responseParameter");
                    if (responseParam.length() > 0) {
                        JSONArray beneficiariesArray = responseParam.getJSONArray("beneficiaries");
                        // The cached beneficiaries are replaced only when the array has entries;
                        // an empty array keeps the old list but still opens the picker.
                        if (beneficiariesArray.length() > 0) {
                            UserModel.getInstance().beneficiaries.clear();
                            for (int i = 0; i < beneficiariesArray.length(); i++) {
                                // Each element is read back as a JSON string and parsed by Gson
                                // into a Beneficiary.
                                Beneficiary beneficiary = new Gson().fromJson(beneficiariesArray.getString(i),
                                        Beneficiary.class);
                                UserModel.getInstance().beneficiaries.add(beneficiary);
                            }
                        }
                        // Clearing the flag lets later taps skip the request and open the picker
                        // directly.
                        UserModel.getInstance().refreshBeneficiaries = false;
                        Intent allaccounts = new Intent(getActivity(), AllAcountsActivity.class);
                        allaccounts.putExtra("flowIdentifier", "burdwandashboardfunds");
                        JnkApplication.getInstance().currentActivity = getActivity();
                        // Request code 223 ties the picker's result to the branch in
                        // onActivityResult.
                        startActivityForResult(allaccounts, 223);
                    }
                } else {
                    // On a non-"00" status the cached list is emptied and the picker still opens.
                    // If "msg" is absent, getString throws JSONException, the catch below runs,
                    // and the picker is not opened.
                    UserModel.getInstance().beneficiaries.clear();
                    response.getString("msg");
                    Intent allaccounts = new Intent(getActivity(), AllAcountsActivity.class);
                    allaccounts.putExtra("flowIdentifier", "burdwandashboardfunds");
                    JnkApplication.getInstance().currentActivity = getActivity();
                    startActivityForResult(allaccounts, 223);
                }
            }
        } catch (JSONException e) {
            // Any missing key or wrong value type in the reply ends here, showing the exception
            // text instead of opening the picker.
            CommonUtils.showMessage(getActivity(), e.getMessage());
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result, a different request code or a null intent leaves the screen
        // unchanged.
        if (resultCode != Activity.RESULT_CANCELED) {
            // 223 is the request code used when AllAcountsActivity is opened
            if (requestCode == 223 && data != null) {
                String flowIdentifier = data.getStringExtra("flowIdentifier");
                String payeeType = data.getStringExtra("PayeeType");
                String validFav = data.getStringExtra("IsFav");
                String favMmid = data.getStringExtra("beneMmid");
                String payeeIfsc = data.getStringExtra("ifsc");
                Beneficiary beneficiary = data.getParcelableExtra("ACCOUNT DETAILS");
                Bundle payeeBundle = new Bundle();
                payeeBundle.putString("flowIdentifier", flowIdentifier);
                payeeBundle.putString("PayeeType", payeeType);
                payeeBundle.putString("IsFav", validFav);
                // flowIdentifier chooses the next screen. "AddPayee" opens TransactionPinFragment
                // with the payee type and favourite flag. "PayeeDetails" also passes the chosen
                // Beneficiary, MMID and IFSC to BeneficiaryDetailsFragment. Null or any other
                // value does nothing.
                if (flowIdentifier != null && flowIdentifier.equals("AddPayee")) {
                    FragmentNavigator.replace(this.getActivity().getSupportFragmentManager(),
                            new TransactionPinFragment(), R.id.fundsContainer,
                            payeeBundle);
                } else if (flowIdentifier != null && flowIdentifier.equals("PayeeDetails")){
                    payeeBundle.putParcelable("ACCOUNT DETAILS", beneficiary);
                    payeeBundle.putString("beneMmid", favMmid);
                    payeeBundle.putString("ifsc", payeeIfsc);
                    FragmentNavigator.replace(this.getActivity().getSupportFragmentManager(),
                            new BeneficiaryDetailsFragment(), R.id.fundsContainer,
                            payeeBundle);
                }
            }
        }

    }

    /**
     * Fund Transfer and Add Payee go to the payee picker, fetching the payees first while they
     * need a refresh. Any other favourite opens its dashboard section.
     */
    @Override
    public final void onFavouriteClick(String favourite) {
        // The label match is exact and case-sensitive.
        if (favourite.equals("Fund Transfer") || favourite.equals("Add Payee")) {
            if (UserModel.getInstance().refreshBeneficiaries) {
                // The dialog is created before the request so that either callback can dismiss it.
                progressDialog = ProgressDialog.show(getContext(), null, getString(R.string.please_wait));
                // The request body is built from the AppConfig values under "FKDC" and "THMD". The
                // manager gets this fragment as both success and error listener, so its reply
                // lands in onResponse or onErrorResponse.
                JSONObject body = new BillRequestBuilder(getContext(), BaseRequest.SubAction.ViewBeneficiary,
                        BaseRequest.Action.Beneficiary).buildCustomerRequest(AppConfig.getInstance().getValue("FKDC"),
                        AppConfig.getInstance().getValue("THMD"));
                requestManager = new ServiceRequestManager(getContext(), "ViewBeneficiary", body, this, this);
            } else {
                Intent allaccounts = new Intent(getActivity(), AllAcountsActivity.class);
                allaccounts.putExtra("flowIdentifier", "burdwandashboardfunds");
                JnkApplication.getInstance().currentActivity = getActivity();
                startActivityForResult(allaccounts, 223);
            }
        } else {
            ((BurdwanDashboardNavigationActivity) getActivity()).openSection(favourite);
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // A failed request only closes the dialog. refreshBeneficiaries stays set, so the next tap
        // requests again.
        progressDialog.dismiss();
    }

    /**
     * Checks fourteen keys in a fixed order, adding each one when AppConfig has a non-null value
     * for it and FavouriteUtils reports it as a favourite. The text shown is the AppConfig value,
     * not the label passed to isFavourite.
     */
    public final void loadFavourites() {
        favouriteNames = new ArrayList<>();
        if (AppConfig.getInstance().getValue("MS") != null && FavouriteUtils.isFavourite("MS", "Mini Statement")) {
            favouriteNames.add(AppConfig.getInstance().getValue("MS"));
        }
        if (AppConfig.getInstance().getValue("ADS") != null && FavouriteUtils.isFavourite("ADS", "Account Details")) {
            favouriteNames.add(AppConfig.getInstance().getValue("ADS"));
        }
        if (AppConfig.getInstance().getValue("FT") != null && FavouriteUtils.isFavourite("FT",
                "Fund Transfer")) {
            favouriteNames.add(AppConfig.getInstance().getValue("FT"));
        }
        if (AppConfig.getInstance().getValue("AP") != null && FavouriteUtils.isFavourite("AP",
                "Add Payee")) {
            favouriteNames.add(AppConfig.getInstance().getValue("AP"));
        }
        if (AppConfig.getInstance().getValue("OF") != null && FavouriteUtils.isFavourite("OF", "Open FD")) {
            favouriteNames.add(AppConfig.getInstance().getValue("OF"));
        }
        if (AppConfig.getInstance().getValue("OR") != null && FavouriteUtils.isFavourite("OR", "Open RD")) {
            favouriteNames.add(AppConfig.getInstance().getValue("OR"));
        }
        if (AppConfig.getInstance().getValue("WF") != null && FavouriteUtils.isFavourite("WF","View FD")) {
            favouriteNames.add(AppConfig.getInstance().getValue("WF"));
        }
        if (AppConfig.getInstance().getValue("WR") != null && FavouriteUtils.isFavourite("WR","View RD")) {
            favouriteNames.add(AppConfig.getInstance().getValue("WR"));
        }
        if (AppConfig.getInstance().getValue("CBS") != null && FavouriteUtils.isFavourite("CBS", "Cheque Book Service")) {
            favouriteNames.add(AppConfig.getInstance().getValue("CBS"));
        }
        if (AppConfig.getInstance().getValue("HDC") != null && FavouriteUtils.isFavourite("HDC", "Hotlist Debit Card")) {
            favouriteNames.add(AppConfig.getInstance().getValue("HDC"));
        }
        if (AppConfig.getInstance().getValue("HL") != null && FavouriteUtils.isFavourite("HL", "Home Loan")) {
            favouriteNames.add(AppConfig.getInstance().getValue("HL"));
        }
        if (AppConfig.getInstance().getValue("VL") != null && FavouriteUtils.isFavourite("VL", "Vehicle Loan")) {
            favouriteNames.add(AppConfig.getInstance().getValue("VL"));
        }
        if (AppConfig.getInstance().getValue("PL") != null && FavouriteUtils.isFavourite("PL", "Personal Loan")) {
            favouriteNames.add(AppConfig.getInstance().getValue("PL"));
        }
        if (AppConfig.getInstance().getValue("others") != null && FavouriteUtils.isFavourite("others", "Others")) {
            favouriteNames.add(AppConfig.getInstance().getValue("others"));
        }

        // An empty list shows the no-record text and hides the recycler; otherwise the reverse.
        // The adapter is attached in both cases.
        if (favouriteNames.size() == 0) {
            noRecordText.setVisibility(View.VISIBLE);
            favRecycler.setVisibility(View.GONE);
        } else {
            noRecordText.setVisibility(View.GONE);
            favRecycler.setVisibility(View.VISIBLE);
        }

        // Every call installs a new layout manager and adapter, replacing any from an earlier
        // call.
        favRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        FavouriteListAdapter adapter = new FavouriteListAdapter(getContext(), favouriteNames);
        // Taps in the list come back to onFavouriteClick on this fragment.
        adapter.clickListener = this;
        favRecycler.setAdapter(adapter);
        favRecycler.setNestedScrollingEnabled(false);
    }
}

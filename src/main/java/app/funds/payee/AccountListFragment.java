/*
 * Shows a vertical list of the accounts given to the constructor, or a warning message in its
 * place when that list is null or empty. The list is only stored at construction and is rendered
 * in onCreateView, where an AccountListAdapter receives it together with the label, the root view
 * and this fragment.
 */
package app.funds.payee;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.infra.kdcc.dashboard.model.AccountModel;
import com.infrasofttech.hyderabad.R;

import adapters.AccountListAdapter;

import java.util.ArrayList;

public final class AccountListFragment extends Fragment {
    public View rootView;
    public RecyclerView recyclerView;
    public TextView warningText;
    /**
     * Set only by the list constructor; after the no-argument constructor it stays null, which
     * sends onCreateView down the warning branch.
     */
    public ArrayList<AccountModel> accounts;
    public AccountListAdapter adapter;
    /**
     * Passed to the adapter. The list constructor sets it to "To", and the no-argument constructor
     * leaves it null.
     */
    public String label;

    public AccountListFragment() {

    }

    /**
     * The parameter is a raw ArrayList, so the element type is not checked when it is stored in
     * accounts.
     */
    @SuppressLint("ValidFragment")
    public AccountListFragment(ArrayList accounts) {
        this.accounts = accounts;
        this.label = "To";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (this.getArguments() != null) {
            this.getArguments().getString("param1");
            this.getArguments().getString("param2");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_favourite_payee_list,
                container, false);
        recyclerView = rootView
                .findViewById(R.id.recyclerFavPayee);

        warningText = rootView.findViewById(R.id.tvWarning);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        ((LinearLayoutManager) mLayoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        // The adapter gets the fragment and its root view, along with the data and the label.
        adapter = new AccountListAdapter(this.getActivity(),
                accounts, this.label, rootView, this);
        recyclerView.setAdapter(adapter);
        // Exactly one of the list and the warning is visible. One or more accounts show the
        // recycler, and null or zero accounts show the warning.
        if (accounts != null && accounts.size() > 0) {
            warningText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            warningText.setVisibility(View.VISIBLE);
            warningText.setText(String.format(getResources().getString(
                    R.string.str_empty_account_type), accounts));
            recyclerView.setVisibility(View.GONE);
        }

        return rootView;
    }

}

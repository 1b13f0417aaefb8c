/*
 * Binds a list of accounts to item_row rows and reuses FavouriteListAdapter's Holder for the
 * single text view. Each row shows the label, then the payee name for a Beneficiary or the account
 * type otherwise, then the grouped account number. A tap is wired only when the row holds a
 * Beneficiary and the host is AllAcountsActivity. In that case pickPayee sets the result and
 * finishes the picker.
 */
package adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.infra.kdcc.account.AllAcountsActivity;
import com.infra.kdcc.dashboard.model.AccountModel;
import com.infra.kdcc.fundTransfer.model.Beneficiary;
import com.infra.kdcc.utils.AppUtils;
import com.infrasofttech.hyderabad.R;

import java.util.List;

/**
 * One row an account or payee. In the payee picker a tap picks the payee.
 */
public final class AccountListAdapter extends RecyclerView.Adapter<FavouriteListAdapter.Holder> {
    public final Activity activity;
    /**
     * May be null. getItemCount then reports zero rows, so onBindViewHolder never indexes into it.
     */
    public final List<AccountModel> accounts;
    public final String label;
    public final View rootView;
    public final Fragment fragment;

    public AccountListAdapter(Activity activity, List<AccountModel> accounts, String label, View rootView, Fragment fragment) {
        this.activity = activity;
        this.accounts = accounts;
        this.label = label;
        this.rootView = rootView;
        this.fragment = fragment;
    }

    @Override
    public FavouriteListAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new FavouriteListAdapter.Holder(LayoutInflater.from(activity).inflate(R.layout.item_row, parent, false));
    }

    @Override
    public void onBindViewHolder(FavouriteListAdapter.Holder holder, int position) {
        AccountModel account = accounts.get(position);
        String name = account instanceof Beneficiary ? ((Beneficiary) account).payeeName : account.getAccType();
        // Example: label "A/c", type "SB" and number "123456789" give "A/c SB  1234 5678 9", with
        // two spaces before the number.
        holder.text.setText(label + " " + name + "  " + AppUtils.formatAccountNumber(account.getAccNum()));
        // Both instanceof checks guard the two casts in the listener, so rows outside the picker,
        // or plain accounts, get no click handler here.
        if (account instanceof Beneficiary && activity instanceof AllAcountsActivity) {
            holder.itemView.setOnClickListener(v -> ((AllAcountsActivity) activity).pickPayee((Beneficiary) account));
        }
    }

    @Override
    public int getItemCount() {
        return accounts == null ? 0 : accounts.size();
    }
}

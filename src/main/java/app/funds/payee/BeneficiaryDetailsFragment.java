/*
 * Fills the payee details layout from the fragment's arguments. It reads the Beneficiary parcelled
 * under "ACCOUNT DETAILS" and the MMID and IFSC strings under "beneMmid" and "ifsc", the same keys
 * pickPayee uses for its result extras.
 */
package app.funds.payee;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.infra.kdcc.fundTransfer.model.Beneficiary;
import com.infra.kdcc.utils.AppUtils;
import com.infrasofttech.hyderabad.R;

/**
 * The picked payee: name, account, MMID and IFSC.
 */
public final class BeneficiaryDetailsFragment extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payee_details, container, false);
        // Arguments must be set before the view is created, and the Beneficiary must be present,
        // because its fields are read without a check.
        Bundle args = getArguments();
        Beneficiary beneficiary = args.getParcelable("ACCOUNT DETAILS");
        ((TextView) view.findViewById(R.id.tvPayeeName)).setText(beneficiary.payeeName);
        ((TextView) view.findViewById(R.id.tvPayeeAccount)).setText(AppUtils.formatAccountNumber(beneficiary.getAccNum()));
        ((TextView) view.findViewById(R.id.tvPayeeMmid)).setText(args.getString("beneMmid"));
        ((TextView) view.findViewById(R.id.tvPayeeIfsc)).setText(args.getString("ifsc"));
        return view;
    }
}

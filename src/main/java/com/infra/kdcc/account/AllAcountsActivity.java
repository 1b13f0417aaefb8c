/*
 * Shows the cached payee list in accountsContainer and always ends with RESULT_OK. Add Payee
 * returns flowIdentifier "AddPayee". A payee picked through AccountListAdapter's call to pickPayee
 * returns flowIdentifier "PayeeDetails", with the payee and its details as extras.
 */
package com.infra.kdcc.account;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.infra.kdcc.common.model.UserModel;
import com.infra.kdcc.fundTransfer.model.Beneficiary;
import com.infrasofttech.hyderabad.R;

import app.funds.payee.AccountListFragment;

/**
 * The payee picker: lists the cached payees; picking one or Add Payee returns to the caller.
 */
public final class AllAcountsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_accounts);
        // Done only on first creation. After recreation the fragment manager restores the existing
        // list, and adding another would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.accountsContainer, new AccountListFragment(UserModel.getInstance().beneficiaries))
                    .commit();
        }
        findViewById(R.id.btnAddPayee).setOnClickListener(v -> finishWith(new Intent().putExtra("flowIdentifier", "AddPayee")));
    }

    public void pickPayee(Beneficiary beneficiary) {
        // The Beneficiary travels as a Parcelable. MMID and IFSC also go as plain strings under
        // the keys BeneficiaryDetailsFragment reads.
        finishWith(new Intent().putExtra("flowIdentifier", "PayeeDetails")
                .putExtra("ACCOUNT DETAILS", beneficiary)
                .putExtra("beneMmid", beneficiary.mmid)
                .putExtra("ifsc", beneficiary.ifsc)
                .putExtra("PayeeType", beneficiary.payeeType)
                .putExtra("IsFav", beneficiary.isFav));
    }

    private void finishWith(Intent result) {
        setResult(RESULT_OK, result);
        finish();
    }
}

/*
 * One process-wide instance, created lazily, whose lists the dashboard's customer reply refills in
 * place and the adapters and pagers read.
 */
package com.infra.kdcc.common.model;

import com.infra.kdcc.dashboard.model.AccountModel;
import com.infra.kdcc.fundTransfer.model.Beneficiary;

import java.util.ArrayList;

/**
 * The signed-in customer: accounts and banners from the bank, and the cached payees.
 */
public final class UserModel {
    private static UserModel instance;

    public ArrayList<AccountModel> accounts = new ArrayList<>();
    public ArrayList<Beneficiary> beneficiaries = new ArrayList<>();
    public ArrayList<String> banners = new ArrayList<>();
    /** True until the payees are fetched, and again after one is added. */
    public boolean refreshBeneficiaries = true;

    public static UserModel getInstance() {
        // Created on first use. Later calls return the same object, so list references handed out
        // earlier stay live.
        if (instance == null) {
            instance = new UserModel();
        }
        return instance;
    }
}

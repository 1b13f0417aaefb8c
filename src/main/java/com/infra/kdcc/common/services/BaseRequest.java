/*
 * Pairs an Action with a SubAction, both fixed at construction.
 */
package com.infra.kdcc.common.services;

/**
 * The action and sub-action every request body starts from.
 */
public final class BaseRequest {

    public enum SubAction {
        GetCustomer, ViewBeneficiary, AddBeneficiary, ValidateTpin, ValidateTpinFIS
    }

    public enum Action {
        Customer, Beneficiary, ValidateTpin, ValidateTpinFIS, FetchBill, GetBillerCategories
    }

    public final Action action;
    public final SubAction subAction;

    /**
     * The sub-action comes first and the action second, which is the order every caller here uses.
     */
    public BaseRequest(SubAction subAction, Action action) {
        this.subAction = subAction;
        this.action = action;
    }
}

/*
 * Plain account record with public fields and getters. Gson fills it by field name from the
 * customer reply.
 */
package com.infra.kdcc.dashboard.model;

public class AccountModel {
    public String accNum;
    public String accType;
    public String accTypeCode;

    public String getAccNum() {
        return accNum;
    }

    public String getAccType() {
        return accType;
    }

    public String getAccTypeCode() {
        return accTypeCode;
    }
}

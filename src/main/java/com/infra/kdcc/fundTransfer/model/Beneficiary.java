/*
 * Extends the account record with payee fields and is Parcelable, so a whole payee can travel as a
 * single intent extra or argument.
 */
package com.infra.kdcc.fundTransfer.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.infra.kdcc.dashboard.model.AccountModel;

/**
 * A payee of the customer's.
 */
public final class Beneficiary extends AccountModel implements Parcelable {
    public String payeeName;
    public String ifsc;
    public String mmid;
    public String payeeType;
    public String isFav;

    public Beneficiary() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order is accNum, accType, accTypeCode, payeeName, ifsc, mmid, payeeType,
        // isFav. createFromParcel reads them back in exactly this order, so a new field must be
        // added at the same position in both. A null written here reads back as null.
        for (String value : new String[]{accNum, accType, accTypeCode, payeeName, ifsc, mmid, payeeType, isFav}) {
            parcel.writeString(value);
        }
    }

    public static final Creator<Beneficiary> CREATOR = new Creator<Beneficiary>() {
        @Override
        public Beneficiary createFromParcel(Parcel parcel) {
            Beneficiary b = new Beneficiary();
            b.accNum = parcel.readString();
            b.accType = parcel.readString();
            b.accTypeCode = parcel.readString();
            b.payeeName = parcel.readString();
            b.ifsc = parcel.readString();
            b.mmid = parcel.readString();
            b.payeeType = parcel.readString();
            b.isFav = parcel.readString();
            return b;
        }

        @Override
        public Beneficiary[] newArray(int size) {
            return new Beneficiary[size];
        }
    };
}

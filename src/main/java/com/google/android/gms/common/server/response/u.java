/*
 * Rebuilds a d from a Parcel. Id 1 is an int, id 2 a Parcel read by y, and id 3 a
 * FieldMappingDictionary read with its CREATOR; any other id goes to h0.
 */
package com.google.android.gms.common.server.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class u implements Parcelable.Creator {
    public u() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.i0(parcel);
        // Missing fields leave 0 for the int and null for the parcel data and the dictionary.
        int number = 0;
        FieldMappingDictionary fieldMappingDictionary = null;
        Parcel parcelData = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c == 1) {
                number = SafeParcelReader.Z(parcel, readInt);
            } else if (c != 2) {
                if (c != 3) {
                    SafeParcelReader.h0(parcel, readInt);
                } else {
                    fieldMappingDictionary = SafeParcelReader.C(parcel, readInt, FieldMappingDictionary.CREATOR);
                }
            } else {
                parcelData = SafeParcelReader.y(parcel, readInt);
            }
        }
        SafeParcelReader.N(parcel, end);
        // Arguments follow id order 1, 2, 3, so the int, the parcel data and the dictionary are
        // passed in that order.
        return new d(number, parcelData, fieldMappingDictionary);
    }

    @Override
    public final Object[] newArray(int size) {
        return new d[size];
    }

    /**
     * The int argument is ignored; it only gives a second constructor signature.
     */
    public u(int unused) {}
}

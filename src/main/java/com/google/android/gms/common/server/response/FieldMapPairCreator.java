/*
 * Rebuilds a FieldMapPair from a Parcel by reading field headers until the position reaches the
 * end bound and dispatching on each field id.
 */
package com.google.android.gms.common.server.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FieldMapPairCreator implements Parcelable.Creator {
    public FieldMapPairCreator() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.i0(parcel);
        a.a_2 value = null;
        String str = null;
        // Fields absent from the parcel keep these defaults: version 0, a null name and a null
        // value.
        int version = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Casting to char keeps only the low 16 bits of the header int for the id comparison;
            // the full int is still passed to each reader call.
            char c = (char) readInt;
            if (c == 1) {
                version = SafeParcelReader.Z(parcel, readInt);
            } else if (c == 2) {
                str = SafeParcelReader.G(parcel, readInt);
            } else if (c != 3) {
                // Any id other than 1, 2 or 3 is handed to h0 instead of being stored.
                SafeParcelReader.h0(parcel, readInt);
            } else {
                value = (a.a_2) SafeParcelReader.C(parcel, readInt, a.a_2.CREATOR);
            }
        }
        SafeParcelReader.N(parcel, end);
        return new FieldMapPair(version, str, value);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FieldMapPair[size];
    }

    /**
     * The int argument is ignored; it only gives the CREATOR field a distinct constructor to call.
     */
    public FieldMapPairCreator(int unused) {}
}

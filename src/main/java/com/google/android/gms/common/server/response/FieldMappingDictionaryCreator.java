/*
 * Rebuilds a FieldMappingDictionary from a Parcel. Id 1 is the version, id 2 the list of
 * FieldMappingDictionaryEntry objects read with that class's CREATOR, and id 3 the root class
 * name; any other id goes to h0.
 */
package com.google.android.gms.common.server.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class FieldMappingDictionaryCreator implements Parcelable.Creator {
    public FieldMappingDictionaryCreator() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.i0(parcel);
        // Absent fields keep version 0 and null values. They are passed as they are to the
        // constructor, which rebuilds the nested map and runs f0.
        int version = 0;
        ArrayList entries = null;
        String rootClassName = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c == 1) {
                version = SafeParcelReader.Z(parcel, readInt);
            } else if (c == 2) {
                entries = SafeParcelReader.L(parcel, readInt, FieldMappingDictionaryEntry.CREATOR);
            } else if (c != 3) {
                SafeParcelReader.h0(parcel, readInt);
            } else {
                rootClassName = SafeParcelReader.G(parcel, readInt);
            }
        }
        SafeParcelReader.N(parcel, end);
        return new FieldMappingDictionary(version, entries, rootClassName);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FieldMappingDictionary[size];
    }

    /**
     * The int argument is ignored; it only gives the CREATOR field a distinct constructor to call.
     */
    public FieldMappingDictionaryCreator(int unused) {}
}

/*
 * Rebuilds a FieldMappingDictionaryEntry from a Parcel. Id 1 is the version, id 2 the class name
 * and id 3 the FieldMapPair list read with FieldMapPair.CREATOR.
 */
package com.google.android.gms.common.server.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class FieldMappingDictionaryEntryCreator implements Parcelable.Creator {
    public FieldMappingDictionaryEntryCreator() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.i0(parcel);
        String className = null;
        // Missing fields leave version 0 and a null name and list.
        int version = 0;
        ArrayList pairs = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The nested ifs test id 1 first, then anything but 2 (where 3 is the pair list and
            // every other id goes to h0), and finally id 2 as the class name.
            char c = (char) readInt;
            if (c == 1) {
                version = SafeParcelReader.Z(parcel, readInt);
            } else if (c != 2) {
                if (c != 3) {
                    SafeParcelReader.h0(parcel, readInt);
                } else {
                    pairs = SafeParcelReader.L(parcel, readInt, FieldMapPair.CREATOR);
                }
            } else {
                className = SafeParcelReader.G(parcel, readInt);
            }
        }
        SafeParcelReader.N(parcel, end);
        return new FieldMappingDictionaryEntry(version, className, pairs);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FieldMappingDictionaryEntry[size];
    }

    /**
     * The int argument is ignored; it only gives the CREATOR field a distinct constructor to call.
     */
    public FieldMappingDictionaryEntryCreator(int unused) {}
}

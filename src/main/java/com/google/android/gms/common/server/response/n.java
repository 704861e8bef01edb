/*
 * Rebuilds an a.a_2 from a Parcel that holds nine fields under ids 1 to 9. These are four ints,
 * two flags, two strings, and an id 9 value read with the CREATOR of
 * com.google.android.gms.common.server.converter.b. The values are passed to the a.a_2 constructor
 * in field-id order.
 */
package com.google.android.gms.common.server.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class n implements Parcelable.Creator {
    public n() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.i0(parcel);
        com.google.android.gms.common.server.converter.b converter = null;
        String firstString = null;
        String secondString = null;
        // Fields absent from the parcel keep 0, false or null.
        int firstInt = 0;
        int secondInt = 0;
        int thirdInt = 0;
        int fourthInt = 0;
        boolean firstFlag = false;
        boolean secondFlag = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Switching on the char cast uses only the low 16 bits of the header as the id; the
            // full header int still goes to each read call.
            switch ((char) readInt) {
                case 1:
                    firstInt = SafeParcelReader.Z(parcel, readInt);
                    break;
                case 2:
                    secondInt = SafeParcelReader.Z(parcel, readInt);
                    break;
                case 3:
                    firstFlag = SafeParcelReader.P(parcel, readInt);
                    break;
                case 4:
                    thirdInt = SafeParcelReader.Z(parcel, readInt);
                    break;
                case 5:
                    secondFlag = SafeParcelReader.P(parcel, readInt);
                    break;
                case 6:
                    firstString = SafeParcelReader.G(parcel, readInt);
                    break;
                case 7:
                    fourthInt = SafeParcelReader.Z(parcel, readInt);
                    break;
                case 8:
                    secondString = SafeParcelReader.G(parcel, readInt);
                    break;
                case 9:
                    converter = SafeParcelReader.C(parcel, readInt, com.google.android.gms.common.server.converter.b.CREATOR);
                    break;
                // Zero and any id above 9 go to h0 and are not stored.
                default:
                    SafeParcelReader.h0(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.N(parcel, end);
        // Argument order matches ids 1 through 9: for example, firstFlag from id 3 is the third
        // argument and secondString from id 8 is the eighth.
        return new a.a_2<>(firstInt, secondInt, firstFlag, thirdInt, secondFlag, firstString, fourthInt, secondString, converter);
    }

    @Override
    public final Object[] newArray(int size) {
        return new a.a_2[size];
    }

    /**
     * The int argument is ignored; it only gives a second constructor signature.
     */
    public n(int unused) {}
}

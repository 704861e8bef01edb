/*
 * Holds one field name with its a.a_2 value as a parcelable pair. The pair is written under field
 * ids 1 (version), 2 (name) and 3 (value). FieldMapPairCreator reads the same ids back through the
 * version-aware constructor.
 */
package com.google.android.gms.common.server.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ShowFirstParty;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

@ShowFirstParty
@SafeParcelable.Class(creator = "FieldMapPairCreator")
public final class FieldMapPair extends AbstractSafeParcelable {
    /**
     * Built with the int constructor of FieldMapPairCreator, whose argument is ignored.
     */
    public static final Parcelable.Creator<FieldMapPair> CREATOR = new FieldMapPairCreator(0);

    @SafeParcelable.Field(id = 2)
    public final String e;

    @SafeParcelable.Field(id = 3)
    public final a.a_2 f;

    @SafeParcelable.VersionField(id = 1)
    public final int d;

    @SafeParcelable.Constructor
    public FieldMapPair(@SafeParcelable.Param(id = 1) int version, @SafeParcelable.Param(id = 2) String str, @SafeParcelable.Param(id = 3) a.a_2 value) {
        this.d = version;
        this.e = str;
        this.f = value;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value returned here must be handed to the closing call after the last field, so
        // every field write sits between the two calls.
        int start = SafeParcelWriter.a(parcel);
        SafeParcelWriter.F(parcel, 1, this.d);
        SafeParcelWriter.Y(parcel, 2, this.e, false);
        // The caller's flags are passed on, so the nested value is written with the same flags as
        // this pair.
        SafeParcelWriter.S(parcel, 3, this.f, flags, false);
        SafeParcelWriter.b(parcel, start);
    }

    /**
     * Used when building a pair from a live map; the version is fixed at 1 rather than read from a
     * parcel.
     */
    public FieldMapPair(String str, a.a_2 value) {
        this.d = 1;
        this.e = str;
        this.f = value;
    }
}

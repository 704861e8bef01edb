/*
 * Carries one class name and its list of FieldMapPair objects, the unit in which
 * FieldMappingDictionary writes its nested map to a Parcel. Fields are written under ids 1
 * (version), 2 (class name) and 3 (pair list). The map constructor turns a field-name map into
 * that list.
 */
package com.google.android.gms.common.server.response;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.ShowFirstParty;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

@ShowFirstParty
@SafeParcelable.Class(creator = "FieldMappingDictionaryEntryCreator")
public final class FieldMappingDictionaryEntry extends AbstractSafeParcelable {
    public static final Parcelable.Creator<FieldMappingDictionaryEntry> CREATOR = new FieldMappingDictionaryEntryCreator(0);
    @SafeParcelable.Field(id = 2)
    public final String e;
    /**
     * Null when built from a null map, or when id 3 was missing from the parcel.
     */
    @Nullable
    @SafeParcelable.Field(id = 3)
    public final ArrayList f;
    @SafeParcelable.VersionField(id = 1)
    public final int d;

    @SafeParcelable.Constructor
    public FieldMappingDictionaryEntry(@SafeParcelable.Param(id = 1) int version, @SafeParcelable.Param(id = 2) String className, @SafeParcelable.Param(id = 3) ArrayList pairs) {
        this.d = version;
        this.e = className;
        this.f = pairs;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.a(parcel);
        SafeParcelWriter.F(parcel, 1, this.d);
        SafeParcelWriter.Y(parcel, 2, this.e, false);
        SafeParcelWriter.d0(parcel, 3, this.f, false);
        SafeParcelWriter.b(parcel, start);
    }

    /**
     * Version is fixed at 1. Each map key becomes the name of one FieldMapPair and its value
     * becomes the pair's value, in the map's iteration order.
     */
    public FieldMappingDictionaryEntry(String className, Map map) {
        ArrayList arrayList;
        this.d = 1;
        this.e = className;
        // A null map gives a null list, while an empty map gives an empty list.
        if (map == null) {
            arrayList = null;
        } else {
            ArrayList arrayList2 = new ArrayList();
            for (String str : (Set<String>) map.keySet()) {
                arrayList2.add(new FieldMapPair(str, (a.a_2) map.get(str)));
            }
            arrayList = arrayList2;
        }
        this.f = arrayList;
    }
}

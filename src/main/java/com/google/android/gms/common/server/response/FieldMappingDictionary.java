/*
 * Maps class names to maps of field name to a.a_2 value, with one root class name, and moves
 * between processes as a parcelable. In the parcel the nested map is flattened into a list of
 * FieldMappingDictionaryEntry objects, each holding FieldMapPair objects. The version-aware
 * constructor rebuilds the nested HashMap from that list and then calls f0, so every value is
 * handed this dictionary. j0 adds a class map, t0 and R look one up by class name, and V replaces
 * every value with the result of its Y1 call.
 */
package com.google.android.gms.common.server.response;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.ShowFirstParty;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import ag.obraria.mdp.search.QueryBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

@SafeParcelable.Class(creator = "FieldMappingDictionaryCreator")
@ShowFirstParty
public final class FieldMappingDictionary extends AbstractSafeParcelable {
    public static final Parcelable.Creator<FieldMappingDictionary> CREATOR = new FieldMappingDictionaryCreator(0);
    /**
     * Set in both constructors and written as field id 3.
     */
    @Field(id = 3, getter = "getRootClassName")
    private final String zac;
    @VersionField(id = 1)
    public final int d_3;
    // Class name -> (field name -> field descriptor)
    private final HashMap zab;

    @Constructor
    public FieldMappingDictionary(@Param(id = 1) int version, @Param(id = 2) ArrayList entries, @Param(id = 3) String rootClassName) {
        this.d_3 = version;
        HashMap map = new HashMap();
        // entries must not be null, since size() is called on it directly.
        int size = entries.size();
        for (int i = 0; i < size; i++) {
            FieldMappingDictionaryEntry fieldMappingDictionaryEntry = (FieldMappingDictionaryEntry) entries.get(i);
            String str2 = fieldMappingDictionaryEntry.e;
            HashMap map2 = new HashMap();
            ArrayList arrayList2 = fieldMappingDictionaryEntry.f;
            Preconditions.r(arrayList2);
            int size2 = arrayList2.size();
            for (int j = 0; j < size2; j++) {
                FieldMapPair fieldMapPair = (FieldMapPair) fieldMappingDictionaryEntry.f.get(j);
                // A later pair with the same field name overwrites an earlier one; likewise, a
                // later entry with the same class name replaces the earlier class map at the put
                // below.
                map2.put(fieldMapPair.e, fieldMapPair.f);
            }
            map.put(str2, map2);
        }
        this.zab = map;
        Preconditions.r(rootClassName);
        this.zac = rootClassName;
        // Runs last, after zab and zac are both assigned, so each value's f2 call receives a
        // dictionary that is already filled.
        f0();
    }

    public final String getRootClassName() {
        return this.zac;
    }

    /**
     * Returns the field map for a class name, or null when that name was never added.
     */
    @Nullable
    public final Map R(String str) {
        return (Map) this.zab.get(str);
    }

    public final void V() {
        // Putting under a key that already exists only replaces its value and is not a structural
        // change to the HashMap, so this loop can write to zab while iterating its key set.
        for (String str : (Set<String>) this.zab.keySet()) {
            Map map = (Map) this.zab.get(str);
            HashMap map2 = new HashMap();
            for (String str2 : (Set<String>) map.keySet()) {
                // Each value is replaced by what its Y1 returns. The old per-class map is left
                // untouched and swapped out as a whole.
                map2.put(str2, ((a.a_2) map.get(str2)).Y1());
            }
            this.zab.put(str, map2);
        }
    }

    public final void f0() {
        for (String str : (Set<String>) this.zab.keySet()) {
            Map map = (Map) this.zab.get(str);
            for (String str2 : (Set<String>) map.keySet()) {
                ((a.a_2) map.get(str2)).f2(this);
            }
        }
    }

    public final void j0(java.lang.Class cls, Map map) {
        // The key is the canonical name, so a nested class is stored as Outer.Inner;
        // getCanonicalName gives null for local and anonymous classes.
        String canonicalName = cls.getCanonicalName();
        Preconditions.r(canonicalName);
        // Replaces any map already stored under the same class name.
        this.zab.put(canonicalName, map);
    }

    /**
     * True only if a map exists under this class's canonical name, whether added by j0 or rebuilt
     * from a parcel.
     */
    public final boolean t0(java.lang.Class cls) {
        String canonicalName = cls.getCanonicalName();
        Preconditions.r(canonicalName);
        return this.zab.containsKey(canonicalName);
    }

    @Override
    public final String toString() {
        // Emits each class name followed by a colon and newline. For each of its fields, it passes
        // the two-space prefix, the field name and a colon separator to QueryBuilder.append, then
        // appends the value. The order follows HashMap iteration.
        StringBuilder sb2 = new StringBuilder();
        for (String str : (Set<String>) this.zab.keySet()) {
            sb2.append(str);
            sb2.append(":\n");
            Map map = (Map) this.zab.get(str);
            for (String str2 : (Set<String>) map.keySet()) {
                QueryBuilder.append(sb2, "  ", str2, ": ");
                sb2.append(map.get(str2));
            }
        }
        return sb2.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.a(parcel);
        SafeParcelWriter.F(parcel, 1, this.d_3);
        // Flattens the nested map back into one entry per class, in HashMap iteration order, so
        // the written entries are not sorted.
        ArrayList arrayList = new ArrayList();
        for (String str : (Set<String>) this.zab.keySet()) {
            arrayList.add(new FieldMappingDictionaryEntry(str, (Map) this.zab.get(str)));
        }
        SafeParcelWriter.d0(parcel, 2, arrayList, false);
        SafeParcelWriter.Y(parcel, 3, this.zac, false);
        SafeParcelWriter.b(parcel, start);
    }

    /**
     * Starts an empty dictionary whose root is the given class, at version 1; f0 is not called
     * because there are no values yet.
     */
    public FieldMappingDictionary(java.lang.Class cls) {
        this.d_3 = 1;
        this.zab = new HashMap();
        String canonicalName = cls.getCanonicalName();
        Preconditions.r(canonicalName);
        this.zac = canonicalName;
    }
}

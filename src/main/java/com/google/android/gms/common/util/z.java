/*
 * Turns a Set of Scope objects into a String array, filling one entry per scope in the set's
 * iteration order from each scope's O method.
 */
package com.google.android.gms.common.util;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.Preconditions;

import java.util.Set;

@com.google.android.gms.common.annotation.a
public final class z {
    @com.google.android.gms.common.annotation.a
    @NonNull
    public static String[] a(@NonNull Set<Scope> set) {
        Preconditions.s(set, "scopes can't be null.");
        // The array is sized to set.size(), so toArray fills and returns this same array. An empty
        // set yields an empty result.
        Scope[] scopeArr = new Scope[set.size()];
        Preconditions.s(set.toArray(scopeArr), "scopes can't be null.");
        String[] strArr = new String[scopeArr.length];
        for (int i = 0; i < scopeArr.length; i++) {
            strArr[i] = scopeArr[i].O();
        }
        return strArr;
    }

    private z() {
    }
}

package com.google.android.gms.common.server.response;

import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.ShowFirstParty;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/**
 * A FastJsonResponse that is also a SafeParcelable; equality and hashing are based on the
 * values of its fields.
 */
@com.google.android.gms.common.annotation.a
@ShowFirstParty
public abstract class c extends FastJsonResponse implements SafeParcelable {

    /**
     * Constructor for base initialization.
     */
    @com.google.android.gms.common.annotation.a
    public c() {
        super(0);
    }

    /**
     * Translate the internal data of this response into a byte array of a parcel.
     */
    @NonNull
    @com.google.android.gms.common.annotation.a
    public byte[] V() {
        final Parcel parcel = Parcel.obtain();
        writeToParcel(parcel, 0);
        final byte[] bytes = parcel.marshall();
        // The returned array is already filled, so the parcel can go back to the pool before
        // returning.
        parcel.recycle();
        return bytes;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Performs a semantic comparison of two objects based on their types and the values of
     * their FastJsonResponse fields.
     */
    @Override
    @com.google.android.gms.common.annotation.a
    public boolean equals(@Nullable Object o) {
        if (o == null) {
            return false;
        }
        if (this == o) {
            return true;
        }
        // A subclass instance passes this check, and the loop then compares only the fields mapped
        // by this object.
        if (!getClass().isInstance(o)) {
            return false;
        }

        final FastJsonResponse response = (FastJsonResponse) o;

        for (final Field<?, ?> field : getFieldMappings().values()) {

            // A field set on one side and unset on the other makes the objects unequal, whatever
            // its value.
            if (isFieldSet(field)) {
                if (!response.isFieldSet(field)) {
                    return false;
                }

                if (!Objects.equal(getFieldValue(field), response.getFieldValue(field))) {
                    return false;
                }
            } else {
                if (response.isFieldSet(field)) {
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    @Nullable
    public Object getValueObject(@NonNull String fieldName) {
        return null;
    }

    @Override
    public boolean isPrimitiveFieldSet(@NonNull String fieldName) {
        return false;
    }

    /**
     * Hashes values from fields that are set.
     */
    @Override
    @com.google.android.gms.common.annotation.a
    public int hashCode() {

        int code = 0;
        for (final Field<?, ?> field : getFieldMappings().values()) {
            if (isFieldSet(field)) {
                final Object value = getFieldValue(field);
                // A field that counts as set must hold a non-null value, or hashing throws here
                // instead of returning a hash.
                Preconditions.checkNotNull(value);
                // Only set fields contribute, in mapping order: set values hashing to 2 and then 5
                // give (0*31+2)*31+5 = 67.
                code = (code * 31) + value.hashCode();
            }
        }
        return code;
    }

    public c(int i) {
        // The argument is not used.
        super(0);
    }
}

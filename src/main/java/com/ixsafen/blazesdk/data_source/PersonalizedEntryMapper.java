/*
 * Adapts BlazeDataSourcePersonalizedType.mapEntry to a Kotlin Function1. Each argument is cast to
 * Map.Entry, so a non-null argument of another type throws ClassCastException.
 */
package com.ixsafen.blazesdk.data_source;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class PersonalizedEntryMapper implements Function1 {
    public PersonalizedEntryMapper() {
    }

    @Override
    public Object invoke(Object entry) {
        return BlazeDataSourcePersonalizedType.mapEntry((Map.Entry) entry);
    }

    public PersonalizedEntryMapper(int ignored) {
    }
}

package com.ixsafen.blazesdk.data_source;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class PersonalizedEntryMapper implements Function1 {
    public PersonalizedEntryMapper() {
    }

    @Override
    public Object invoke(Object obj) {
        // The argument must be a Map.Entry; any other type throws ClassCastException.
        return BlazeDataSourcePersonalizedType.mapEntry((Map.Entry) obj);
    }

    public PersonalizedEntryMapper(int ignored) {
    }
}

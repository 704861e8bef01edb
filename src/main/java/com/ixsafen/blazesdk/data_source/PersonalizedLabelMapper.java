/*
 * Adapts BlazeDataSourcePersonalizedType.mapLabel to a Kotlin Function1. Each argument is cast to
 * BlazeWidgetLabel, and a mismatched non-null type throws ClassCastException.
 */
package com.ixsafen.blazesdk.data_source;

import kotlin.jvm.functions.Function1;

public final class PersonalizedLabelMapper implements Function1 {
    public PersonalizedLabelMapper() {
    }

    @Override
    public Object invoke(Object label) {
        return BlazeDataSourcePersonalizedType.mapLabel((BlazeWidgetLabel) label);
    }

    public PersonalizedLabelMapper(int ignored) {
    }
}

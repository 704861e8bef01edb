/*
 * Adapts WidgetItemAltConverter.convert to a Kotlin Function1. Each argument is cast to
 * BlazeWidgetItem, and another non-null type throws ClassCastException.
 */
package com.ixsafen.blazesdk.data_source;

import kotlin.jvm.functions.Function1;

public final class WidgetItemAltMapper implements Function1 {
    public WidgetItemAltMapper() {
    }

    @Override
    public Object invoke(Object obj) {
        return WidgetItemAltConverter.convert((BlazeWidgetItem) obj);
    }

    public WidgetItemAltMapper(int ignored) {
    }
}

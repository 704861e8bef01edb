/*
 * Adapts WidgetItemConverter.convert to a Kotlin Function1. Arguments are cast to BlazeWidgetItem,
 * so another non-null type throws ClassCastException.
 */
package com.ixsafen.blazesdk.data_source;

import kotlin.jvm.functions.Function1;

public final class WidgetItemMapper implements Function1 {
    public WidgetItemMapper() {
    }

    @Override
    public Object invoke(Object obj) {
        return WidgetItemConverter.convert((BlazeWidgetItem) obj);
    }

    public WidgetItemMapper(int ignored) {
    }
}

/*
 * Adapts BlazeWidgetLabelConverter.convert to a Kotlin Function1. Arguments are cast to
 * BlazeWidgetLabel, and another non-null type throws ClassCastException.
 */
package com.ixsafen.blazesdk.data_source;

import kotlin.jvm.functions.Function1;

public final class WidgetLabelMapper implements Function1 {
    public WidgetLabelMapper() {
    }

    @Override
    public Object invoke(Object label) {
        return BlazeWidgetLabelConverter.convert((BlazeWidgetLabel) label);
    }

    public WidgetLabelMapper(int ignored) {
    }
}

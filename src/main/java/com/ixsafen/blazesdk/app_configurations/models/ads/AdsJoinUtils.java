/*
 * Passes a builder, a list and a separator character straight to androidx.compose.ui.graphics.k.a
 * and returns its string.
 */
package com.ixsafen.blazesdk.app_configurations.models.ads;

import java.util.List;

public abstract class AdsJoinUtils {

    public static String joinWithSeparator(StringBuilder builder, List list, char separator) {
        return androidx.compose.ui.graphics.k.a(builder, list, separator);
    }
}

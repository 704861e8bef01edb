/*
 * Hands a builder, a boolean and a separator character to c.a from androidx.compose.animation and
 * returns its string unchanged.
 */
package com.ixsafen.blazesdk.app_configurations.models.recommendations;

import androidx.compose.animation.c;

public abstract class RecommendationsStringUtils {

    public static String appendJoined(StringBuilder builder, boolean flag, char separator) {
        return c.a(builder, flag, separator);
    }
}

/*
 * Appends a number, a label, a true or false flag and a comment to the caller's builder,
 * unseparated.
 */
package com.obraria.mobile.sdk.synergysports.model.result;

public final class ResultValueAppender {
    /**
     * For example, 2.5, a label of ; cancelled=, false and an empty comment add 2.5;
     * cancelled=false, and a null Double prints as null.
     */
    public static void appendValues(StringBuilder builder, Double value, String prefix, boolean cancellationStatus, String comment) {
        builder.append(value);
        builder.append(prefix);
        builder.append(cancellationStatus);
        builder.append(comment);
    }
}

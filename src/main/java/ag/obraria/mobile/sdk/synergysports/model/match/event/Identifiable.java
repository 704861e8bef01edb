/*
 * Contract for objects exposing a non-null string id and a long timestamp.
 */
package ag.obraria.mobile.sdk.synergysports.model.match.event;

import org.jetbrains.annotations.NotNull;

public interface Identifiable {
    @NotNull
    String getId();

    long getTimestamp();
}

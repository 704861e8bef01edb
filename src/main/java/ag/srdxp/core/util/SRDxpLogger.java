/*
 * Defines one logging call taking a tag, a message and string key-value data.
 */
package ag.srdxp.core.util;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface SRDxpLogger {
    void log(@NotNull String tag, @NotNull String message, @NotNull Map<String, String> data);
}

/*
 * Declares turning a non-null raw date string into a formatted string.
 */
package ag.srdxp.domain.common;

import org.jetbrains.annotations.NotNull;

public interface FormatDateUseCase {
    @NotNull
    String invoke(@NotNull String rawDateToFormat);
}

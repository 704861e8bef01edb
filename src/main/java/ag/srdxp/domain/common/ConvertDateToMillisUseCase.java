/*
 * Declares converting a non-null date string into a long millisecond value.
 */
package ag.srdxp.domain.common;

import org.jetbrains.annotations.NotNull;

public interface ConvertDateToMillisUseCase {
    long invoke(@NotNull String date);
}

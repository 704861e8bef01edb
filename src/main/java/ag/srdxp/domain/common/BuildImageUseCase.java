/*
 * Declares building an image value from a possibly null source-set string.
 */
package ag.srdxp.domain.common;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BuildImageUseCase {
    @NotNull
    Image invoke(@Nullable String srcSet);
}

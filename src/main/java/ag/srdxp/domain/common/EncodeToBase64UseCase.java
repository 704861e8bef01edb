/*
 * Declares a string-to-string encoding operation over non-null input and output.
 */
package ag.srdxp.domain.common;

import org.jetbrains.annotations.NotNull;

public interface EncodeToBase64UseCase {
    @NotNull
    String encode(@NotNull String stringToEncode);
}

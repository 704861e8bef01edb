/*
 * Declares deriving a non-null string from a non-null content type string.
 */
package ag.srdxp.domain.content;

import org.jetbrains.annotations.NotNull;

public interface GetLastSegmentOfContentTypePathUseCase {
    @NotNull
    String invoke(@NotNull String contentType);
}

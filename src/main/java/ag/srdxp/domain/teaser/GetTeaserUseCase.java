package ag.srdxp.domain.teaser;

import io.reactivex.rxjava3.core.Single;

import org.jetbrains.annotations.NotNull;

/**
 * Use case for getting teasers for a certain section and page.
 */
public interface GetTeaserUseCase {

    /**
     * Invokes the use case.
     * @param page The page index of the teaser page.
     * @param sectionId The id for the section the requested teasers should be from
     * @param itemsPerPage The amount of items on one page.
     * @return The requested teasers as a {@link Single} or an error.
     */
    @NotNull Single<Teasers> invoke(int page, @NotNull String sectionId, int itemsPerPage);
}

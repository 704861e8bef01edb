/*
 * Loads a page by slug, as Rx Single or suspending Result.
 */
package ag.srdxp.domain.page

import ag.srdxp.domain.page.entity.Page
import io.reactivex.rxjava3.core.Single

interface GetPageUseCase {
    fun fetch(slug: String): Single<Page>

    suspend fun fetchSuspended(slug: String): Result<Page>
}

package ag.srdxp.domain.menu

import io.reactivex.rxjava3.core.Single

interface GetMenuUseCase {
    fun fetch(): Single<Menu>

    /**
     * Coroutine variant of fetch; it returns Menu wrapped in a kotlin Result.
     */
    suspend fun fetchSuspended(): Result<Menu>
}

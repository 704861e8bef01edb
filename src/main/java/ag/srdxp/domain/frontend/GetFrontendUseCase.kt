package ag.srdxp.domain.frontend

import io.reactivex.rxjava3.core.Single

interface GetFrontendUseCase {
    operator fun invoke(): Single<Frontend>

    /**
     * Coroutine variant; it returns Frontend wrapped in a kotlin Result.
     */
    suspend fun invokeSuspend(): Result<Frontend>
}

/*
 * Gives the language as a String, through Rx or suspending call.
 */
package ag.srdxp.domain.menu

import io.reactivex.rxjava3.core.Single

interface GetLanguageUseCase {
    operator fun invoke(fetch: () -> Unit): Single<String>

    suspend fun invokeSuspend(fetch: () -> Unit): String
}

/*
 * Implements GetMenuUseCase without any request: both methods succeed at once with an empty Menu.
 */
package ag.srdxp.domain.menu

import io.reactivex.rxjava3.core.Single

class GetMenuUseCaseStub : GetMenuUseCase {
    override fun fetch(): Single<Menu> {
        return Single.just(Menu())
    }

    override suspend fun fetchSuspended(): Result<Menu> = Result.success(Menu())
}

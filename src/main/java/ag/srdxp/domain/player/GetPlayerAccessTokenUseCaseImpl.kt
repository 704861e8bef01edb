/*
 * Obtains an auth token, then asks the OTT API whether it grants access to a document, emitting
 * the returned data string.
 */
package ag.srdxp.domain.player

import ag.srdxp.core.ott.CheckAccessPostBody
import ag.srdxp.core.ott.OTTApi
import ag.srdxp.domain.auth.GetTokenUseCase
import ag.srdxp.domain.auth.RefreshTokenUseCase
import io.reactivex.rxjava3.core.Single

class GetPlayerAccessTokenUseCaseImpl(
    internal val ottApi: OTTApi,
    private val refreshTokenUseCase: RefreshTokenUseCase,
    private val getTokenUseCase: GetTokenUseCase
) : GetPlayerAccessTokenUseCase {

    override operator fun invoke(params: Any?, documentId: Int, render: Boolean): Single<String> {
        return refreshTokenUseCase.getToken()
            .onErrorResumeNext {
                getTokenUseCase.getToken(params)
            }
            .flatMap { authResponseModel ->
                val authHeader = "Bearer ${authResponseModel.idToken}"
                ottApi.checkAccess(
                    CheckAccessPostBody(authResponseModel.type, documentId),
                    authHeader
                )
            }
            .map { it.data ?: "" }
    }
}

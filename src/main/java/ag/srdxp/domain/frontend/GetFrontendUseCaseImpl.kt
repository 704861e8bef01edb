/*
 * Loads the frontend configuration named by frontendName and maps it for the current language,
 * offering both an RxJava and a coroutine entry point. invoke zips the language Single with the
 * API request, so mapping runs only after both emit, and an error from either fails the result.
 * invokeSuspend reads the language first and then fetches the DTO. Failures from the request or
 * the mapping are returned as Result.failure.
 */
package ag.srdxp.domain.frontend

import ag.srdxp.core.data.SRDxpApi
import ag.srdxp.core.data.entities.FrontendDTO
import ag.srdxp.domain.common.BuildImageUseCase
import ag.srdxp.domain.menu.GetLanguageUseCase
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction

class GetFrontendUseCaseImpl(
    private val api: SRDxpApi,
    private val frontendName: String,
    private val getLanguageUseCase: GetLanguageUseCase,
    getToolbarLogoUrlUseCase: BuildToolbarLogoUrlUseCase,
    buildImageUseCase: BuildImageUseCase,
    gson: Gson,
) : GetFrontendUseCase {

    /**
     * The mapper is created once from the injected dependencies and reused on every call.
     */
    private val frontendDTOToFrontendMapper: FrontendDTOToFrontendMapper = FrontendDTOToFrontendMapper(
        getToolbarLogoUrlUseCase,
        buildImageUseCase,
        gson,
    )

    override fun invoke(): Single<Frontend> {
        return Single.zip(
            getLanguageUseCase.invoke {},
            api.getFrontend(
                mapOf(
                    "frontendName" to frontendName
                )
            ),
            BiFunction<String, FrontendDTO, Frontend> { language, frontendDTO ->
                frontendDTOToFrontendMapper.map(frontendDTO, language)
            }
        ).map { it }
    }

    override suspend fun invokeSuspend(): Result<Frontend> {
        // This call sits outside the try, so an exception here is thrown to the caller rather than
        // wrapped in a Result.
        val language = getLanguageUseCase.invokeSuspend {}
        return try {
            val frontendDTO = api.getFrontendSuspend(
                mapOf(
                    "frontendName" to frontendName
                )
            )
            Result.success(frontendDTOToFrontendMapper.map(frontendDTO, language))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

}

/*
 * Gives a fixed language code from both the Rx and the suspend entry point, and never calls the
 * language-change callback it is handed.
 */
package ag.obraria.android.livescore.injection.modules

import ag.srdxp.domain.menu.GetLanguageUseCase
import io.reactivex.rxjava3.core.Single

// Content is always requested in German.
class GermanLanguageUseCase : GetLanguageUseCase {
    override fun invoke(languageChangedDuringRuntime: () -> Unit): Single<String> {
        return Single.just("de")
    }

    override suspend fun invokeSuspend(languageChangedDuringRuntime: () -> Unit): String {
        return "de"
    }
}

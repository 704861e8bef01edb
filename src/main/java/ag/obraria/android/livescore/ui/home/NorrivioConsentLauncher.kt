/*
 * Packages the arguments for opening consent into a function object, so callers expecting a
 * Context-taking lambda can pass them as one value.
 */
package ag.obraria.android.livescore.ui.home

import android.content.Context
import kotlin.jvm.internal.Ref

/**
 * Opens the Norrivio consent screen for the given context.
 */
internal class NorrivioConsentLauncher(
    private val url: String,
    private val holder: Ref.ObjectRef<Any?>,
    private val onResult: Function1<Any?, Any?>,
    private val onFinished: Function0<Any?>
) : (Context) -> Any? {

    /**
     * Forwards the stored url, holder and callbacks, plus the supplied context, to
     * openNorrivioConsent and returns its result.
     */
    override fun invoke(context: Context): Any? =
        openNorrivioConsent(url, holder, onResult, onFinished, context)
}

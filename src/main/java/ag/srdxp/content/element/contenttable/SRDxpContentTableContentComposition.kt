package ag.srdxp.content.element.contenttable

import ag.srdxp.content.element.contenttable.defaultimpl.DefaultContentTableContentComposition
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * Unprovided reads fall back to the default; changing the provided value recomposes only its
 * readers.
 */
val LocalDxpContentTableComposition: ProvidableCompositionLocal<SRDxpContentTableContentComposition> =
    compositionLocalOf { DefaultContentTableContentComposition() }

package ag.srdxp.content.element.container

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * Without an enclosing provider, reads get a new DefaultContainerComposition.
 */
val LocalDxpContainerContentComposition: ProvidableCompositionLocal<SRDxpContainerContentComposition> =
    compositionLocalOf { DefaultContainerComposition() }

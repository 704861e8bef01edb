package ag.srdxp.content.element.sponsor

import ag.srdxp.content.element.sponsor.defaultimpl.DefaultSponsorComposition
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * Falls back to DefaultSponsorComposition when no ancestor provides a value.
 */
public val LocalDxpSponsorContentComposition: ProvidableCompositionLocal<SRDxpSponsorContentComposition> =
    compositionLocalOf {
        DefaultSponsorComposition()
    }

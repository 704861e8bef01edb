/*
 * Builds the SDK Coverage value for a match from its raw coverage block and values supplied by the
 * caller.
 */
package ag.obraria.sdk.model.internal.parser

import ag.obraria.sdk.model.core.Coverage
import ag.obraria.sdk.model.internal.FishnetMatch

/**
 * With coverage null most fields become null, yet the fourth argument defaults to true and the
 * last flag to false, since that flag is true only when advantage equals "c".
 */
internal fun FishnetMatch.makeCoverage(tracked: Boolean? = null,
                                       first: Int? = null,
                                       second: Int? = null,
                                       third: Int? = null): Coverage =
        Coverage(
                this.coverage?.livetableId(),
                this.coverage?.venue,
                tracked,
                this.coverage?.scoutconnected ?: true,
                first,
                second,
                third,
                this.coverage?.ballspotting,
                this.coverage?.tiebreak,
                this.coverage?.scoutconnected,
                this.coverage?.inlivescore,
                this.coverage?.advantage == "c"
        )

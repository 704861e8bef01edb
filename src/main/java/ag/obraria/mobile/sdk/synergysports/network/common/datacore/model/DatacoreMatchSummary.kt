/*
 * Serializable match snapshot holding the clock, status, fixture and organization ids, with
 * entities left as undecoded JSON objects keyed by string.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
public data class DatacoreMatchSummary(
    public val clock: DatacoreMatchSummaryClock,
    public val entities: Map<String, JsonObject>,
    public val fixtureId: String,
    public val organizationId: String,
    public val status: DatacoreMatchSummaryStatus,
)

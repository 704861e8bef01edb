/*
 * Fetches each stage summary when collected and emits one map from stage to its contest list.
 */
package ag.obraria.sdk.datasource.protobuf

import kotlinx.coroutines.flow.flow

internal fun ProtobufDataSource.LoadMatchesForStagesFlow(stageIds: List<Long>) = flow {
    val stages = stageIds.mapNotNull {
        val stage = getStageSummaryInt(it)
        // Missing stages are skipped; null contests become an empty list.
        if (stage != null) {
            stage to (stage.contests?: listOf())
        } else {
            null
        }
    }.toMap()
    emit(stages)
}

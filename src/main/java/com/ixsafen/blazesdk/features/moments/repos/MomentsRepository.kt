package com.ixsafen.blazesdk.features.moments.repos

import com.ixsafen.blazesdk.user_activity.models.responses.UserActivityInteraction
import com.ixsafen.blazesdk.features.moments.models.ui.MomentModel
import com.ixsafen.blazesdk.features.moments.models.ui.MomentsInfo
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.features.moments.models.dto.MomentDtoMapper
import com.ixsafen.blazesdk.features.moments.models.responses.MomentsResponse
import com.ixsafen.blazesdk.networking.ApiClientHolder
import com.ixsafen.blazesdk.networking.response_handlers.ApiCallHandler
import com.ixsafen.blazesdk.players.PlayerEntryImpl
import com.ixsafen.blazesdk.shared.exceptions.DataSourceNotSupportedException
import com.ixsafen.blazesdk.shared.results.ApiResult
import com.ixsafen.blazesdk.shared.results.SuccessResult
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * SDK-level moments repository: the moments cached per entry (widget or player) in memory, and a
 * flow that names each entry whose moments changed. As the moments players' playback host it
 * keeps where viewing stopped per entry.
 */
internal object MomentsRepository : PlayerEntryImpl() {
    /** In-memory cache: entry key → moments of that entry. */
    val momentsByKey = HashMap<String, MutableList<MomentModel>>()

    /** The request each entry was loaded with. */
    val momentsInfoByKey = HashMap<String, MomentsInfo>()

    private val refreshEvents = MutableSharedFlow<String>(
        extraBufferCapacity = 1500,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /** Emits the entry key whenever the moments of that entry change. */
    val refreshEventsFlow: SharedFlow<String> = refreshEvents.asSharedFlow()

    /** Marks entries whose cached moments were changed in place. */
    val keyTracker = KeyTracker()

    class KeyTracker {
        fun mark(key: String) {
            refreshEvents.tryEmit(key)
        }
    }

    /** The moments cached for an entry, as a new list of the cached objects. */
    fun getCachedMoments(entryId: String): List<MomentModel> =
        momentsByKey[entryId]?.toList().orEmpty()

    fun cacheMoments(moments: List<MomentModel>, entryKey: String, info: MomentsInfo? = null) {
        momentsByKey[entryKey] = moments.toMutableList()
        info?.let { momentsInfoByKey[entryKey] = it }
        keyTracker.mark(entryKey)
    }

    fun clearEntry(entryKey: String) {
        momentsByKey.remove(entryKey)
        momentsInfoByKey.remove(entryKey)
        keyTracker.mark(entryKey)
    }

    /** Sets the viewer's [interactions] answers on the cached moments holding them; their entries update. */
    fun applyInteractions(interactions: List<UserActivityInteraction>) {
        val answers = interactions.associate { it.interactionId to it.responseId }
        momentsByKey.forEach { (key, moments) ->
            var changed = false
            moments.replaceAll { moment ->
                val interaction = moment.interaction?.takeIf { it.id in answers } ?: return@replaceAll moment
                changed = true
                moment.copy(interaction = interaction.copy(interactionValue = answers[interaction.id]))
            }
            if (changed) keyTracker.mark(key)
        }
    }

    /** Announces every cached entry again, so its observers re-read it. */
    suspend fun refreshMoments() {
        momentsByKey.keys.toList().forEach { keyTracker.mark(it) }
    }

    /**
     * Fetches the moments of a labels or ids data source and caches them under the entry key, in
     * the server's order (unread first when asked); the result holds the cached list.
     */
    suspend fun getMoments(
        dataSource: BlazeDataSourceType,
        entryKey: String,
        shouldOrderContentByReadStatus: Boolean,
    ): ApiResult<*> {
        val response = ApiCallHandler.safeApiCall<MomentsResponse> {
            val api = ApiClientHolder.mainApi ?: return@safeApiCall null
            when (dataSource) {
                is BlazeDataSourceType.Labels -> api.getMomentsByLabel(
                    maxItems = dataSource.maxItems?.toString(),
                    labels = dataSource.stringRepresentation,
                    orderType = dataSource.orderType?.value,
                    additionalInputs = emptyMap(),
                )
                is BlazeDataSourceType.Ids -> api.getMomentsByIds(
                    orderType = dataSource.orderType?.value,
                    ids = dataSource.ids.joinToString(","),
                    additionalInputs = emptyMap(),
                )
                else -> throw DataSourceNotSupportedException
            }
        }
        if (response !is SuccessResult<*>) return response
        val body = response.value as MomentsResponse
        val moments = MomentDtoMapper.toMomentModels(body.result).onEachIndexed { index, moment ->
            moment.assetsExpiryTime = body.assetsExpiryTime
            moment.serverIndex = index
        }
        val ordered = if (shouldOrderContentByReadStatus) moments.sortedBy { it.isRead } else moments
        cacheMoments(
            ordered,
            entryKey,
            MomentsInfo(dataSource, shouldOrderContentByReadStatus, entryKey, null, null),
        )
        return SuccessResult(getCachedMoments(entryKey))
    }

    /** The entry keys whose cached moments hold [momentId]. */
    private fun keysHolding(momentId: String): List<String> =
        momentsByKey.filterValues { moments -> moments.any { it.id == momentId } }.keys.toList()

    /** Copies the liked state and count of [moment] into every cached copy of it. */
    fun updateLike(moment: MomentModel) {
        keysHolding(moment.id).forEach { key ->
            momentsByKey[key]?.filter { it.id == moment.id }?.forEach {
                it.updateLiked(moment.isLiked)
                it.updateLikesCount(moment.likesCount)
            }
            keyTracker.mark(key)
        }
    }

    /** Marks [moment] as seen in every cached list that holds it. */
    fun markAsSeen(moment: MomentModel) {
        moment.isRead = true
        keysHolding(moment.id).forEach { key ->
            momentsByKey[key]?.filter { it.id == moment.id }?.forEach { it.isRead = true }
            keyTracker.mark(key)
        }
    }

    /** Keeps where viewing of [momentId] stopped ([lastViewedMs]) in every cached list that holds it. */
    fun updateLastViewed(momentId: String, lastViewedMs: Float) {
        keysHolding(momentId).forEach { key ->
            momentsByKey[key]?.filter { it.id == momentId }?.forEach { it.lastViewedMs = lastViewedMs }
            keyTracker.mark(key)
        }
    }

    /** The player of [momentId] closed while it played: its entries are announced again so they show where it stopped. */
    fun cancel(momentId: String?) {
        momentId ?: return
        keysHolding(momentId).forEach { keyTracker.mark(it) }
    }
}

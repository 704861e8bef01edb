/*
 * Turns an id into an image url using two in-memory maps: one from ids to synergy ids, filled in
 * bulk by cacheTeamObrariaToSynergyIdMappings or one at a time on a miss, and one from ids to
 * image urls. fetchImageUrl checks the url map, then the id map, then the injected fetchers, and
 * returns an empty string when a step fails or finds nothing.
 */
package ag.obraria.android.livescore.mvvm.repositories

import ag.obraria.android.livescore.mvvm.models.ObrariaToSynergieIdMappingModel
import timber.log.Timber

class SynergyImageCache(
    private val fetchMapping: suspend () -> List<ObrariaToSynergieIdMappingModel>,
    private val fetchMappingByObrariaId: suspend (String) -> List<ObrariaToSynergieIdMappingModel>,
    private val removeObrariaIdPrefix: (String) -> String,
    private val deserializeImageUrl: suspend (String) -> String,
) {
    /**
     * Values may be null; a null value is treated like a missing key and triggers a single-id
     * fetch.
     */
    private var obrariaIdToSynergyIdCache: MutableMap<String, String?> = mutableMapOf()
    private val cachedImages: MutableMap<String, String> = mutableMapOf()

    /**
     * Keys are prefix-stripped ids; if two models strip to the same key, the later one wins.
     */
    private fun associateMappingModelsToCache(list: List<ObrariaToSynergieIdMappingModel>) {
        obrariaIdToSynergyIdCache.putAll(
            list.associate {
                removeObrariaIdPrefix(it.obrariaId) to it.synergyId
            }
        )
    }

    suspend fun cacheTeamObrariaToSynergyIdMappings(): CacheMappingResult {
        return try {
            val list = fetchMapping()
            associateMappingModelsToCache(list)
            // An empty list adds nothing to the cache and is reported as an error.
            if (list.isEmpty()) {
                CacheMappingResult.Error(IllegalArgumentException("No team mappings found"))
            } else {
                CacheMappingResult.Success(list)
            }
        } catch (e: Exception) {
            CacheMappingResult.Error(e)
        }
    }

    suspend fun fetchImageUrl(obrariaId: String): String {
        val cachedImage = cachedImages[obrariaId]
        if (cachedImage != null) return cachedImage

        // Only the first returned model's synergy id is used, and it is cached only when non-null.
        val synergyId = obrariaIdToSynergyIdCache[obrariaId] ?: runCatching {
            fetchMappingByObrariaId(obrariaId)
                .firstOrNull()
                ?.synergyId
                ?.also { obrariaIdToSynergyIdCache[obrariaId] = it }
        }.onFailure {
            Timber.d("error fetching obrariaId to synergyId mapping for obrariaId: $obrariaId")
            it.printStackTrace()
        }.getOrNull()

        if (synergyId == null) return ""

        // Only non-empty image urls are kept in the cache
        return runCatching { deserializeImageUrl(synergyId) }
            .onFailure {
                Timber.d("error fetching image for obrariaId: $obrariaId / synergyId: $synergyId")
                it.printStackTrace()
            }
            .getOrDefault("")
            .also { if (it.isNotEmpty()) cachedImages[obrariaId] = it }
    }
}

/*
 * Resolves player image and team logo URLs through two SynergyImageCache instances. Each cache is
 * given lambdas that fetch ID mappings from the DXP API, strip the provider prefix from an ID, and
 * read an image URL from Synergy player or team info. The country flag URL instead comes from an
 * SDK app setting.
 */
package ag.obraria.android.livescore.mvvm.repositories

import ag.obraria.android.livescore.LivescoreApplication
import ag.obraria.sdk.SRSDK

class SynergyImageRepository(
    private val synergyApi: HblSynergyApi,
    private val dxpApi: HblDxpApi,
) {

    private val playerImageCache = SynergyImageCache(
        fetchMapping = {
            dxpApi.getPlayerMapping()
        },
        fetchMappingByObrariaId = {
            dxpApi.getPlayerMappingBySrId(it)
        },
        removeObrariaIdPrefix = {
            it.removePrefix("sr:player:")
        },
        deserializeImageUrl = {
            val result = synergyApi.getPlayerInfo(it)
            val personWaistImageUrl = result.data.firstOrNull()
                ?.images
                ?.firstOrNull { it.imageType == "PERSON_WAIST" }
                ?.url
                .orEmpty()
            if (personWaistImageUrl.isNotEmpty()) {
                "$personWaistImageUrl?size=400"
            } else {
                ""
            }
        },
    )

    private val teamLogoCache = SynergyImageCache(
        fetchMapping = {
            dxpApi.getTeamMapping()
        },
        fetchMappingByObrariaId = {
            dxpApi.getTeamMappingBySrId(it)
        },
        removeObrariaIdPrefix = {
            it.removePrefix("sr:competitor:")
        },
        deserializeImageUrl = {
            val result = synergyApi.getTeamInfo(it)
            result.data.firstOrNull()
                ?.images
                ?.firstOrNull { it.imageType == "LOGO" }
                ?.url
                .orEmpty()
        },
    )

    init {
        LivescoreApplication.instance
    }

    suspend fun cachePlayerObrariaToSynergyIdMappings() = playerImageCache.cacheTeamObrariaToSynergyIdMappings()

    suspend fun cacheTeamObrariaToSynergyIdMappings() = teamLogoCache.cacheTeamObrariaToSynergyIdMappings()

    /**
     * The setting is used as a format pattern with the ISO code substituted; a missing setting
     * gives an empty string.
     */
    fun getCountryFlagUrl(countryIso: String?) = (SRSDK.getAppSettings()["countryFlagUrlFormat"] as String?)?.let {
        String.format(it, countryIso)
    }.orEmpty()

    /**
     * Long?.toString() turns a null playerId into the string "null" before lookup.
     */
    suspend fun getPlayerImageUrl(playerId: Long?) = playerImageCache.fetchImageUrl(playerId.toString())

    suspend fun getPlayerPlaceHolderUrl(playerId: Long?): String {
        return ""
    }

    suspend fun getTeamLogoUrl(teamId: Long?) = teamLogoCache.fetchImageUrl(teamId.toString())
}

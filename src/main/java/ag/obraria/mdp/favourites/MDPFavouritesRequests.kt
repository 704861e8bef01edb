/*
 * Wraps the favourites endpoints of the MDP API as cold flows for adding, removing and listing
 * favourites. No request is sent until a flow is collected, and each collection sends a new one.
 * Each method builds its path with a fresh MDPRouter on the given sdk and calls its authorized API
 * against SRSDK.MDP_BASE_URL. JSON replies are decoded with the shared Serializer.json. A failure
 * is logged and then rethrown, so collectors still see it.
 */
package ag.obraria.mdp.favourites

import ag.obraria.mdp.MDPRouter
import obraria.sdk.SRSDK
import ag.obraria.sdk.utils.Serializer
import ag.obraria.sdk.utils.empty
import ag.obraria.sdk.utils.errorLog
import ag.obraria.sdk.utils.successLog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

internal class MDPFavouritesRequests(val sdk: SRSDK) {

    fun postFavourite(tag: FavouriteType, eventId: Long): Flow<MDPFavouriteItem> {
        return flow {
            try {
                // The body is a flat JSON object of strings, so the numeric id is sent as text,
                // e.g. eventId 42 becomes "id": "42".
                val body = Serializer.json.encodeToString(
                    MapSerializer(String.serializer(), String.serializer()),
                    mapOf(
                        "tag" to tag.apiName,
                        "id" to eventId.toString(),
                    )
                )
                val response = sdk.api.authorizedJsonPost(
                    SRSDK.MDP_BASE_URL,
                    MDPRouter(sdk).apply { this.addFavouritesPath() }.path,
                    body,
                )
                // A null response is passed to the decoder as an empty string, so any failure
                // comes from decoding, not from a null.
                val item = Serializer.json.decodeFromString(MDPFavouriteItem.serializer(), response ?: String.empty())
                successLog("POST fav: success $item")
                emit(item)
            } catch (e: Throwable) {
                errorLog("POST fav: ${object {}}: $e")
                throw e
            }
        }
    }

    /**
     * Emits one true once the delete call returns; the reply body is not read.
     */
    fun deleteFavourite(tag: FavouriteType, eventId: Long): Flow<Boolean> {
        return flow {
            sdk.api.authorizedJsonDelete(
                SRSDK.MDP_BASE_URL,
                MDPRouter(sdk).apply { this.addFavouriteTagPath(tag, eventId) }.path
            )
            successLog("DELETE fav: success")
            emit(true)
        }.catch { e ->
            errorLog("DELETE fav: ${object {}}")
            throw e
        }
    }

    fun getFavourites(): Flow<List<MDPFavouriteItem>> {
        return flow {
            try {
                val response = sdk.api.authorizedGet<String>(
                    SRSDK.MDP_BASE_URL,
                    MDPRouter(sdk).apply { this.addFavouritesPath() }.path,
                )
                val items = Serializer.json.decodeFromString(
                    ListSerializer(MDPFavouriteItem.serializer()),
                    response ?: String.empty()
                )
                successLog("GET fav: success $items")
                emit(items)
            } catch (e: Throwable) {
                errorLog("GET fav: ${object {}}: $e")
                throw e
            }
        }
    }

    fun getFavouritesForTag(tag: FavouriteType): Flow<List<MDPFavouriteItem>> {
        return flow {
            try {
                val response = sdk.api.authorizedGet<String>(
                    SRSDK.MDP_BASE_URL,
                    MDPRouter(sdk).apply {
                        this.addFavouritesPath()
                        // The tag is sent both as a query parameter and in the path built by
                        // addFavouritesPath.
                        this.addQueryParams(mapOf("tag" to tag.apiName))
                    }.path,
                )
                val items = Serializer.json.decodeFromString(
                    ListSerializer(MDPFavouriteItem.serializer()),
                    response ?: String.empty()
                )
                // Filtering again on the client keeps only items whose tag equals tag.apiName,
                // whatever the server returns for the query.
                val itemsForTag = items.filter { it.tag == tag.apiName }
                emit(itemsForTag)
                successLog("GET fav for tag: success $itemsForTag")
            } catch (e: Throwable) {
                errorLog("GET fav for tag: ${object {}}: $e")
                throw e
            }
        }
    }
}

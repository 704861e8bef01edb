/*
 * Wraps NetworkClient's shared Ktor HttpClient in JSON GET, POST, PUT and DELETE helpers for the
 * SDK. Each request builds its path from a host pair whose second part, when present, is placed in
 * front of the route. Most requests first go through initSdkIfNecessary. The authorized variants
 * add a Bearer token from sdk.mdpApi, then call the plain helpers, and log and rethrow any
 * exception. Fishnet and search requests take their host from the SDK's fishnet configuration or
 * search settings before reusing those helpers.
 */
package obraria.sdk

import ag.obraria.sdk.datasource.fishnet.FishnetRouter
import ag.obraria.sdk.utils.ApplicationJson
import ag.obraria.sdk.utils.NetworkClient
import ag.obraria.sdk.utils.NoDataException
import ag.obraria.sdk.utils.Serializer
import ag.obraria.sdk.utils.empty
import ag.obraria.sdk.utils.errorLog
import ag.obraria.sdk.utils.warningLog

import io.ktor.client.HttpClient
import io.ktor.client.utils.EmptyContent
import io.ktor.http.HttpMethod
import io.ktor.http.URLProtocol
import io.ktor.http.content.TextContent

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.serializer

/**
 * Keeps no request state beyond sdk. Every call ends in NetworkClient.tryNetCall, and the public
 * entry points differ only in HTTP method, handling of a null result and whether a token is added.
 */
internal class Api(val sdk: SRSDK) {

    /**
     * Read on each access, so a request uses whatever client NetworkClient holds at that moment.
     */
    val client: HttpClient
        get() = NetworkClient.client

    /**
     * Callers wait by polling every 10 ms until the SDK reports initialised or initialisation is
     * no longer in progress. If nothing is in progress and it is not initialised, this call starts
     * initialisation itself. An initialised SDK is left alone.
     */
    suspend inline fun initSdkIfNecessary() {
        // The waiting branch never starts initialisation itself. If the running attempt stops
        // without success, the loop exits and the caller continues uninitialised.
        if (sdk.isInitialiseInProgress) {
            while (!sdk.isInitialised && sdk.isInitialiseInProgress) {
                delay(10)
            }
        } else if (!sdk.isInitialised && !sdk.isInitialiseInProgress) {
            warningLog("SDK is not initialized, initializing now...")
            sdk.initialize()
        }
    }

    /**
     * Returns null whenever tryNetCall returns null. The caller chooses T, and String gives the
     * raw body.
     */
    suspend inline fun <reified T> jsonGet(host: Pair<String, String?>, route: String, headers: Map<String, Any>?, urlProtocol: URLProtocol = URLProtocol.HTTPS): T? {
        // Routes beginning with device/settings are sent without waiting for or starting
        // initialisation.
        if (route.startsWith("device/settings").not()) {
            this.initSdkIfNecessary()
        }
        // With Pair(base, "v1") and route "items", the request goes to v1/items on base. With a
        // null second part, the route is used unchanged.
        return NetworkClient.tryNetCall<T>(
            client = client,
            method = HttpMethod.Get, // GET
            baseUrl = host.first,
            route = host.second?.let { "$it/$route" } ?: route,
            extraHeaders = headers ?: mapOf(),
            requestBody = EmptyContent,
            urlProtocol = urlProtocol
        )
    }

    /**
     * A null answer becomes an empty string, so callers cannot tell a missing body from an empty
     * one.
     */
    suspend fun jsonPost(host: Pair<String, String?>, route: String, body: String?, headers: Map<String, Any>?): String {
        // Login and push-token routes skip the initialisation check and go out at once.
        if (!route.startsWith("device/login") && !route.startsWith("device/push_notification_token")) {
            initSdkIfNecessary()
        }
        // A null body is sent as empty text that is still labelled as JSON.
        val requestBody = TextContent(body ?: "", ApplicationJson)
        return NetworkClient.tryNetCall<String>(
            client = client,
            method = HttpMethod.Post, // POST
            baseUrl = host.first,
            route = host.second?.let { "$it/$route" } ?: route,
            extraHeaders = headers ?: mapOf(),
            requestBody = requestBody
        ) ?: String.empty()
    }

    /**
     * Unlike the other plain helpers, a null answer here throws NoDataException instead of turning
     * into an empty string.
     */
    private suspend fun jsonDelete(host: Pair<String, String?>, route: String, body: String?, headers: Map<String, Any>?): String {
        initSdkIfNecessary()
        val requestBody = TextContent(body ?: "", ApplicationJson)
        return NetworkClient.tryNetCall<String>(
            client = client,
            method = HttpMethod.Delete, // DELETE
            baseUrl = host.first,
            route = host.second?.let { "$it/$route" } ?: route,
            extraHeaders = headers ?: mapOf(),
            requestBody = requestBody
        ) ?: throw NoDataException()
    }

    /**
     * Behaves like jsonPost except for the method, and every route passes through the
     * initialisation check.
     */
    private suspend fun jsonPut(host: Pair<String, String?>, route: String, body: String?, headers: Map<String, Any>?): String {
        initSdkIfNecessary()
        val requestBody = TextContent(body ?: "", ApplicationJson)
        return NetworkClient.tryNetCall<String>(
            client = client,
            method = HttpMethod.Put, // PUT
            baseUrl = host.first,
            route = host.second?.let { "$it/$route" } ?: route,
            extraHeaders = headers ?: mapOf(),
            requestBody = requestBody
        ) ?: String.empty()
    }

    /**
     * The token is resolved before the request is made. A failure there, or in the request, is
     * logged and rethrown unchanged.
     */
    suspend inline fun <reified T> authorizedGet(host: Pair<String, String?>, route: String, headers: Map<String, Any>? = null, urlProtocol: URLProtocol = URLProtocol.HTTPS): T? {
        try {
            val extraHeaders = appendAuthHeader(headers)
            return jsonGet<T>(host = host, route = route, headers = extraHeaders, urlProtocol = urlProtocol)
        } catch (e: Exception) {
            errorLog("Auth Json GET: ${object {}}: $e")
            throw e
        }
    }

    suspend fun authorizedJsonDelete(host: Pair<String, String?>, route: String, json: String? = null, headers: Map<String, Any>? = null): String? {
        try {
            val extraHeaders = appendAuthHeader(headers)
            return jsonDelete(host = host, route = route, body = json, headers = extraHeaders)
        } catch (e: Exception) {
            errorLog("Auth Json DELETE: ${object {}}: $e")
            throw e
        }
    }

    suspend fun authorizedJsonPost(host: Pair<String, String?>, route: String, json: String? = null, headers: Map<String, Any>? = null): String? {
        try {
            val extraHeaders = appendAuthHeader(headers)
            return jsonPost(host = host, route = route, body = json, headers = extraHeaders)
        } catch (e: Exception) {
            errorLog("Auth Json POST: ${object {}}: $e")
            throw e
        }
    }

    suspend fun authorizedJsonPut(host: Pair<String, String?>, route: String, json: String? = null, headers: Map<String, Any>? = null): String? {
        try {
            val extraHeaders = appendAuthHeader(headers)
            return jsonPut(host = host, route = route, body = json, headers = extraHeaders)
        } catch (e: Exception) {
            errorLog("Auth Json PUT: ${object {}}: $e")
            throw e
        }
    }

    /**
     * Typed form of authorizedJsonPost: the body is encoded and the answer decoded with the SDK's
     * Json; a Unit answer is not read.
     */
    suspend inline fun <reified Req, reified Resp> authorizedJsonPost(host: Pair<String, String?>, route: String, body: Req): Resp {
        // Because json is a String, this resolves to the untyped authorizedJsonPost, and its
        // nullable answer is handed to decodeTyped.
        val res = authorizedJsonPost(host = host, route = route, json = Serializer.json.encodeToString(serializer<Req>(), body))
        return decodeTyped(res)
    }

    /**
     * Typed form of authorizedGet: the answer is decoded with the SDK's Json.
     */
    suspend inline fun <reified Resp> authorizedJsonGet(host: Pair<String, String?>, route: String): Resp =
        decodeTyped(authorizedGet<String>(host = host, route = route))

    /**
     * A Unit target returns without reading res. Otherwise null or "" throws NoDataException
     * before decoding: decodeTyped<Unit>(null) gives Unit, while any other type with "" throws.
     */
    inline fun <reified Resp> decodeTyped(res: String?): Resp =
        if (Resp::class == Unit::class) Unit as Resp
        else Serializer.json.decodeFromString(serializer<Resp>(), res?.takeIf { it.isNotEmpty() } ?: throw NoDataException())

    /**
     * Returns a flow that emits one empty array and completes. Neither route nor playbackActive is
     * read.
     */
    fun requestStream(route: String, playbackActive: Boolean = false): Flow<ByteArray> {
        return flow {
            emit(byteArrayOf())
        }
    }

    /**
     * Throws IllegalStateException when the config is null or getBaseUrl yields a null first
     * element. The second element becomes the path prefix.
     */
    suspend fun fishnetRequest(fishnetConfig: FishnetConfig?, router: FishnetRouter): String {
        val (fishnetUrl, fishnetUrl2) = fishnetConfig?.getBaseUrl(
            router.isTimezoneAgnostic, router.isLanguageAgnostic, router.isClientAgnostic
        ) ?: throw IllegalStateException("Error loading settings from MDP or local preferences.")
        fishnetUrl ?: throw IllegalStateException("Error loading settings from MDP or local preferences.")
        // The token is added only while playback is active. Otherwise just the config's extra
        // headers are sent, and a null map becomes empty inside jsonGet.
        var headers: Map<String, Any>? = fishnetConfig.additionalHeaders
        if (fishnetConfig.playbackActive) {
            headers = appendAuthHeader(headers)
        }

        return jsonGet<String>(
            host = Pair(fishnetUrl, fishnetUrl2),
            route = router.path,
            headers = headers
        ) ?: String.empty()
    }

    /**
     * Reads sdk.fishnetConfig.value separately at each step rather than once. A null answer
     * becomes "" and is handed straight to the deserializer.
     */
    suspend inline fun <T> genericFishnetRequest(deserializer: DeserializationStrategy<T>, router: FishnetRouter): T {
        val (fishnetUrl, fishnetUrl2) = sdk.fishnetConfig.value?.getBaseUrl(
            router.isTimezoneAgnostic, router.isLanguageAgnostic, router.isClientAgnostic
        ) ?: throw IllegalStateException("Error loading settings from MDP or local preferences.")
        fishnetUrl ?: throw IllegalStateException("Error loading settings from MDP or local preferences.")
        var additionalHeaders: Map<String, Any>? = sdk.fishnetConfig.value?.additionalHeaders
        if (sdk.fishnetConfig.value?.playbackActive == true) {
            additionalHeaders = appendAuthHeader(additionalHeaders)
        }

        val response = jsonGet<String>(
            host = Pair(fishnetUrl, fishnetUrl2),
            route = router.path,
            headers = additionalHeaders
        ) ?: String.empty()

        return Serializer.json.decodeFromString(deserializer, response)
    }

    suspend fun searchRequest(route: String, requestBody: String?, headers: Map<String, Any>? = null): String? {
        // Only a flag that is exactly true passes. A null config or a null flag counts as
        // disabled.
        if (sdk.fishnetConfig.value?.searchAPIEnabled != true) {
            throw UnsupportedOperationException("Search API is not enabled/set on the MDP for this app.")
        }
        // When searchHost is set, the JVM system property replaces it if present. A null
        // searchHost throws, whatever the property holds.
        val baseUrl = sdk.searchHost?.let { System.getProperty("livescore.host.mdp", it) } ?: throw UnsupportedOperationException("Search API is not enabled/set on the MDP for this app.")
        // A configured searchRoute is put in front, so prefix "s" and route "q" give "s/q".
        val searchRoute = sdk.searchRoute?.let { "$it/$route" } ?: route

        return authorizedJsonPost(host = Pair(baseUrl, null), route = searchRoute, json = requestBody, headers = headers)
    }

    /**
     * The right-hand map wins in Map plus, so an existing Authorization entry is overwritten. For
     * example, {"Authorization":"x","A":"1"} becomes {"Authorization":"Bearer <jwt>","A":"1"}.
     */
    suspend fun appendAuthHeader(headers: Map<String, Any>?): Map<String, Any> {
        val jwt = sdk.mdpApi.resolveToken()
        val tokenHeader = mapOf("Authorization" to "Bearer $jwt")
        return (headers ?: mapOf()) + tokenHeader
    }
}

/*
 * Keeps a login session with the MDP backend. init stores the configuration and security objects,
 * logs in, and saves the returned access token and server time in atomics. It then parses the JWT
 * and compares its settings hash with the locally stored settings, fetching and storing fresh
 * settings only when the two differ. resolveToken reuses a still-valid token or re-runs init with
 * a forced login, reusing the earlier stored configuration and security. For that re-login to
 * work, init must have been given both objects once beforehand.
 */
package ag.obraria.mdp

import obraria.mdp.utils.AccurateTimeProvider
import obraria.mdp.utils.JWTUtils
import obraria.mdp.utils.MDPSecurity
import obraria.sdk.BuildKonfig
import obraria.sdk.SRSDK
import ag.obraria.sdk.loadable.Callback
import ag.obraria.sdk.loadable.CallbackHandler
import ag.obraria.sdk.loadable.CallbackUtils
import ag.obraria.sdk.utils.Serializer
import ag.obraria.sdk.utils.empty
import ag.obraria.sdk.utils.errorLog
import ag.obraria.sdk.utils.successLog
import korlibs.time.DateTime
import kotlinx.atomicfu.atomic
import kotlinx.serialization.encodeToString

class MDPApi(val sdk: SRSDK) {
    
    private val settingsKey = "mdpSettings"
    
    /**
     * Starts from the local clock and is replaced with the server timestamp after each successful
     * login, so token expiry is judged against server time.
     */
    val accurateTime = atomic(AccurateTimeProvider(DateTime.nowUnixMillisLong()))
    
    /**
     * An empty string stands for no token, and isTokenValid rejects it.
     */
    val currentToken = atomic("")
    
    /**
     * Kept between calls so that init(null, null) from resolveToken can log in again with the last
     * configuration.
     */
    val mdpConfig = atomic<MDPConfiguration?>(null)
    
    val mdpSecurity = atomic<MDPSecurity?>(null)
    
    val sdkVersion = BuildKonfig.PRODUCT_VERSION
    
    /**
     * Invoked by resolveToken only when a forced re-init reports that settings changed.
     */
    val settingsChangedListener = atomic<((MDPResponse) -> Unit)?>(null)
    
    fun getStoredSettings(): MDPSettingsResponse? {
        // Returns null when there is no data store or nothing is stored under the key; malformed
        // JSON makes decodeFromString throw here, uncaught.
        val dataString = sdk.dataStore?.getString(settingsKey)
        return dataString?.let { Serializer.json.decodeFromString(MDPSettingsResponse.serializer(), it) }
    }
    
    internal suspend fun getSettings(): MDPSettingsResponse? {
        return try {
            // A missing body is decoded as an empty string and so ends in the error branch
            Serializer.json.decodeFromString(MDPSettingsResponse.serializer(), sdk.api.authorizedGet(SRSDK.MDP_BASE_URL, MDPRouter(sdk).addSettingsPath().path) ?: String.empty())
                .also {
                    successLog("MDP settings: success")
                }
        } catch (t: Throwable) {
            errorLog("MDP settings: ${SettingsFailure()}: $t")
            null
        }
    }
    
    class SettingsFailure
    
    fun changeLanguage(languageCode: String, callback: Callback<Boolean>): CallbackHandler {
        return CallbackUtils.wrapInCallbackHandler(callback) { _, _ ->
            val body = Serializer.json.encodeToString(mapOf(
                "language" to languageCode,
            ))
            
            val result = sdk.api.authorizedJsonPost(SRSDK.MDP_BASE_URL, MDPRouter(sdk).addLanguagePath().path, body)
            
            // Only a null or empty body counts as failure; a non-empty body is not parsed and
            // yields success.
            if(result.isNullOrEmpty()) {
                errorLog("MDP change lang: ${ChangeLanguageFailure()}")
                callback.onFailure(Throwable("Deserialization failed"))
            } else {
                successLog("MDP change lang: success")
                callback.onSuccess(true)
            }
        }
    }
    
    class ChangeLanguageFailure
    
    fun storeSettings(settings: MDPSettingsResponse?) {
        // A null argument leaves the stored settings untouched.
        settings?.let { sdk.dataStore?.putString(settingsKey, Serializer.json.encodeToString(MDPSettingsResponse.serializer(), settings)) }
    }
    
    internal suspend fun init(config: MDPConfiguration?, security: MDPSecurity?, forceLogin: Boolean = false): MDPResponse? {
        
        if (config != null) {
            mdpConfig.value = config
        }
        
        if (security != null) {
            mdpSecurity.value = security
        }
        
        // Both values must be set, either in this call or in an earlier one; otherwise the token
        // and time stay unchanged.
        if (mdpConfig.value == null || mdpSecurity.value == null) {
            errorLog("MDP init called without one or more config / security / version params!")
            return null
        }
        
        // Anything thrown below, such as a JWT that fails to parse, is handled by the catch
        // instead of reaching the caller.
        return try {
            val config = mdpConfig.value!!
            
            val security = mdpSecurity.value!!
            
            // login returns null on failure, so init ends before the token or time are
            // overwritten.
            val resp = login(config, security, sdkVersion, forceLogin) ?: return null
            
            currentToken.value = resp.accessToken
            
            accurateTime.value = AccurateTimeProvider(resp.serverTimestamp)
            
            val parsedToken = JWTUtils.parse(currentToken.value) ?: throw IllegalStateException("Invalid JWT token")
            
            val storedSettings = getStoredSettings()
            
            // With no stored settings, storedSettings?.hash is null, so any non-null hash in the
            // token counts as a change and forces a settings fetch.
            val hasChanged = parsedToken.settingsHash != storedSettings?.hash
            
            if (!hasChanged) {
                successLog("MDP init: success")
                storedSettings?.settings to storedSettings?.settings?.app!!
            } else {
                // If the fetch fails, getSettings returns null, the chain yields null, and no
                // MDPResponse is built.
                getSettings()?.let {
                    storeSettings(it)
                    successLog("MDP init: success")
                    it.settings to it.settings.app
                    
                }
            }?.let { pair ->
                MDPResponse(
                    feedConfig = pair.first!!,
                    appSettings = pair.second,
                    accessToken = currentToken.value,
                    settingsChanged = hasChanged,
                    serverTimestamp = resp.serverTimestamp
                )
            }
            
        } catch (t: Throwable) {
            (errorLog("MDP init: ${InitFailure()}: $t") as? MDPResponse?)
        }
    }
    
    class InitFailure
    
    fun isTokenValid(): Boolean {
        // A token that fails to parse gives null, which is not equal to false, so it counts as
        // invalid just like an expired one.
        return currentToken.value.isNotEmpty()
                && JWTUtils.parse(currentToken.value)?.isExpired(accurateTime.value.getAccurateTime()) == false
    }
    
    suspend fun resolveToken(): String {
        if (isTokenValid()) {
            successLog("MDP token resolver: token still valid")
            return currentToken.value
        }
        
        else
            init(null, null, true)?.let { resp ->
                if (resp.settingsChanged)
                    settingsChangedListener.value?.invoke(resp)
                
                currentToken.value = resp.accessToken
                
                return resp.accessToken
            }
        
        return currentToken.value
    }
    
    internal suspend fun login(mdpConfiguration: MDPConfiguration, mdpSecurity: MDPSecurity, sdkVersion: String, forceLogin: Boolean = false): LoginResponse? {
        return try {
            // Security parameters are added last, so any key they share with appKey or language
            // replaces that entry.
            val mapping = mutableMapOf(
                "appKey" to mdpConfiguration.appId,
                "language" to mdpConfiguration.langCode,
            ).apply { putAll(mdpSecurity.parameterMapping) }
            
            val data = Serializer.json.encodeToString(mapping)
            
            // The SDK version is sent as the User-Agent header, and forceLogin only changes the
            // path the router builds.
            Serializer.json.decodeFromString(LoginResponse.serializer(),
                sdk.api.jsonPost(SRSDK.MDP_BASE_URL, MDPRouter(sdk).addLoginPath(forceLogin).path, data, mapOf("User-Agent" to sdkVersion))
            ).also {
                successLog("MDP login: success")
            }
            
        } catch (t: Throwable) {
            (errorLog("MDP login: ${LoginFailure()}: $t") as? LoginResponse?)
        }
    }
    
    class LoginFailure
    
}

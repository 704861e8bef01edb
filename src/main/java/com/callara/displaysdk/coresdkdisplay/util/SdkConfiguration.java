package com.callara.displaysdk.coresdkdisplay.util;

import android.content.Context;
import android.location.Location;
import android.util.Log;
import android.webkit.URLUtil;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.callara.displaysdk.coresdkdisplay.components.remoteconfig.RemoteConfig;
import com.callara.displaysdk.coresdkdisplay.components.remoteconfig.RemoteConfigListener;
import com.callara.displaysdk.coresdkdisplay.components.remoteconfig.RemoteConfigManager;
import com.callara.displaysdk.coresdkdisplay.components.remotelogger.RemoteLogger;
import com.callara.displaysdk.coresdkdisplay.util.identity.IdentityInfoImpl;
import com.callara.displaysdk.coresdkdisplay.util.logging.SdkLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Holds the SDK configuration and applies the remote configuration.
 */
public class SdkConfiguration implements RemoteConfigListener {

    final public static String TAG = "d";

    //region State variables
    private boolean loggingEnabled;
    private boolean automaticLocationDetectionAllowed;
    @Nullable
    private Location forcedLocation;
    @Nullable
    private String customIdentifier;
    @Nullable
    private RemoteConfigManager remoteConfigManager;
    //endregion

    //region Controllable parameters
    @NonNull private String baseUrl;
    @Nullable private String manualBaseUrl;
    /**
     * This stays 0 until initialize or setSiteId is called.
     */
    private int siteId;
    private int networkId;

    /**
     * POST parameters received from the remote configuration.
     **/
    @NonNull
    public HashMap<String, Object> postParameters;

    /**
     * GET parameters received from the remote configuration.
     **/
    @NonNull
    public HashMap<String, String> queryParameters;
    @Nullable
    public RemoteConfig.ConfigParams configValues;
    /**
     * This is true only when the last applied map had a latestSDKVersionId greater than the
     * caller's version id.
     */
    public boolean sdkUpdateAvailable;

    /**
     * The Timer is created lazily on the first retryable error and stays null otherwise.
     */
    private Timer retryTimer;
    //endregion

    //region Constructor
    /**
     * Constructs a configuration container.
     * @param loggingEnabled enables logging. Disabled by default.
     * @param locationDetectionAllowed try an automatic location detection. Disabled by default.
     * @param forcedLocation force a custom location.
     * @param customIdentifier the custom identifier.
     */
    public SdkConfiguration(boolean loggingEnabled, boolean locationDetectionAllowed, @Nullable Location forcedLocation, @Nullable String customIdentifier) {

        // Defaults are assigned first, then overwritten by the arguments below.
        this.loggingEnabled = false;
        this.automaticLocationDetectionAllowed = false;
        this.forcedLocation = null;
        this.customIdentifier = null;
        this.baseUrl = "https://mobile.adserver.example"; //baseURL of the ad call. Can be overridden manually.
        this.manualBaseUrl = null;
        this.siteId = 0;
        this.networkId = 0;
        postParameters = new HashMap<>();
        queryParameters = new HashMap<>();
        configValues = null;
        sdkUpdateAvailable = false;

        retryTimer = null;

        this.loggingEnabled = loggingEnabled;
        this.automaticLocationDetectionAllowed = locationDetectionAllowed;
        this.forcedLocation = forcedLocation;
        this.customIdentifier = customIdentifier;
    }

    /**
     * Constructs a configuration container with default values.
     */
    public SdkConfiguration() {
        this(false, false, null, null);
    }

    //endregion

    //region Public methods
    /**
     * Set a custom identifier
     * @param customIdentifier identifier
     */
    public void setCustomIdentifier(@Nullable String customIdentifier) {
        this.customIdentifier = customIdentifier;
    }

    /**
     * Set a forced location
     */
    public void setForcedLocation(@Nullable Location forcedLocation) {
        this.forcedLocation = forcedLocation;
    }

    /**
     * Set to true if logging must be enabled.
     */
    public void setLoggingEnabled(boolean loggingEnabled) {
        this.loggingEnabled = loggingEnabled;
    }

    /**
     * Set to true if automatic location detection is allowed.
     */
    public void setAutomaticLocationDetectionAllowed(boolean automaticLocationDetectionAllowed) {
        this.automaticLocationDetectionAllowed = automaticLocationDetectionAllowed;
    }

    /**
     * Set the manual base url used for ad calls. Invalid urls are ignored.
     */
    public void setManualBaseUrl(@Nullable String manualBaseUrl) {
        // Null clears the manual URL, while an invalid non-null URL leaves the previous value
        // unchanged.
        if (manualBaseUrl != null && !URLUtil.isValidUrl(manualBaseUrl)) {
            return;
        }
        this.manualBaseUrl = manualBaseUrl;
    }

    /**
     * @deprecated Use #setManualBaseUrl instead.
     */
    @Deprecated
    public void setBaseUrl(@Nullable String baseUrl) {
        this.setManualBaseUrl(baseUrl);
    }


    public void setNetworkId(int networkId) {
        this.networkId = networkId;
    }

    /**
     * Set the siteId
     */
    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    /**
     * Apply new remote configuration after conversion to Map
     * @param configurationMap remote configuration converted to map
     * @param defaultValuesMap remote configuration default values converted to map
     */
    public void applyConfigurationNoLogger(@NonNull Map<String, Object> configurationMap, @Nullable Map<String, Object> defaultValuesMap) {
        // No int exceeds Integer.MAX_VALUE, so this path never sets sdkUpdateAvailable.
        applyConfiguration(configurationMap, defaultValuesMap, null, Integer.MAX_VALUE);
    }


    /**
     * Apply new remote configuration after conversion to Map
     * @param remoteConfigurationMap Map of received remote configuration keys & values - Mandatory
     * @param remoteConfigDefaultValues Map of defined remote configuration keys & values / Default local keys & values - Optional
     * @param remoteLogger RemoteLogger instance that will allow to send logs to a server - Optional
     * @param sdkVersionId Sdk version id compared with the latest SDK version id of the remote configuration
     */
    public void applyConfiguration(@NonNull Map<String, Object> remoteConfigurationMap, @Nullable Map<String, Object> remoteConfigDefaultValues, @Nullable RemoteLogger remoteLogger, int sdkVersionId) {
        boolean invalidTypes;

        //Read SDK version information
        sdkUpdateAvailable = false;

        Object sdkIdCfgValue = remoteConfigurationMap.get("latestSDKVersionId");
        if (sdkIdCfgValue instanceof Integer) {
            if (((int) sdkIdCfgValue) > sdkVersionId) {
                sdkUpdateAvailable = true;
                Log.w("SCSLibrary", "[ExampleVendor] Warning: a newer version of the SDK exists!");
                Object sdkMessageCfgValue = remoteConfigurationMap.get("latestSDKMessage");
                if (sdkMessageCfgValue instanceof String) {
                    String message = (String) sdkMessageCfgValue;
                    if (!message.isEmpty())
                        Log.w("SCSLibrary", "[ExampleVendor] " + message);
                }
            }
        }


        Object networkIdObject = remoteConfigurationMap.get("networkId");
        // Only positive Integer values are accepted. If the key is absent or holds another type,
        // the previous networkId is kept and the logger is told.
        if ((networkIdObject instanceof Integer) && ((int) networkIdObject) > 0) {
            networkId = (int) networkIdObject;
        }
        else {
            if (remoteLogger != null)  {
                remoteLogger.logInvalidNetworkId();
            }
        }

        Object baseUrlObject = remoteConfigurationMap.get("adCallBaseURL");
        // A base URL that is not a valid URL is silently ignored, leaving the previous value in
        // place.
        if ((baseUrlObject instanceof String) && ((String) baseUrlObject).length() > 0 && URLUtil.isValidUrl((String) baseUrlObject)) {
            baseUrl = (String) baseUrlObject;
        }

        //Control and parse addtional parameters set
        Object additionalParameters = remoteConfigurationMap.get("adCallAdditionalParameters");
        if (additionalParameters instanceof Map) {
            Map<String, Object> concreteAdditionalParameters = (Map<String, Object>) additionalParameters;
            try {
                Object postParameters = concreteAdditionalParameters.get("post");
                if (postParameters instanceof Map) {
                    // POST parameters are replaced wholesale by a copy of the remote map, so keys
                    // missing from the new map disappear.
                    this.postParameters = new HashMap<String, Object>((Map<String, Object>) postParameters);
                }
                else if (remoteLogger != null && postParameters != null) {
                    remoteLogger.logInvalidAdditionalParameters(RemoteLogger.HttpMethod.POST);
                }
            } catch(Exception ex) {
                if (remoteLogger != null) {
                    remoteLogger.logInvalidAdditionalParameters(RemoteLogger.HttpMethod.POST);
                }
            }

            // Each parameter set has its own try block, so a bad "get" entry cannot undo a good
            // "post" update.
            try  {
                Object getParameters = concreteAdditionalParameters.get("get");
                if (getParameters instanceof Map) {
                    Map<String, Object> getParametersCast = (Map<String, Object>) getParameters;
                    invalidTypes = false;
                    //Iterates to make sure everything is in order
                    for (String key : getParametersCast.keySet()) {
                        if (getParametersCast.get(key) instanceof String)  {
                            queryParameters.put(key, (String) getParametersCast.get(key));
                        }
                        else {
                            invalidTypes = true;
                        }
                    }

                    if (invalidTypes && remoteLogger != null) {
                        remoteLogger.logInvalidAdditionalParameters(RemoteLogger.HttpMethod.GET);
                    }
                }
                else if (remoteLogger != null && getParameters != null) {
                    remoteLogger.logInvalidAdditionalParameters(RemoteLogger.HttpMethod.GET);
                }
            } catch(Exception ex) {
                if (remoteLogger != null) {
                    remoteLogger.logInvalidAdditionalParameters(RemoteLogger.HttpMethod.GET);
                }
            }

        }
        else if (additionalParameters != null && remoteLogger != null) {
            remoteLogger.logInvalidAdditionalParameters(null);
        }

        SdkLogger.getInstance().debugTagged(TAG, "configuration successful updated with networkId=" + networkId + " / baseUrl=" + baseUrl);
    }

    //region RemoteConfigListener

    @Override
    public void onConfigLoaded(@NonNull RemoteConfig config) {
        // This only stores the parsed parameters. The key/value map itself is applied through
        // onConfigUpdated.
        this.configValues = config.getConfigParams();

        if (retryTimer != null) {
            retryTimer.cancel();
            retryTimer = null;
        }
    }

    @Override
    public void onConfigError(@NonNull Exception e) {
        SdkLogger.getInstance().logError("Unable to fetch remote configuration: " + e.toString());
        // A parse error is not retried, because fetching the same configuration again would fail
        // the same way. Any other failure schedules one retry 5000 ms later.
        if (!(e instanceof RemoteConfigManager.ConfigParseException)) {
            SdkLogger.getInstance().debugTagged(TAG, "configuration fetch failed because of a network error, retrying in 5000ms");

            // The Timer is reused across repeated errors. onConfigLoaded cancels it and sets it to
            // null, because a cancelled Timer cannot schedule again.
            if (retryTimer == null) {
                retryTimer = new Timer();
            }
            retryTimer.schedule(new TimerTask(){
                @Override
                public void run(){
                    // This runs on the Timer's background thread and reads the site id at run
                    // time, so a site id changed in the meantime is the one fetched.
                    fetchConfigForSite(getSiteId());
                }
            }, 5000); //Retry after 5 seconds
        }
    }

    @Override
    public void onConfigUpdated(@NonNull Map<String, Object> response, @Nullable Map<String, Object> defaults) {
        // Remote updates are applied without a logger and with Integer.MAX_VALUE, so no update
        // warning or invalid-value logging happens on this path.
        this.applyConfigurationNoLogger(response, defaults);
    }

    //endregion

    /**
     * Initializes the configuration with all the mandatory parameters, and triggers the fetch of
     * the remote configuration.
     * This is an asynchronous operation. As a result, the initialize function returns immediately,
     * even though the remote configuration is still being loaded.
     * @param context Valid context to work with.
     * @param siteId Unique site identifier, must be > 0.
     * @throws com.callara.displaysdk.coresdkdisplay.util.SdkConfiguration.ConfigurationException
     */
    public synchronized void initialize(@NonNull Context context, @IntRange(from = 1) int siteId, @NonNull RemoteConfigManager remoteConfigManager) throws ConfigurationException {
        // The check runs before any state changes, so a rejected site id leaves the configuration
        // as it was.
        if (siteId <= 0) {
            throw new ConfigurationException("Invalid siteID: must be > 0.");
        }

        JsonUtils.setApplicationContext(context);

        // The site id and manager must be stored before fetching. fetchConfig does nothing while
        // remoteConfigManager is null.
        this.siteId = siteId;
        this.remoteConfigManager = remoteConfigManager;

        fetchConfigForSite(siteId);
    }

    /**
     * Initializes the configuration with a default remote configuration manager.
     * @param context Valid context to work with.
     * @param siteId Unique site identifier, must be > 0.
     * @throws com.callara.displaysdk.coresdkdisplay.util.SdkConfiguration.ConfigurationException
     * @deprecated use initialize() instead.
     */
    @Deprecated
    public void initializeLegacy(@NonNull Context context, @IntRange(from = 1) int siteId) throws ConfigurationException {
        HashMap<String, String> siteIdParameters = new HashMap<String, String>();
        siteIdParameters.put("siteid", String.valueOf(siteId));
        this.initialize(context, siteId, new RemoteConfigManager(this, "https://sdk.cdn.example/api/config/sdkVersionIdPlaceholder/siteIdPlaceholder", siteIdParameters));
    }

    /**
     * This is unchecked, so callers are not forced to catch it despite the throws clause.
     */
    public class ConfigurationException extends RuntimeException {
        public ConfigurationException(String errorMessage) {
            super(errorMessage);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SdkConfiguration)) {
            return false;
        }
        SdkConfiguration other = (SdkConfiguration) o;
        // Only the local settings are compared. Remote parameters, the manual URL and configValues
        // are ignored, and the comparison must use the same fields as hashCode.
        return loggingEnabled == other.loggingEnabled
                && automaticLocationDetectionAllowed == other.automaticLocationDetectionAllowed
                && siteId == other.siteId
                && networkId == other.networkId
                && (forcedLocation != null ? forcedLocation.equals(other.forcedLocation) : other.forcedLocation == null)
                && (customIdentifier != null ? customIdentifier.equals(other.customIdentifier) : other.customIdentifier == null)
                && (baseUrl != null ? baseUrl.equals(other.baseUrl) : other.baseUrl == null);
    }

    @Override
    public int hashCode() {
        // All of these fields are mutable, so the hash changes if a setter runs while the object
        // sits in a hash-based collection.
        return Arrays.hashCode(new Object[]{loggingEnabled, automaticLocationDetectionAllowed, forcedLocation, customIdentifier, baseUrl, siteId, networkId});
    }

    /**
     * Fetches the remote configuration, passing 0 as site id.
     * This is an asynchronous operation.
     * @deprecated use #fetchConfigForSite(siteId) instead.
     */
    @Deprecated
    public void refreshConfig() {
        // Site id 0 is always passed here, whatever site was initialized.
        this.fetchConfig(0, false);
    }

    /**
     * Updates and fetches the remote configuration for the site id given.
     * This is an asynchronous operation. As a result, the fetch function returns synchronously,
     * even though the new remote configuration is still being loaded.
     * @param siteId siteId to fetch configuration for.
     */
    public void fetchConfigForSite(int siteId) {
        this.fetchConfig(siteId, false);
    }

    /**
     * Fetches the remote configuration, passing 0 as site id.
     * This is an asynchronous operation.
     * @param forceServerUpdate Force remote configuration request
     * @deprecated don't use.
     */
    @Deprecated
    public void forceRefreshConfig(boolean forceServerUpdate) {
        // Site id 0 is always passed here as well.
        this.fetchConfig(0, forceServerUpdate);
    }

    /**
     * Updates and fetches the remote configuration for the site id given, if a remote configuration
     * manager is defined.
     * This is an asynchronous operation. As a result, the fetch function returns synchronously,
     * even though the new remote configuration is still being loaded.
     * @param siteId siteId to fetch configuration for.
     * @param forceServerUpdate Force remote configuration request
     */
    public void fetchConfig(int siteId, boolean forceServerUpdate) {
        // Without a manager this is a silent no-op, and no error callback follows.
        if (remoteConfigManager != null) {
            remoteConfigManager.fetchConfiguration(siteId, forceServerUpdate);
        }
    }
    //endregion

    //region Getter methods

    /**
     Accesses the query parameters map of the configuration.

     @returns The internal map of query parameters.
     */
    public @NonNull Map<String, String> getQueryParameters() {
        // This returns the live map, so changes made by callers affect later ad calls.
        return queryParameters;
    }

    /**
     Accesses the post parameters map of the configuration.

     @returns The internal map of post parameters.
     */
    public @NonNull Map<String, Object> getPostParameters() {
        // This returns the live map. applyConfiguration may swap it for a new instance, so
        // references obtained earlier can go stale.
        return postParameters;
    }

    /**
     * The base url of the SDK (for the ads calls).
     * @return the base url
     */
    public @NonNull String getBaseUrl() {
        // A non-empty manual URL always takes precedence over the remotely configured one.
        if (hasManualBaseUrl()) {
            return this.manualBaseUrl;
        }
        else {
            return this.baseUrl;
        }
    }

    /**
     * The custom identifier.
     * @return the identifier
     */
    public @Nullable String getCustomIdentifier() {
        return customIdentifier;
    }

    /**
     * Get a forced location (or null if none).
     * @return the location
     */
    public @Nullable Location getForcedLocation() {
        return forcedLocation;
    }

    /**
     * The IAB frameworks comma separated.
     * @return frameworks as string.
     */
    public @Nullable String getIabFrameworks() {
        return getIabFrameworksFiltered(true);
    }

    /**
     * The IAB frameworks comma separated.
     * @param includeMraid True to include mraid frameworks (1 & 2) - false to exclude them
     * @return frameworks as string.
     */
    public @Nullable String getIabFrameworksFiltered(boolean includeMraid) {
        try {
            if (postParameters.containsKey("iabFrameworks")) {
                // A missing key, a value that is not a list, or a cast failure all end in null. An
                // empty list yields an empty string.
                ArrayList<Integer> frameworks = new ArrayList<Integer>((ArrayList<Integer>) postParameters.get("iabFrameworks"));
                if (!includeMraid) {
                    // Every occurrence of 1 and 2 is removed. For example, [1, 2, 3, 5] becomes
                    // "3,5", while with MRAID included it becomes "1,2,3,5".
                    frameworks.removeAll(Arrays.<Integer>asList(1, 2));
                }
                return frameworks.toString().replace("[", "").replace("]", "").replace(" ", "");
            }
        }
        catch (Exception ex) {}
        return null;
    }

    /**
     * Creates a new identity using the given configuration
     * @return the identity object.
     */
    public @NonNull IdentityInfoImpl createDeviceIdentity() {
        // The context is only set by initialize, so calling this earlier throws.
        if (JsonUtils.getApplicationContext() == null) {
            throw new IllegalStateException("Application context is null and was not initialized");
        }
        return new IdentityInfoImpl(JsonUtils.getApplicationContext(), this.getCustomIdentifier());
    }

    /**
     * The networkId.
     * @return the identifier
     */
    public int getNetworkId() {
        return networkId;
    }

    /**
     * Accesses the SiteId parameter.

     @returns The SiteId parameter provided in a new map.
     */
    public @NonNull HashMap<String, String> getSiteIdParameters() {
        // A new map is built on each call. For example, site id 1234 gives {"siteid"="1234"}.
        HashMap<String, String> parameters = new HashMap<String, String>();
        parameters.put("siteid", String.valueOf(siteId));

        return parameters;
    }

    /**
     * The siteId.
     * @return the identifier
     */
    public int getSiteId() {
        return siteId;
    }

    /**
     * True if automatic location detection is allowed.
     */
    public boolean isAutomaticLocationDetectionAllowed() {
        return automaticLocationDetectionAllowed;
    }

    /**
     * True if a remote configuration manager has been defined
     * @return true/false
     */
    public boolean hasRemoteConfigManager() {
        return this.remoteConfigManager != null;
    }

    /**
     * True if logging is enabled.
     */
    public boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    /**
     * True if manual base url is defined
     */
    public boolean hasManualBaseUrl() {
        return this.manualBaseUrl != null && this.manualBaseUrl.length() > 0;
    }
    //endregion
}

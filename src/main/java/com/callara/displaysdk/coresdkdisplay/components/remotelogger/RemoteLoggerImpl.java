/*
 * Turns log calls into sampled, UTC-timestamped LogEntry objects and posts them as JSON arrays to
 * a configurable HTTP endpoint through OkHttp. Every create method funnels into createLogEntry,
 * which asks shouldLog to apply the minimum level and then per-level random sampling, and returns
 * null for dropped logs. Kept entries go to enqueueLog, which converts them to JSON, appends them
 * to pendingLogs and flushes at once. flushPendingLogs sends a snapshot asynchronously and puts it
 * back on a network failure. Endpoint, headers, minimum level and sampling rates start from
 * initDefaults and can be replaced by configureFromMap, applyConfig or the setters.
 */
package com.callara.displaysdk.coresdkdisplay.components.remotelogger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.callara.displaysdk.coresdkdisplay.components.remoteconfig.RemoteConfig;
import com.callara.displaysdk.coresdkdisplay.components.remotelogger.node.LogNode;
import com.callara.displaysdk.coresdkdisplay.util.JsonUtils;
import com.callara.displaysdk.coresdkdisplay.util.constants.Defaults;
import com.callara.displaysdk.coresdkdisplay.util.logging.SdkLogger;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

import okhttp3.Callback;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.Util;

import org.json.JSONObject;

public class RemoteLoggerImpl implements RemoteLogger2 {
    private static final String TAG = "e";

    /**
     * JSON form of the logs waiting to be sent. Its own monitor guards every add, copy and clear.
     */
    @NonNull
    private final List<JSONObject> pendingLogs = new ArrayList<>();
    /**
     * SimpleDateFormat is not thread-safe on its own, so currentTimestamp formats while holding
     * this object's monitor.
     */
    @NonNull
    private SimpleDateFormat dateFormat;
    @NonNull
    private String clientCategory;
    @NonNull
    private String endPointUrl;
    /**
     * Each map holds a "name" and a "value" key, and null means no custom headers. The field is
     * volatile so the request builder sees a list swapped in by configureFromMap.
     */
    @Nullable
    private volatile List<Map<String, String>> customHeaders;
    @NonNull
    private OkHttpClient okHttpClient;
    /**
     * Stored in milliseconds, while configureFromMap reads the value in seconds and multiplies by
     * 1000.
     */
    private long logSendingInterval;
    /**
     * A rate of 0 makes shouldLog drop every log of that level.
     */
    private int debugSamplingRate;
    private int infoSamplingRate;
    private int warningSamplingRate;
    private int errorSamplingRate;
    @NonNull
    private LogEntry.LogLevel minimumLogLevel;

    public RemoteLoggerImpl(
            @NonNull String endpointUrl,
            @NonNull String clientCategory
    ) {
        this(endpointUrl, clientCategory, JsonUtils.defaultHttpClient());
    }

    public RemoteLoggerImpl(
            @NonNull String endpointUrl,
            @NonNull String clientCategory,
            @NonNull OkHttpClient okHttpClient
    ) {
        this.clientCategory = clientCategory;
        this.okHttpClient = okHttpClient;

        initDefaults(endpointUrl);
        configureDateFormat();
    }

    /**
     * Public, so a later call resets every configured setting back to the defaults while keeping
     * the pending logs and clientCategory.
     */
    public void initDefaults(@NonNull String newEndPointUrl) {
        endPointUrl = newEndPointUrl;
        customHeaders = Defaults.DEFAULT_CUSTOM_HEADERS;
        logSendingInterval = 60000L;
        // With these defaults about one debug log in 10000 is kept, one info log in 1000, and one
        // warning or error log in 100.
        debugSamplingRate = 10000;
        infoSamplingRate = 1000;
        warningSamplingRate = 100;
        errorSamplingRate = 100;
        minimumLogLevel = Defaults.DEFAULT_MINIMUM_LOG_LEVEL;
    }

    public boolean shouldLog(@NonNull LogEntry.LogLevel logLevel) {
        // Levels are compared by getValue, so a level numerically below minimumLogLevel is
        // rejected before any sampling happens.
        if (logLevel.getValue() < minimumLogLevel.getValue()) {
            return false;
        }
        // NONE and any unlisted level map to rate 0, so they are always rejected.
        int rate = samplingRateForLevel(logLevel);
        if (rate == 0) {
            return false;
        }
        // a sampling rate of n keeps about one log in n
        int randomInt = new Random().nextInt(Integer.MAX_VALUE);
        // nextInt(Integer.MAX_VALUE) yields 0 to MAX_VALUE-1. With rate 100 the test passes for 0,
        // 100, 200 and so on, about 1% of draws, and a rate of 1 keeps every log.
        return (randomInt % rate) == 0;
    }

    private void configureDateFormat() {
        // The pattern has milliseconds and a numeric zone offset, which prints as +0000 because
        // the zone is set to UTC below.
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        this.dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @NonNull
    private String currentTimestamp() {
        synchronized (dateFormat) {
            return dateFormat.format(new Date());
        }
    }

    /**
     * Each key is optional and overrides its setting only when present with the expected type, so
     * absent or mistyped entries leave the current value in place. The method is synchronized on
     * the instance like applyConfig and setEndPointUrl, so these configuration updates do not
     * interleave.
     */
    public synchronized void configureFromMap(@NonNull Map<String, Object> configMap) {
        // The cast requires "URL" to be a String when present, and an empty string is ignored so
        // the endpoint is never blanked.
        String endPointUrl = (String) configMap.get("URL");

        if (endPointUrl != null && !endPointUrl.isEmpty()) {
            this.endPointUrl = endPointUrl;
        }

        Object customHttpHeadersObj = configMap.get("customHTTPHeaders");

        // Any list replaces the current headers. If the list holds no entry with a non-empty
        // string name and value, customHeaders becomes null and requests carry only the JSON
        // headers.
        if (customHttpHeadersObj instanceof List) {
            List<Map<String, String>> newHeaders = null;

            for (Object customHeaderObj : (List) customHttpHeadersObj) {
                if (!(customHeaderObj instanceof Map)) {
                    continue;
                }

                Map customHeaderMap = (Map) customHeaderObj;

                Object nameObj = customHeaderMap.get("name");
                Object valueObj = customHeaderMap.get("value");

                if (nameObj instanceof String && !((String) nameObj).isEmpty() && valueObj instanceof String && !((String) valueObj).isEmpty()) {
                    if (newHeaders == null) {
                        newHeaders = new ArrayList<>();
                    }

                    Map<String, String> headerMap = new HashMap<>();
                    headerMap.put("name", (String) nameObj);
                    headerMap.put("value", (String) valueObj);

                    newHeaders.add(headerMap);
                }
            }
            // Assigned once after the loop, so requestFromPendingLogs never sees a half-built
            // list.
            customHeaders = newHeaders;
        }

        Object minimumLogLevelObj = configMap.get("minLogLevel");

        if (minimumLogLevelObj instanceof String) {
            minimumLogLevel = LogEntry.LogLevel.fromName((String) minimumLogLevelObj);
        }

        Object sendingIntervalObj = configMap.get("sendingLogsInterval");

        // The value is in seconds, so 30 becomes 30000 milliseconds, and longValue truncates
        // fractions, so 1.5 becomes 1000.
        if (sendingIntervalObj instanceof Number) {
            logSendingInterval = 1000L * ((Number) sendingIntervalObj).longValue();
        }

        Object samplingRateObj = configMap.get("samplingRate");

        if (samplingRateObj instanceof Map) {
            Object debugObj = ((Map) samplingRateObj).get("debug");
            Object infoObj = ((Map) samplingRateObj).get("info");
            Object warningObj = ((Map) samplingRateObj).get("warning");
            Object errorObj = ((Map) samplingRateObj).get("error");

            // Rates here are taken as given through intValue, so 2.9 becomes 2; clamping to 0
            // happens only in setSamplingRates.
            if (debugObj instanceof Number) {
                debugSamplingRate = ((Number) debugObj).intValue();
            }

            if (infoObj instanceof Number) {
                infoSamplingRate = ((Number) infoObj).intValue();
            }

            if (warningObj instanceof Number) {
                warningSamplingRate = ((Number) warningObj).intValue();
            }

            if (errorObj instanceof Number) {
                errorSamplingRate = ((Number) errorObj).intValue();
            }
        }
    }

    /**
     * Builds a POST to the current endpoint with the JSON headers, any custom headers and the
     * batch as its body.
     */
    @NonNull
    private Request requestFromPendingLogs(List<JSONObject> pendingLogs) {
        Request.Builder builder = new Request.Builder().url(endPointUrl);

        builder.addHeader("Content-Type", "application/json");
        builder.addHeader("Accept", "application/json");

        // Reads the volatile field once, so the loop works on a single list even if
        // configureFromMap replaces it meanwhile.
        List<Map<String, String>> headers = customHeaders;
        if (headers != null) {
            for (Map<String, String> headerMap : headers) {
                String name = headerMap.get("name");
                String value = headerMap.get("value");

                // Entries with a missing or empty name or value are skipped rather than sent.
                if (name != null && !name.isEmpty()) {
                    if (value != null && !value.isEmpty()) {
                        builder.addHeader(name, value);
                    }
                }
            }
        }
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        // ArrayList.toString joins each JSONObject's JSON text with ", " inside brackets, so two
        // logs give a body like [{...}, {...}], which is a JSON array.
        String jsonStr = pendingLogs.toString();
        RequestBody body = RequestBody.create(mediaType, jsonStr);
        builder.method("POST", body);

        return builder.build();
    }

    /**
     * Looks up the current rate for a level, and createLogEntry also stores this value on each new
     * entry.
     */
    private int samplingRateForLevel(@NonNull LogEntry.LogLevel logLevel) {
        switch (logLevel) {
            case DEBUG:
                return debugSamplingRate;
            case INFO:
                return infoSamplingRate;
            case WARNING:
                return warningSamplingRate;
            case ERROR:
                return errorSamplingRate;
            case NONE:
            default:
                return 0;
        }
    }

    /**
     * Sends everything queued in one request and does nothing when the queue is empty. The call is
     * handed to OkHttp's dispatcher, so this returns before the network exchange finishes.
     */
    public void flushPendingLogs() {
        synchronized (pendingLogs) {

            int logCount = pendingLogs.size();

            if (logCount > 0) {
                // Copying and then clearing under the lock makes logs added during the send form a
                // new batch and keeps any log from being sent twice.
                final List<JSONObject> logsToSend = new ArrayList<>(pendingLogs);
                pendingLogs.clear();
                Request request = requestFromPendingLogs(logsToSend);
                Call call = okHttpClient.newCall(request);
                // Wrapped by Firebase Performance so the request shows up in its network
                // monitoring, and the callbacks run on an OkHttp thread.
                FirebasePerfOkHttpClient.enqueue(call, new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        SdkLogger.getInstance().debugTagged(getTag(), "logs not sent, retrying...");

                        // put the logs back so that the next flush sends them again
                        synchronized (pendingLogs) {
                            // Re-added logs land after any logs queued since the snapshot and stay
                            // queued until the next enqueueLog triggers a flush.
                            pendingLogs.addAll(logsToSend);
                        }
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        // Only transport failures put logs back, while any HTTP response,
                        // including an error status, ends the batch.
                        if (response.isSuccessful()) {
                            SdkLogger.getInstance().debugTagged(getTag(), "logs sent successfully");
                        } else {
                            SdkLogger.getInstance().debugTagged(getTag(), "logs not sent, discarding...");
                        }
                        try {
                            Util.closeQuietly(response);
                        } catch (Exception ex) {
                            // Ignore
                        }
                    }
                });
            }
        }
    }


    public static String getTag() {
        return TAG;
    }

    public void setDebugSamplingRate(int debugSamplingRate) {
        this.debugSamplingRate = debugSamplingRate;
    }

    public void setErrorSamplingRate(int errorSamplingRate) {
        this.errorSamplingRate = errorSamplingRate;
    }

    @NonNull
    public String getClientCategory() {
        return clientCategory;
    }

    @Nullable
    public List<Map<String, String>> getCustomHeaders() {
        return customHeaders;
    }

    public int getDebugSamplingRate() {
        return debugSamplingRate;
    }

    @NonNull
    public String getEndPointUrl() {
        return endPointUrl;
    }

    public int getErrorSamplingRate() {
        return errorSamplingRate;
    }

    public int getInfoSamplingRate() {
        return infoSamplingRate;
    }

    public long getLogSendingInterval() {
        return logSendingInterval;
    }

    @NonNull
    public LogEntry.LogLevel getMinimumLogLevel() {
        return minimumLogLevel;
    }

    public int getPendingLogCount() {
        return pendingLogs.size();
    }

    public int getWarningSamplingRate() {
        return warningSamplingRate;
    }

    public void setInfoSamplingRate(int infoSamplingRate) {
        this.infoSamplingRate = infoSamplingRate;
    }

    public void setEnabled(boolean enabled) {
    }

    public void setWarningSamplingRate(int warningSamplingRate) {
        this.warningSamplingRate = warningSamplingRate;
    }

    /**
     * Same as createLogEntry with no details or nodes.
     */
    @Nullable
    @Override
    public LogEntry createLog(@Nullable String category, @NonNull LogEntry.LogLevel logLevel, @Nullable String multiMessage) {
        return createLogEntry(category, logLevel, multiMessage, null, null);
    }

    @Override
    public synchronized void applyConfig(@Nullable RemoteConfig.Config config) {
        if (config != null) {
            String endPointUrl = config.getEndPointUrl();

            if (endPointUrl != null && !endPointUrl.isEmpty()) {
                this.endPointUrl = endPointUrl;
            }

            minimumLogLevel = config.getMinimumLogLevel();

            Map<LogEntry.LogLevel, Integer> samplingRates = config.getSamplingRates();

            Integer debugSamplingRate = samplingRates.get(LogEntry.LogLevel.DEBUG);
            this.debugSamplingRate = debugSamplingRate != null ? debugSamplingRate : -1;

            Integer infoSamplingRate = samplingRates.get(LogEntry.LogLevel.INFO);
            this.infoSamplingRate = infoSamplingRate != null ? infoSamplingRate : -1;

            Integer warningSamplingRate = samplingRates.get(LogEntry.LogLevel.WARNING);
            this.warningSamplingRate = warningSamplingRate != null ? warningSamplingRate : -1;

            Integer errorSamplingRate = samplingRates.get(LogEntry.LogLevel.ERROR);
            this.errorSamplingRate = errorSamplingRate != null ? errorSamplingRate : -1;
        } else {
            minimumLogLevel = LogEntry.LogLevel.NONE;
            debugSamplingRate = -1;
            infoSamplingRate = -1;
            warningSamplingRate = -1;
            errorSamplingRate = -1;
        }
    }

    @Override
    public synchronized void setEndPointUrl(@NonNull String endPointUrl) {
        this.endPointUrl = endPointUrl;
    }

    @Override
    public void enqueueLog(@NonNull LogEntry logEntry, @Nullable List<LogNode> logNodes) {
        synchronized (pendingLogs) {
            JSONObject jsonObject = LogJsonFactory.toJson(logEntry, logNodes);

            if (jsonObject != null) {
                pendingLogs.add(jsonObject);
                // Each enqueued log triggers a send right away, so a batch usually holds this log
                // plus any logs put back after a failure.
                flushPendingLogs();
            } else {
                // A log that LogJsonFactory cannot convert is dropped after this debug message.
                SdkLogger.getInstance().debugTagged(TAG, "Unable to create JSON for log " + logEntry);
            }
        }
    }

    @Nullable
    @Override
    public LogEntry createLogWithDetails(@Nullable String category, @NonNull LogEntry.LogLevel logLevel, @Nullable String multiMessage, @Nullable String details) {
        return createLogEntry(category, logLevel, multiMessage, details, null);
    }

    @Nullable
    @Override
    public LogEntry createLogWithoutDetails(@Nullable String category, @NonNull LogEntry.LogLevel logLevel) {
        return createLogWithDetails(category, logLevel, null, null);
    }

    @Nullable
    @Override
    public LogEntry createLogEntry(@Nullable String category, @NonNull LogEntry.LogLevel logLevel, @Nullable String multiMessage, @Nullable String details, @Nullable List<LogNode> logNodes) {
        if (shouldLog(logLevel)) {
            // The entry records a UTC timestamp, the clientCategory from the constructor and the
            // sampling rate in effect for its level.
            return new LogEntry(currentTimestamp(), category, clientCategory, logLevel, samplingRateForLevel(logLevel), multiMessage, details, logNodes);
        }

        return null;
    }

    @Override
    public void setMinimumLogLevel(@NonNull LogEntry.LogLevel minimumLogLevel) {
        this.minimumLogLevel = minimumLogLevel;
    }

    @Override
    public void setSamplingRates(@Nullable Integer debugSamplingRate, @Nullable Integer infoSamplingRate, @Nullable Integer warningSamplingRate, @Nullable Integer errorSamplingRate) {
        if (debugSamplingRate != null) {
            setDebugSamplingRate(Math.max(0, debugSamplingRate));
        }
        if (infoSamplingRate != null) {
            setInfoSamplingRate(Math.max(0, infoSamplingRate));
        }
        if (warningSamplingRate != null) {
            setWarningSamplingRate(Math.max(0, warningSamplingRate));
        }
        if (errorSamplingRate != null) {
            setErrorSamplingRate(Math.max(0, errorSamplingRate));
        }
    }

}

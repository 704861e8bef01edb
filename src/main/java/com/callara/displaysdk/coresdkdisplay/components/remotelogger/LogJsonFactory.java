package com.callara.displaysdk.coresdkdisplay.components.remotelogger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.callara.displaysdk.coresdkdisplay.components.remotelogger.node.LogNode;
import com.callara.displaysdk.coresdkdisplay.util.JsonUtils;
import com.callara.displaysdk.coresdkdisplay.util.logging.SdkLogger;
import com.callara.displaysdk.coresdkdisplay.vast.VastElement;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Factory class for creating JSON objects from log data.
 */
public class LogJsonFactory {
    private static final String TAG = "d";

    /**
     * Converts a LogEntry and its associated nodes to a JSONObject.
     *
     * @param entry The LogEntry to convert.
     * @param nodes The list of LogNodes associated with the entry.
     * @return A JSONObject representation of the log data, or null if it is empty or an error occurs.
     */
    @Nullable
    public static JSONObject toJson(@NonNull LogEntry entry, @Nullable List<LogNode> nodes) {
        // Nodes from the entry go in first. The extra nodes then replace any entry with the same
        // type key. A node type equal to a base key such as "timestamp" also replaces that field.
        HashMap<String, Object> dict = hashmapFromLog(entry);
        try {
            if (nodes != null) {
                for (LogNode node : nodes) {
                    dict.put(node.getType(), node.getJsonNode());
                }
            }
            JSONObject object = JsonUtils.toJsonObject(dict);
            // An empty object is reported as null, the same as a conversion failure.
            if (object.length() > 0) {
                return object;
            }
        } catch (JSONException ignored) {
        }
        return null;
    }

    /**
     * Static method to easily report an error using a VastError object
     * @param errorReporter The sink to send the log to; nothing is done when null
     * @param error The VastError that occurred
     * @param details Optional additional details about the error
     * @param baseUrl Optional URL passed along with the log
     */
    public static void reportError(@Nullable RemoteLogSink errorReporter, @NonNull VastElement.VastError error, @Nullable String details, @Nullable String baseUrl) {
        // With no sink, nothing is sent and nothing is written to the debug log either.
        if (errorReporter != null) {
            String message = error.getDescription();
            if (details != null && details.length() > 0) {
                // For example, message "Bad file" with details "404" gives "Bad file (404 )". Null
                // or empty details leave the message unchanged.
                message = message.concat(" (" + details + " )");
            }
            SdkLogger.getInstance().debugTagged(TAG, message);
            errorReporter.sendLog(
                    error.name(),
                    message,
                    error.getTechnicalErrorCode(),
                    LogEntry.LogLevel.ERROR.getValue(),
                    baseUrl,
                    null
            );
        }
    }


    /**
     * Converts a LogEntry to a HashMap for JSON conversion.
     *
     * @param entry The LogEntry to convert.
     * @return A HashMap representation of the LogEntry.
     */
    @NonNull
    private static HashMap<String, Object> hashmapFromLog(@NonNull LogEntry entry) {
        HashMap<String, Object> dict = new HashMap<String, Object>();
        // Timestamp, samplingRate and severity are always written, even when samplingRate is 0.
        // Optional strings are left out when null or empty.
        dict.put("timestamp", entry.getTimestamp());
        if (entry.getMessage() != null && !entry.getMessage().isEmpty()) {
            dict.put("message", entry.getMessage());
        }
        if (entry.getHost() != null && !entry.getHost().isEmpty()) {
            dict.put("host", entry.getHost());
        }
        if (entry.isSecured() != null) {
            dict.put("secured", entry.isSecured());
        }
        dict.put("samplingRate", entry.getSamplingRate());
        if (entry.getType() != null && !entry.getType().isEmpty()) {
            dict.put("type", entry.getType());
        }
        // For level NONE this writes an empty severity string.
        dict.put("severity", entry.getLevelName());
        if (entry.getNodes() != null) {
            for (LogNode node : entry.getNodes()) {
                dict.put(node.getType(), node.getJsonNode());
            }
        }
        return dict;
    }
}

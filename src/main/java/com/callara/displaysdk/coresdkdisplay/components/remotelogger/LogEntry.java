/*
 * Holds a single log record, from its timestamp, message and category through to its level,
 * sampling rate, type, optional URL and optional nodes, and derives host and security from the URL
 * string parsed once in the constructor. LogJsonFactory reads these getters to build the JSON
 * payload, so values returned here are what ends up in the log. equals and hashCode cover every
 * field except the URL. The nested LogLevel enum converts between level names and numeric values.
 */
package com.callara.displaysdk.coresdkdisplay.components.remotelogger;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.callara.displaysdk.coresdkdisplay.components.remotelogger.node.LogNode;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

public class LogEntry {
    @NonNull
    private String category;
    @NonNull
    private LogLevel level;
    @Nullable
    private List<LogNode> nodes;
    @NonNull
    private String timestamp;
    @Nullable
    private String message;
    @Nullable
    private URL baseUrl;

    @IntRange(
            from = 0L
    )
    private int samplingRate;
    @Nullable
    private String type;

    /**
     * NONE falls to the default and yields an empty string, which LogJsonFactory still writes as
     * the severity value.
     */
    @NonNull
    private String logLevelName(@NonNull LogEntry.LogLevel level) {
        switch (level) {
            case INFO:
                return "info";
            case DEBUG:
                return "debug";
            case ERROR:
                return "error";
            case WARNING:
                return "warning";
            default:
                return "";
        }
    }

    @NonNull
    public String getCategory() {
        return this.category;
    }

    @Nullable
    public String getHost() {
        // Returns only the host part of the parsed URL, without scheme, port or path.
        return baseUrl != null ? baseUrl.getHost() : null;
    }

    @NonNull
    public LogEntry.LogLevel getLevel() {
        return this.level;
    }

    @NonNull
    public String getLevelName() {
        return this.logLevelName(this.level);
    }

    @Nullable
    public String getMessage() {
        return this.message;
    }

    @Nullable
    public List<LogNode> getNodes() {
        return this.nodes;
    }

    @IntRange(
            from = 0L
    )
    public int getSamplingRate() {
        return this.samplingRate;
    }

    @NonNull
    public String getTimestamp() {
        return this.timestamp;
    }

    @Nullable
    public String getType() {
        return this.type;
    }

    /**
     * Tri-state result: null without a URL, true only when the protocol is "https" in any letter
     * case, and false for any other protocol such as "http". LogJsonFactory writes the "secured"
     * key only when this is non-null.
     */
    @Nullable
    public Boolean isSecured() {
        return baseUrl !=  null ? baseUrl.getProtocol().toLowerCase().equals("https"): null;
    }

    /**
     * Constructor for creating a LogEntry.
     * @param timestamp The timestamp of the log entry.
     * @param message The log message.
     * @param category The log category.
     * @param level The log level.
     * @param samplingRate The sampling rate.
     * @param type The log type.
     * @param baseUrl The URL of the log entry; left unset when malformed.
     * @param nodes The list of log nodes.
     */
    public LogEntry(
            @NonNull String timestamp,
            @Nullable String message,
            @NonNull String category,
            @NonNull LogEntry.LogLevel level,
            @IntRange(
                    from = 0L
            ) int samplingRate,
            @Nullable String type,
            @Nullable String baseUrl,
            @Nullable List<LogNode> nodes
    ) {
        this.timestamp = timestamp;
        this.message = message;
        this.category = category;
        this.level = level;
        this.samplingRate = samplingRate;
        this.type = type;
        this.nodes = nodes;
        // A malformed URL is swallowed, so construction never fails on it; baseUrl keeps its
        // default null instead.
        try {
            this.baseUrl = new URL(baseUrl);
        } catch (MalformedURLException ignored) {
        }
    }

    /**
     * Checks if this LogEntry is equal to another object.
     * @param o The object to compare.
     * @return True if the objects are equal, false otherwise.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof LogEntry)) {
            return false;
        } else {
            LogEntry other = (LogEntry)o;
            if (this.samplingRate != other.samplingRate) {
                return false;
            } else {
                // Each labelled block breaks out when the field matches, where two nulls count as
                // a match; falling through to the return means a mismatch. The same pattern
                // repeats for message, category and type.
                timestampMatches: {
                    if (this.timestamp != null) {
                        if (this.timestamp.equals(other.timestamp)) {
                            break timestampMatches;
                        }
                    } else if (other.timestamp == null) {
                        break timestampMatches;
                    }

                    return false;
                }

                messageMatches: {
                    if (this.message != null) {
                        if (this.message.equals(other.message)) {
                            break messageMatches;
                        }
                    } else if (other.message == null) {
                        break messageMatches;
                    }

                    return false;
                }

                categoryMatches: {
                    if (this.category != null) {
                        if (this.category.equals(other.category)) {
                            break categoryMatches;
                        }
                    } else if (other.category == null) {
                        break categoryMatches;
                    }

                    return false;
                }

                // Enum constants are singletons, so identity comparison is enough for the level.
                if (this.level == other.level) {
                    typeMatches: {
                        if (this.type != null) {
                            if (this.type.equals(other.type)) {
                                break typeMatches;
                            }
                        } else if (other.type == null) {
                            break typeMatches;
                        }

                        return false;
                    }

                    // baseUrl is never compared, so two entries that differ only in URL are equal.
                    // This matches hashCode, which also leaves it out.
                    if (this.nodes != null) {
                        return this.nodes.equals(other.nodes);
                    } else {
                        return other.nodes == null;
                    }
                } else {
                    return false;
                }
            }
        }
    }

    /**
     * Generates a hash code for this LogEntry.
     * @return The hash code.
     */
    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, keeping equal entries at equal hash
        // codes. samplingRate is boxed so it fits in the array.
        return Arrays.hashCode(new Object[]{this.timestamp, this.message, this.category, this.level,
                Integer.valueOf(this.samplingRate), this.type, this.nodes});
    }

    /**
     * Enum representing log levels.
     */
    public enum LogLevel {
        /**
         * Values rise with severity, from DEBUG at 0 to NONE at 4. getValue exposes them, as when
         * LogJsonFactory.reportError sends ERROR's value 3.
         */
        DEBUG(0),
        INFO(1),
        WARNING(2),
        ERROR(3),
        NONE(4);

        private int level;

        /**
         * Constructor for LogLevel.
         * @param level The log level value.
         */
        LogLevel(int level) {
            this.level = level;
        }

        /**
         * Returns the LogLevel matching a level name.
         * @param level The level name.
         * @return The corresponding LogLevel, or NONE if the name is unknown.
         */
        @NonNull
        public static LogLevel fromName(@NonNull String level) {
            // Reverses logLevelName for the four named levels. Matching is case-sensitive, so
            // "INFO" returns NONE. The empty name that logLevelName gives NONE also maps back to
            // NONE.
            switch (level) {
                case "info":
                    return INFO;
                case "debug":
                    return DEBUG;
                case "error":
                    return ERROR;
                case "warning":
                    return WARNING;
                default:
                    return NONE;
            }
        }


        public int getValue() {
            return level;
        }
    }
}

/*
 * Holds a Stream Access reply as a mutable bean: a numeric code, optional status and message
 * strings, and an optional nested StreamAccessData carrying a DRM token, a stream string and a
 * list of access strings. Every field starts at its default (0 or null) and changes only through
 * its setter, so readers must handle null for every field except the code.
 */
package ag.obraria.avvplayer.streamurlproviding.impl.streamaccess;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * The general data class to wrap the response data from Stream Access.
 */
public final class StreamAccessResponse {
    /**
     * Stays 0 until setCode is called, so a 0 cannot be told apart from an unset code.
     */
    private int code;

    /**
     * Stays null until setData is called, so callers must check it before reading the token or the
     * stream.
     */
    @Nullable
    private StreamAccessData data;

    @Nullable
    private String status;

    @Nullable
    private String message;

    public StreamAccessResponse() {
    }

    public final int getCode() {
        return this.code;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    @Nullable
    public final StreamAccessData getData() {
        return this.data;
    }

    public final void setData(@Nullable StreamAccessData data) {
        this.data = data;
    }

    @Nullable
    public final String getStatus() {
        return this.status;
    }

    public final void setStatus(@Nullable String status) {
        this.status = status;
    }

    @Nullable
    public final String getMessage() {
        return this.message;
    }

    public final void setMessage(@Nullable String message) {
        this.message = message;
    }

    // Same as the no-argument constructor; the argument is ignored.
    public StreamAccessResponse(int unused) {
    }

    /**
     * Nested payload with its own public setters, so it can be filled separately from the
     * enclosing response.
     */
    public static final class StreamAccessData {

        @Nullable
        private String drmToken;

        @Nullable
        private String stream;

        @Nullable
        private List<String> streamAccess;

        public StreamAccessData() {
        }

        @Nullable
        public final String getDrmToken() {
            return this.drmToken;
        }

        public final void setDrmToken(@Nullable String drmToken) {
            this.drmToken = drmToken;
        }

        @Nullable
        public final String getStream() {
            return this.stream;
        }

        public final void setStream(@Nullable String stream) {
            this.stream = stream;
        }

        @Nullable
        public final List<String> getStreamAccess() {
            return this.streamAccess;
        }

        public final void setStreamAccess(@Nullable List<String> streamAccess) {
            this.streamAccess = streamAccess;
        }

        // Same as the no-argument constructor; the argument is ignored.
        public StreamAccessData(int unused) {
        }
    }
}

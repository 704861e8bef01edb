package ag.srdxp.core;

import ag.srdxp.core.auth.SRDxpAuthentication;
import ag.srdxp.core.data.SRDxpApi;
import ag.srdxp.core.ott.OTTApi;
import ag.srdxp.core.storage.KeyValueStore;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/// Interface that defines core functionality
public interface SRDxpCore {
    /// Access to the basic API for the SRDxp backend
    @NotNull
    SRDxpApi getDxpApi();

    /// Access to the key value store
    @NotNull
    KeyValueStore getKeyValueStore();

    /// To access authentication functionality optional.
    @Nullable
    SRDxpAuthentication getAuthentication();

    /**
     * Optional like authentication. This may be null, so callers must check it before sending any
     * access request.
     */
    @Nullable
    OTTApi getOttApi();
}

/*
 * Turns the raw text of an ad call response into an AdResponse; AdProviderImpl parses through it,
 * with SasAdResponseParserImpl as its default, passing whether DSA transparency data is enabled.
 */
package com.callara.displaysdk.adprovider;

import com.callara.displaysdk.exception.AdLoadException;
import com.callara.displaysdk.exception.SdkJsonException;
import com.callara.displaysdk.model.AdResponse;
import com.callara.displaysdk.remotelogger.RemoteLogger;

import org.jetbrains.annotations.NotNull;

public interface AdResponseParser {
    /**
     * Never returns null. Failures surface as AdLoadException or SdkJsonException.
     */
    @NotNull
    AdResponse parseAdResponse(@NotNull String input, @NotNull RemoteLogger remoteLogger, boolean isDsaTransparencyEnabled) throws AdLoadException, SdkJsonException;
}

package com.callara.displaysdk.adprovider;

import com.callara.displaysdk.coresdkdisplay.components.remoteconfig.RemoteConfig;
import com.callara.displaysdk.coresdkdisplay.util.location.LocationProvider;
import com.callara.displaysdk.model.AdFormat;
import com.callara.displaysdk.model.AdPlacement;
import com.callara.displaysdk.model.AdResponse;
import com.callara.displaysdk.model.digitalserviceact.DigitalServiceActConsent;
import com.callara.displaysdk.remotelogger.RemoteLogger;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The interface for the ad provider.
 **/
public interface AdProvider {
    /**
     * Requests an ad for a slot.
     * @param slot the ad slot to be loaded.
     * @param remoteConfig remote config for the SDK.
     * @param types the ad types.
     * @param remoteLogger the remote logger to use.
     * @param locationProvider the location provider.
     * @param internalDigitalServicesAct The digital services act configuration.
     */
    Object provideAd(@NotNull AdPlacement slot, @NotNull RemoteConfig remoteConfig, @NotNull List<? extends AdFormat> types, @NotNull RemoteLogger remoteLogger, @NotNull LocationProvider locationProvider, @Nullable DigitalServiceActConsent internalDigitalServicesAct, @NotNull Continuation<? super AdResponse> continuation);
}

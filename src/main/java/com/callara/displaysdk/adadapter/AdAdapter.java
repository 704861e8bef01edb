/*
 * Defines what an ad adapter does: report its info, load an ad, accept a lifecycle controller and
 * release itself. Loading follows the Kotlin suspend calling style, taking a Continuation and
 * returning Object, and may throw load, render or adapter exceptions. AdAdapterDefaults lets Java
 * callers call loadAd with Kotlin-style default arguments, where a bit mask marks which arguments
 * take their default.
 */
package com.callara.displaysdk.adadapter;

import android.content.Context;

import com.callara.displaysdk.adlifecycle.AdLifecycleController;
import com.callara.displaysdk.coresdkdisplay.components.customerfeedback.CustomerFeedbackPanel;
import com.callara.displaysdk.coresdkdisplay.components.openmeasurement.OpenMeasurementManager;
import com.callara.displaysdk.exception.AdAdapterException;
import com.callara.displaysdk.exception.AdLoadException;
import com.callara.displaysdk.exception.AdRenderException;
import com.callara.displaysdk.model.SASAdInfo;
import com.callara.displaysdk.model.AdModel;
import com.callara.displaysdk.model.SASAdAdapterCustomizationFactories;
import com.callara.displaysdk.model.SdkEnvironment;
import com.callara.displaysdk.remotelogger.RemoteLogger;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * An adapter for managing the display of an ad.
 */
public interface AdAdapter {
    /**
     * Information about this ad adapter
     */
    @NotNull
    SASAdInfo getAdInfo();

    /**
     * Implement to prepare the ad
     */
    @Nullable
    Object loadAd(
            @NotNull Context context,
            @NotNull AdModel adModel,
            @NotNull RemoteLogger logger,
            @NotNull OpenMeasurementManager openMeasurementManager,
            @NotNull CustomerFeedbackPanel customerFeedbackPanel,
            @NotNull SdkEnvironment sdkEnvironment,
            @Nullable SASAdAdapterCustomizationFactories adapterCustomizationFactories,
            @NotNull Continuation<? super Unit> continuation) throws AdLoadException, AdRenderException, AdAdapterException;

    /**
     * Called when the ad lifecycle controller is configured
     */
    void onAdLifecycleConfigured(@NotNull AdLifecycleController adLifecycleController);

    /**
     * Called when it is time to release the adapter
     */
    void onDestroy();

    /**
     * Applies the default arguments of loadAd.
     */
    final class AdAdapterDefaults {
        /**
         * Resets the arguments flagged in mask to their defaults, then calls loadAd on the given
         * adapter. The customization factories are the only argument with a default, and that
         * default is null.
         */
        public static Object loadAdWithDefaults(
                AdAdapter adAdapter,
                Context context,
                AdModel adModel,
                RemoteLogger logger,
                OpenMeasurementManager openMeasurementManager,
                CustomerFeedbackPanel customerFeedbackPanel,
                SdkEnvironment sdkEnvironment,
                SASAdAdapterCustomizationFactories adapterCustomizationFactories,
                Continuation continuation,
                int mask,
                Object marker
        ) throws AdLoadException, AdRenderException, AdAdapterException {
            // A non-null marker rejects the call before loadAd runs.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loadAd");
            }

            // Bit 0x40 is bit 6, which is the seventh loadAd parameter counting from context, the
            // customization factories. A mask of 0x40 replaces any passed factories with null, a
            // mask of 0 keeps them, and other bits change nothing.
            if ((mask & 0x40) != 0) {
                adapterCustomizationFactories = null;
            }

            // All other arguments, including the continuation, reach loadAd as given.
            return adAdapter.loadAd(context, adModel, logger, openMeasurementManager, customerFeedbackPanel, sdkEnvironment, adapterCustomizationFactories, continuation);
        }
    }
}

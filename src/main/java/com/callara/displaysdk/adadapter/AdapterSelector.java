/*
 * Defines how an adapter of a requested class is chosen for a list of ad models. The choice is
 * delivered through a Continuation of AdAdapterSelection, in the Kotlin suspend calling style.
 * AdapterSelectorDefaults fills in the default for the optional customization factories before
 * forwarding to selectAdapter.
 */
package com.callara.displaysdk.adadapter;

import com.callara.displaysdk.coresdkdisplay.components.customerfeedback.CustomerFeedbackPanel;
import com.callara.displaysdk.coresdkdisplay.components.openmeasurement.OpenMeasurementManager;
import com.callara.displaysdk.model.AdModel;
import com.callara.displaysdk.model.SASAdAdapterCustomizationFactories;
import com.callara.displaysdk.model.SdkEnvironment;
import com.callara.displaysdk.remotelogger.RemoteLogger;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Selects the adapter to apply for a list of ad models.
 */
public interface AdapterSelector {

    /**
     * Based on the adapterClass, selects the expected Adapter implementation for the provided list of AdModels.
     */
    <T extends AdAdapter> Object selectAdapter(
            @NotNull Class<T> adapterClass,
            @NotNull List<AdModel> adModels,
            @NotNull RemoteLogger logger,
            @NotNull OpenMeasurementManager openMeasurementManager,
            @NotNull CustomerFeedbackPanel customerFeedbackPanel,
            @NotNull SdkEnvironment sdkEnvironment,
            @Nullable SASAdAdapterCustomizationFactories adapterCustomizationFactories,
            @NotNull Continuation<? super AdAdapterSelection<T>> continuation
    );

    /**
     * Applies the default arguments of selectAdapter.
     */
    final class AdapterSelectorDefaults {
        /**
         * Takes a raw Class and List so that it can stand in for any T. The mask flags which
         * arguments take their default, and marker must be null.
         */
        public static Object selectAdapterWithDefaults(
                AdapterSelector adapterSelector,
                Class adapterClass,
                List adModels,
                RemoteLogger remoteLogger,
                OpenMeasurementManager openMeasurementManager,
                CustomerFeedbackPanel customerFeedbackPanel,
                SdkEnvironment sdkEnvironment,
                SASAdAdapterCustomizationFactories adapterCustomizationFactories,
                Continuation continuation,
                int mask,
                Object marker
        ) {
            // A non-null marker throws before any selection starts.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: selectAdapter");
            }

            // 0x40 flags the seventh parameter counting from adapterClass, the customization
            // factories. A mask of 0x40 sends null, a mask of 0 forwards the given value, and
            // other bits are ignored.
            if ((mask & 0x40) != 0) {
                adapterCustomizationFactories = null;
            }

            // Every other argument is forwarded unchanged.
            return adapterSelector.selectAdapter(adapterClass, adModels, remoteLogger, openMeasurementManager, customerFeedbackPanel, sdkEnvironment, adapterCustomizationFactories, continuation);
        }

    }
}

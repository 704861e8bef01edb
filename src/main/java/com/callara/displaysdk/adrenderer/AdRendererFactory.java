package com.callara.displaysdk.adrenderer;

import com.callara.displaysdk.coresdkdisplay.components.customerfeedback.CustomerFeedbackPanel;
import com.callara.displaysdk.coresdkdisplay.components.openmeasurement.OpenMeasurementManager;
import com.callara.displaysdk.exception.AdLoadException;
import com.callara.displaysdk.model.AdModel;
import com.callara.displaysdk.model.SdkEnvironment;
import com.callara.displaysdk.remotelogger.RemoteLogger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Defines an ad renderer factory.
 */
public interface AdRendererFactory {
    /**
     * Creates an ad renderer.
     * @param model The ad to be rendered.
     * @param remoteLogger The remote logger to be used.
     */
    @NotNull
    AdRenderer createRenderer(@NotNull AdModel model, @NotNull RemoteLogger remoteLogger, @NotNull OpenMeasurementManager openMeasurementManager, @Nullable CustomerFeedbackPanel customerFeedbackPanel, @NotNull RendererConfiguration configuration, @NotNull SdkEnvironment sdkEnvironment) throws AdLoadException;
}

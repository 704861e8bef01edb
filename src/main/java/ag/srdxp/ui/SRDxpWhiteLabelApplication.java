package ag.srdxp.ui;

import ag.srdxp.presentation.SRDxpApplication;

import org.jetbrains.annotations.NotNull;

/**
 * Application contract for apps that supply UI components on top of the presentation layer.
 */
public interface SRDxpWhiteLabelApplication extends SRDxpApplication {

    /**
     * Components using UI elements from the ui package
     */
    @NotNull SRDxpUIComponents getUiComponents();
}

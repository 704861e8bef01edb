package ag.srdxp.ui

import ag.srdxp.presentation.SRDxpApplication

/**
 * Application contract for apps that supply UI components on top of the presentation layer.
 */
interface SRDxpWhiteLabelApplication : SRDxpApplication {
    /**
     * Components using UI elements from the ui package
     */
    val uiComponents: SRDxpUIComponents
}

/*
 * Chooses and builds the renderer for a received ad by trying three ad model factories in a fixed
 * order: inline, then HTML with a VPAID renderer, then VAST. Each attempt turns the generic ad
 * into its model and wraps it in a renderer with the shared logger, measurement manager, optional
 * feedback panel and configuration. A failure anywhere in an attempt moves on to the next one, and
 * an AdLoadException is thrown only when all three fail.
 */
package com.callara.displaysdk.adrenderer

import com.callara.displaysdk.coresdkdisplay.components.customerfeedback.CustomerFeedbackPanel
import com.callara.displaysdk.coresdkdisplay.components.openmeasurement.OpenMeasurementManager
import com.callara.displaysdk.exception.AdLoadException
import com.callara.displaysdk.model.AdModel
import com.callara.displaysdk.model.HtmlAdModel
import com.callara.displaysdk.model.InlineAdModel
import com.callara.displaysdk.model.SdkEnvironment
import com.callara.displaysdk.model.VastAdModel
import com.callara.displaysdk.remotelogger.RemoteLogger

class  AdRendererFactoryImpl: AdRendererFactory  {
    // Tries each ad model in turn; the first one that accepts the ad picks the renderer.
    @Throws(AdLoadException::class)
    override fun createRenderer(
        ad: AdModel,
        remoteLoggerManager: RemoteLogger,
        openMeasurementManager: OpenMeasurementManager,
        customerFeedbackPanel: CustomerFeedbackPanel?,
        rendererConfiguration: RendererConfiguration,
        contextInfo: SdkEnvironment
    ): AdRenderer {
        // Any Exception counts as a rejection, whether a model factory or a renderer constructor
        // throws it. So an ad that parses as inline but whose renderer fails to build is retried
        // as HTML.
        return try {
            val inlineAdModel = InlineAdModel.InlineAdModelFactory.fromAd(ad)
            InlineAdRenderer(
                inlineAdModel,
                remoteLoggerManager,
                openMeasurementManager,
                customerFeedbackPanel,
                rendererConfiguration,
                contextInfo
            )
        } catch (e: Exception) {
            // Only the inline renderer receives contextInfo; this renderer and the VAST one get
            // the other five arguments.
            try {
                val vpaidAdModel = HtmlAdModel.HtmlAdModelFactory.fromAd(ad)
                    VpaidAdRenderer(
                        vpaidAdModel,
                        remoteLoggerManager,
                        openMeasurementManager,
                        customerFeedbackPanel,
                        rendererConfiguration
                    )

            } catch (e: Exception) {
                try {
                    val vastAdModel = VastAdModel.VastAdModelFactory.fromAd(ad)
                    VastAdRenderer(
                        vastAdModel,
                        remoteLoggerManager,
                        openMeasurementManager,
                        customerFeedbackPanel,
                        rendererConfiguration
                    )

                } catch (e: Exception) {
                    // Reached only after every attempt has thrown.
                    throw AdLoadException("The received ad is not valid! Check that your placement is valid and that your SDK is up-to-date.")
                }
            }
        }

    }
}

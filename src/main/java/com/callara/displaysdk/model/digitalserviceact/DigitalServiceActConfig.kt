package com.callara.displaysdk.model.digitalserviceact

/**
 * The DSA transparency information the ad server sent with an ad ("dsa" object of the ad).
 */
data class DigitalServiceActConfig(
    val behalf: String,
    val paid: String,
    val adRender: AdRenderType,
    val pubRender: PubRenderType,
    val transparency: List<DsaTransparency>,
    val rawDsaJson: String
)

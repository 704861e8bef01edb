package com.callara.displaysdk.model.digitalserviceact

import org.json.JSONObject

/**
 * The publisher's EU Digital Services Act settings sent with each ad call as "dsa" (OpenRTB DSA
 * object fields).
 */
data class DigitalServiceActConsent(
    val dsaRequirement: DsaRequirement,
    val pubRender: PubRenderType,
    val transparencyDataMode: TransparencyDataMode
) {
    fun toJson(): JSONObject = JSONObject()
        .put("dsarequired", dsaRequirement.value)
        .put("pubrender", pubRender.value)
        .put("datatopub", transparencyDataMode.value)
}

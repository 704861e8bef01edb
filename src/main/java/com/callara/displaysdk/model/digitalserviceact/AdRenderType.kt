package com.callara.displaysdk.model.digitalserviceact

/**
 * Whether the advertiser renders the DSA transparency information in the creative (OpenRTB DSA
 * "adrender").
 */
enum class AdRenderType(val value: Int) {
    ADVERTISER_WILL_NOT_RENDER(0),
    ADVERTISER_WILL_RENDER(1);

    companion object {
        @JvmStatic
        fun fromValue(value: Int): AdRenderType = values().firstOrNull { it.value == value } ?: ADVERTISER_WILL_NOT_RENDER
    }
}

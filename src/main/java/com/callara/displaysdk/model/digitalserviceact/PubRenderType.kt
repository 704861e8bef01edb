package com.callara.displaysdk.model.digitalserviceact

/**
 * Whether the publisher renders the DSA transparency information (OpenRTB DSA "pubrender").
 */
enum class PubRenderType(val value: Int) {
    PUBLISHER_CANNOT_RENDER(0),
    PUBLISHER_COULD_RENDER(1),
    PUBLISHER_WILL_RENDER(2);

    companion object {
        @JvmStatic
        fun fromValue(value: Int): PubRenderType = values().firstOrNull { it.value == value } ?: PUBLISHER_CANNOT_RENDER
    }
}

package com.callara.displaysdk.coresdkdisplay.vast

/**
 * A resource of a VAST document: a URL or inline content of a given type.
 *
 * @property type the kind of resource.
 * @property content the URL, or the inline content.
 * @property apiFramework the API framework the resource needs, if any.
 * @property browserOptional whether the resource may run outside a browser.
 * @property creativeType the MIME type of the resource, if given.
 */
data class VastResource(
    val type: VastResourceType,
    val content: String,
    val apiFramework: String?,
    val browserOptional: Boolean,
    val creativeType: String?
) {
    enum class VastResourceType {
        STATIC,
        IFRAME,
        HTML,
        JAVASCRIPT
    }
}

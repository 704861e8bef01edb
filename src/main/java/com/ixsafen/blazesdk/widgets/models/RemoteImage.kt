/*
 * Carries an image as a drawable resource id or a URL string.
 */
package com.ixsafen.blazesdk.widgets.models

internal data class RemoteImage(val resourceId: Int?, val resourceUrl: String?)

/*
 * Poster image renditions, with an optional type given as a free-form string.
 */
package com.ixsafen.blazesdk.features.shared.models.ui_shared

internal data class PosterModel(val renditions: List<RenditionsModel>, val type: String?)

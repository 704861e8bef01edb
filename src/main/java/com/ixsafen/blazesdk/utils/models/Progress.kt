/*
 * A plain data implementation of ProgressSource that carries a vertical delta and a progress
 * value.
 */
package com.ixsafen.blazesdk.utils.models

internal data class Progress(override val deltaY: Float, override val progress: Float): ProgressSource

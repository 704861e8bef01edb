/*
 * Wraps the single image url of a stored file.
 */
package com.ixsafen.blazesdk.features.shared.models.ui_shared

internal data class StorageFileModel(val imageUrl: String)

package com.ixsafen.blazesdk.features.shared.models.shared_models

import androidx.annotation.Keep

/**
 * DTO describing a single media rendition.
 */
@Keep
data class RenditionsDto(
    val url: String?,
    val bitRate: Float?,
    val fileSize: Float?,
    val fileType: String?,
    val aspectRatio: String?,
    val aspectRatioDescription: String?
) {
    /**
     * Enum representing the supported file types for renditions.
     */
    @Keep
    enum class FileTypeDto {
        /**
         * Adding an entry needs a matching branch in fromString; the exhaustive when in
         * RenditionFilter will not compile until it maps the new entry too.
         */
        MP4,
        HLS,
        DASH;

        /**
         * Companion object for converting strings to FileType enum values.
         */
        companion object FileTypeLookup {
            /**
             * Converts a string to a FileType enum value.
             * @param value The string representation of the file type.
             * @return The corresponding FileType enum, or null if no match is found.
             */
            fun fromString(value: String?): FileTypeDto? {
                // Uppercasing makes the match case-insensitive, so "hls" and "Hls" both give HLS;
                // null stays null and returns null.
                val processedValue = value?.uppercase()

                return when (processedValue) {
                    "MP4" -> MP4
                    "HLS" -> HLS
                    "DASH" -> DASH
                    else -> null
                }
            }
        }
    }

    /**
     * Gets the file type as an enum value.
     * @return The corresponding FileType enum, or null if the file type is unknown.
     */
    fun getFileTypeEnum(): FileTypeDto? { return FileTypeDto.fromString(this.fileType) }
}

package com.callara.displaysdk.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

/**
 * A utility object for decoding Base64-encoded strings into Bitmap objects.
 *
 * `BitmapDecoder` provides a single method for converting Base64-encoded image data
 * into a [Bitmap].
 *
 * ### Usage:
 * ```
 * val base64String = "iVBORw0KGgoAAA..."
 * val bitmap = BitmapDecoder.decodeBase64ToBitmap(base64String)
 * imageView.setImageBitmap(bitmap)
 * ```
 *
 * **Note:** The method assumes the Base64 string represents valid image data.
 * If the string is malformed or not a valid image format, a [RuntimeException] may be thrown.
 */
object BitmapDecoder {

    /**
     * Decodes a Base64-encoded string into a [Bitmap].
     *
     * This method converts the Base64 string into a byte array, then uses
     * [BitmapFactory.decodeByteArray] to create a [Bitmap].
     *
     * @param base64String The Base64-encoded image data.
     * @return A [Bitmap] representing the decoded image.
     * @throws IllegalArgumentException if the input is not a valid Base64 string.
     * @throws RuntimeException if the decoded data is not a valid image.
     */
    fun decodeBase64ToBitmap(base64String: String): Bitmap {
        // DEFAULT decodes the standard alphabet and accepts line breaks. Malformed input, such as
        // bad padding, throws IllegalArgumentException.
        val decodedBytes = Base64.decode(base64String, Base64.DEFAULT)
        // The whole decoded array is passed, from offset 0 to its full length.
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
    }
}

/*
 * For each distinct URL, builds a Coil request on the prefetcher's image dispatcher and enqueues
 * it on the shared image loader.
 */
package com.ixsafen.blazesdk.prefetch

import android.content.ContextWrapper
import coil.request.ImageRequest

class ImagePrefetchTask(
    private val urls: List<String>,
    private val context: ContextWrapper,
) {

    suspend fun run() {
        for (imageURL in urls.distinct()) {
            // Checked for every URL, so no URL is requested while PlaylistPrefetcher.imageCache is
            // null.
            if (PlaylistPrefetcher.imageCache == null) {
                continue
            }
            val dispatcher = PlaylistPrefetcher.imageDispatcher
            Logger.d(message = "prefetch Image = $imageURL", operation = "handleImageCache")
            safeExecution(logCaughtException = true) {
                val request = ImageRequest.Builder(context)
                    .data(imageURL)
                    .dispatcher(dispatcher)
                    .build()
                // Enqueue does not wait for the image; nothing happens if no loader is available.
                ImageLoaderProvider.getImageLoader()?.enqueue(request)
            }
        }
    }
}

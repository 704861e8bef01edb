/*
 * Pairs an image URL with its imageType string, grouped inside SngData.
 */
package ag.obraria.android.livescore.mvvm.repositories

data class SngImages(val url: String, val imageType: String)

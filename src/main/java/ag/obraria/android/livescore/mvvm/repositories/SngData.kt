/*
 * Holds one list of SngImages, and SngInfoData wraps a list of these.
 */
package ag.obraria.android.livescore.mvvm.repositories

data class SngData(val images: List<SngImages>)

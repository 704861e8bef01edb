/*
 * Top-level wrapper holding a list of SngData, each with its images.
 */
package ag.obraria.android.livescore.mvvm.repositories

data class SngInfoData(val data: List<SngData>)

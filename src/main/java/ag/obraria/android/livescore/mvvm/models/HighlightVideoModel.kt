/*
 * Immutable record for one highlight video: its config URL, title, image and numeric id.
 */
package ag.obraria.android.livescore.mvvm.models

data class HighlightVideoModel(
    val configUrl: String,
    val title: String,
    val image: String,
    val videoId: Int
)

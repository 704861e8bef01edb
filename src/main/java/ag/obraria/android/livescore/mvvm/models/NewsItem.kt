/*
 * News entry whose fields are all nullable; link and both publish fields stay reassignable after
 * construction.
 */
package ag.obraria.android.livescore.mvvm.models

data class NewsItem(
    val title: String?,
    val description: String?,
    var link: String?,
    var published: String?,
    var publishedFormatted: String?,
    val image: String?,
)

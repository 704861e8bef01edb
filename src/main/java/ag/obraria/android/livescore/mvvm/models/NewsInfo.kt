/*
 * Holds one videos URL; as a plain class, equality is by reference.
 */
package ag.obraria.android.livescore.mvvm.models

class NewsInfo(
    val videosUrl: String
)

/*
 * Represents a news list as loaded items, an error message, or a loading flag.
 */
package ag.obraria.android.livescore.mvvm.models

sealed class NewsListResult {
    data class Ready(var content: List<NewsItem>) : NewsListResult()
    data class Error(var errorMsg: String) : NewsListResult()
    data class Loading(var loading: Boolean) : NewsListResult()
}

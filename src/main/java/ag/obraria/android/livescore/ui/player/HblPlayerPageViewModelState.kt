package ag.obraria.android.livescore.ui.player

import ag.srdxp.domain.page.entity.Page

/**
 * ViewModel state holder for the player page
 * @param isLoading True when loading in progress, false otherwise
 * @param page Represents the loaded page
 * @param throwable Error, if present
 */
public data class HblPlayerPageViewModelState(
  public val isLoading: Boolean = false,
  public val page: Page? = null,
  public val throwable: Throwable? = null,
) {
  /**
   * A loaded page takes priority over a throwable when both are set.
   */
  public fun toState(): PlayerState {
    // Init only while loading with neither a page nor an error yet.
    if (isLoading && page == null && throwable == null) {
      return PlayerState.Init
    }
    if (page != null) {
      return if (page.loadAsWebView) {
        // A web-view page cannot load without a raw slug, so it becomes an error.
        if (page.content.slug.rawSlug != null) {
          PlayerState.WebContent(isLoading = isLoading)
        } else {
          PlayerState.Error("Slug is empty", isLoading = isLoading)
        }
      } else {
        PlayerState.HasContent(page.title, page.content, isLoading = isLoading)
      }
    } else {
      throwable?.let { error ->
        return PlayerState.Error(errorMessage = error.message ?: "", isLoading = isLoading)
      }
    }

    // Reached when neither a page nor a throwable is set. Loading is forced to false here.
    return PlayerState.Error("unknown error", isLoading = false)
  }
}

/*
 * Lists what the player screen can show: a web view, titled content, an error message, or the
 * initial state, each carrying a loading flag.
 */
package ag.obraria.android.livescore.ui.player

import ag.srdxp.domain.content.Content

public sealed interface PlayerState {
  public val isLoading: Boolean

  public data class WebContent(
    public override val isLoading: Boolean,
  ) : PlayerState

  public data class HasContent(
    public val title: String,
    public val content: Content,
    public override val isLoading: Boolean,
  ) : PlayerState

  public data class Error(
    public val errorMessage: String,
    public override val isLoading: Boolean,
  ) : PlayerState

  /**
   * Always reports loading, because it stands for the state before any page or error exists.
   */
  public data object Init : PlayerState {
    public override val isLoading: Boolean = true
  }
}

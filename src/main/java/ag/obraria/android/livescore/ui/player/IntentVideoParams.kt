package ag.obraria.android.livescore.ui.player

/**
 * @property videoId is the id of the current video
 * @property isFree is the flag that denotes if the video is free
 */
public data class IntentVideoParams(
  public val videoConfigUrl: String,
  public val videoId: Int,
  public val title: String,
  public val isFree: Boolean,
)

/*
 * Starts the player activity in one of two modes, by slug or by video details, passing the inputs
 * as intent extras under string keys.
 */
package ag.obraria.android.livescore.ui.player

import android.content.Context
import android.content.Intent

public object PlayerCreateHelper {
  public fun launchWithSlug(context: Context, slug: String) {
    val intent = Intent(context, HblPlayerActivity::class.java)
    intent.putExtra("slug", slug)
    context.startActivity(intent)
  }

  public fun launchWithVideo(
    context: Context,
    videoConfigUrl: String,
    videoId: Int,
    isFree: Boolean,
    title: String,
  ) {
    val intent = Intent(context, HblPlayerActivity::class.java)
    // The activity must read these extras back under the same keys, using the Int and Boolean
    // getters for videoId and isFree.
    intent.run {
      putExtra("videoConfigUrl", videoConfigUrl)
      putExtra("videoId", videoId)
      putExtra("title", title)
      putExtra("isFree", isFree)
    }

    context.startActivity(intent)
  }
}

/*
 * Builds the watermark view for a player. It picks a corner layout from the position and inflates
 * it using the parent's layout params without attaching it. If a URL is set, Picasso loads the
 * image asynchronously into the layout's watermark_img ImageView.
 */
package ag.obraria.avvplayer.player.watermark

import ag.obraria.avvplayer.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.squareup.picasso.Picasso

class WatermarkViewFactory : WatermarkProvider {

  private fun getLayoutFromPosition(position: Watermark.Position): Int {
    return when (position) {
      Watermark.Position.BottomLeft -> R.layout.watermark_bottom_left
      Watermark.Position.BottomRight -> R.layout.watermark_bottom_right
      Watermark.Position.TopLeft -> R.layout.watermark_top_left
      Watermark.Position.TopRight -> R.layout.watermark_top_right
    }
  }

  override fun createWatermarkView(
    context: Context,
    parent: ViewGroup,
    watermark: Watermark
  ): View {
    // With attachToRoot false, the inflated root itself is returned, and the caller must add it to
    // a parent.
    val watermarkView = LayoutInflater.from(context)
      .inflate(getLayoutFromPosition(watermark.position), parent, false)

    // An empty URL skips loading and leaves the ImageView untouched.
    if (watermark.imageUrl.isNotEmpty()) {
      Picasso.get().load(watermark.imageUrl).into(watermarkView.findViewById<ImageView>(R.id.watermark_img))
    }

    return watermarkView
  }
}

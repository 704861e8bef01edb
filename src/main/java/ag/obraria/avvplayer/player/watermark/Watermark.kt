/*
 * Holds the watermark settings: an on/off flag, an image URL and a screen corner. Instances can
 * only be made through Builder, whose defaults are disabled, an empty URL and BottomRight.
 * Position maps the two-letter codes found in config onto those corners.
 */
package ag.obraria.avvplayer.player.watermark

import ag.obraria.avvplayer.config.Config

class Watermark private constructor(
  var isEnabled: Boolean,
  var imageUrl: String,
  var position: Position
) : Config<Watermark> {
  class Builder {
    private var enabled: Boolean = false
    private var imageUrl: String = ""
    private var position: Position = Position.BottomRight

    fun withEnabled(enabled: Boolean): Builder {
      this.enabled = enabled
      return this
    }

    fun withImageUrl(imageUrl: String): Builder {
      this.imageUrl = imageUrl
      return this
    }

    fun withPosition(expectedPosition: Position): Builder {
      this.position = expectedPosition
      return this
    }

    fun build(): Watermark {
      return Watermark(
        enabled,
        imageUrl,
        position
      )
    }
  }

  enum class Position {
    BottomRight,
    TopRight,
    BottomLeft,
    TopLeft;

    companion object {
      private const val BOTTOM_RIGHT: String = "BR"
      private const val BOTTOM_LEFT: String = "BL"
      private const val TOP_RIGHT: String = "TR"
      private const val TOP_LEFT: String = "TL"

      /**
       * Matching is exact and case-sensitive, and any unrecognised code falls back to BottomRight,
       * so "tl" in lower case gives BottomRight, not TopLeft.
       */
      fun fromCode(code: String): Position {
        return when (code) {
          BOTTOM_RIGHT -> BottomRight
          BOTTOM_LEFT -> BottomLeft
          TOP_RIGHT -> TopRight
          TOP_LEFT -> TopLeft
          else -> BottomRight
        }
      }
    }
  }
}

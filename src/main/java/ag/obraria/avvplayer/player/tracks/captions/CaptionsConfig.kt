package ag.obraria.avvplayer.player.tracks.captions

import ag.obraria.avvplayer.config.Config

/**
 * Config which supports captions (along with the current embedded caption)
 *  enabled is a boolean to enable or disable the captions or not
 *  type is the type of captions, eg: VTT, SRT
 *  captionList is the collection of tracks, containing a language, label and url.
 *
 *  Sample:
 *  {
 *      captions: {
 *          enabled: true,
 *          type: vtt,
 *          url: [
 *              {
 *                  language: 'en',
 *                  label: 'English',
 *                  url: 'caption_encoded_and_padded.vtt?token=',
 *              },
 *          ],
 *      },
 *  }
 */
class CaptionsConfig private constructor(
    var enabled: Boolean,
    var type: CaptionType,
    var captionList: List<CaptionTrack>
) : Config<CaptionsConfig> {

    class Builder {

        /**
         * Without setters, a built config is disabled, has type UNKNOWN and has no captions.
         */
        private var enabled = false
        private var type = CaptionType.UNKNOWN
        private var captionList = arrayListOf<CaptionTrack>()

        fun setEnabled(enabled: Boolean) = apply {
            this.enabled = enabled
        }

        fun setType(type: CaptionType) = apply {
            this.type = type
        }

        fun setTypeName(typeString: String) = apply {
            this.type = CaptionType.fromKey(typeString)
        }

        /**
         * Captions keep insertion order. Duplicates are not checked.
         */
        fun addCaption(
            language: String,
            label: String,
            url: String
        ) = apply {
            captionList.add(
                CaptionTrack(
                    language,
                    label,
                    url
                )
            )
        }

        /**
         * The config receives this builder's own list, so later addCaption calls on the same
         * builder also appear in it.
         */
        fun build(): CaptionsConfig {
            return CaptionsConfig(
                enabled,
                type,
                captionList
            )
        }
    }
}

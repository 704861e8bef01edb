package ag.obraria.avvplayer.player.tracks.captions

/**
 * A basic track of external captions to be used for the player.
 *  language is the language shortcode if available, eg: 'en'
 *  label is the label which could be displayed to the user eg: 'English'
 *  url is the location of the captions on the internet
 */
class CaptionTrack(
    val language: String,
    val label: String,
    val url: String
)

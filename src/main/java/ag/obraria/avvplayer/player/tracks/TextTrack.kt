/*
 * Subtitle language entry; the filter also uses it for the leading Off choice with an empty
 * language id.
 */
package ag.obraria.avvplayer.player.tracks

class TextTrack(
    name: String,
    isSupported: Boolean,
    languageId: String
) : LanguageTrack(name, isSupported, languageId)

/*
 * Audio language entry that adds nothing to LanguageTrack beyond its own type.
 */
package ag.obraria.avvplayer.player.tracks

class AudioTrack(
    name: String,
    isSupported: Boolean,
    languageId: String
) : LanguageTrack(name, isSupported, languageId)

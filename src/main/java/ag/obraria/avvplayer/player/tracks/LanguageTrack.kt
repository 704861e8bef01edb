/*
 * Base for entries chosen by language; it keeps the language id next to the shared name, support
 * flag and selection state.
 */
package ag.obraria.avvplayer.player.tracks

abstract class LanguageTrack(name: String, isSupported: Boolean, val languageId: String) :
    Track(name, isSupported) {

    override fun toString(): String {
        // An empty id, as on the filter's Off subtitle entry, prints as off.
        val languageId = "language: ${languageId.ifEmpty { "off" }}"
        val selected = "selected: ${isSelected}"

        return languageId + ", " + selected +  "\n"
    }
}

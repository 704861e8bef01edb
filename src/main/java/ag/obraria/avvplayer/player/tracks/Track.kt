/*
 * Common base for menu entries: a display name, a support flag and a mutable selection mark.
 */
package ag.obraria.avvplayer.player.tracks

open class Track(val name: String, val isSupported: Boolean) {
    /**
     * Starts false; the filter sets it after construction.
     */
    var isSelected = false
}

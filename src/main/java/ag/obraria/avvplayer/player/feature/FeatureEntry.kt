/*
 * Pairs one feature type with a mutable flag for whether access is granted; access is granted
 * unless stated otherwise.
 */
package ag.obraria.avvplayer.player.feature

class FeatureEntry(
    val type: FeatureType,
    var accessGranted: Boolean = true
)

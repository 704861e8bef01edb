package ag.obraria.avvplayer.player.controls.listeners

/**
 * Common supertype of the listeners that the player's control views forward user input to.
 */
interface BaseControlListener

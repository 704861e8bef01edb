/*
 * Config hooks subclass that inherits every ConfigHooks behaviour unchanged.
 */
package ag.obraria.android.livescore.ui.player

import ag.obraria.avvplayer.config.ConfigHooks

class HblPlayerConfigHooks : ConfigHooks()

/*
 * Holds process-wide player options through one shared instance: log flags, a replaceable time
 * source read by systemTime, and setup hooks that pass a Context on to Picasso and to playback
 * position preferences.
 */
package ag.obraria.avvplayer.player.settings

import ag.obraria.avvplayer.player.licencing.AVVLicence
import ag.obraria.avvplayer.util.LocaleInfo
import ag.obraria.avvplayer.util.SystemClock
import android.content.Context
import com.squareup.picasso.Picasso

/**
 * Global settings for AVVPlayer library
 *
 * Use this to activate licence and use player's logs.
 */
class PlayerSettings {

    var showLogs = false
    var showProgressLogs = false
    var printlnLogs = false

    /**
     * systemTime asks this object on every read, so replacing it changes the time source at once.
     */
    var system: LocaleInfo = SystemClock()

    fun activateLicence(licence: AVVLicence) {
        licence.checkLicence()
    }

    val systemTime: Long
        get() = system.getTimestamp()

    fun setLogs(showLogs: Boolean, showProgressLogs: Boolean) {
        this.showLogs = showLogs
        this.showProgressLogs = showProgressLogs
    }

    fun enableAllLogs() {
        this.showLogs = true
        this.showProgressLogs = true
        this.printlnLogs = true
    }

    private var initializedPicasso = false

    /**
     * The flag keeps this from installing the Picasso singleton twice, which Picasso would reject
     * with an exception.
     */
    fun initPicasso(context: Context) {
        if (initializedPicasso) return

        Picasso.setSingletonInstance(Picasso.Builder(context).build())

        initializedPicasso = true
    }

    fun configurePlaybackOptions(context: Context) {
        ag.obraria.avvplayer.player.playbackoptions.PlayPositionPrefs.initialize(context)
    }

    companion object {

        @JvmField
        val instance = PlayerSettings()

        @JvmStatic
        fun getInstance(): PlayerSettings = instance
    }
}

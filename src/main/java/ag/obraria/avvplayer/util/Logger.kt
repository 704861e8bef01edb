/*
 * Every log call passes one gate: nothing is written unless PlayerSettings.instance.showLogs is
 * on, and progress calls also need showProgressLogs. With printlnLogs set, lines go to stdout.
 * Otherwise they go to android.util.Log at the calling method's level, tagged with the category
 * followed by the caller's tag.
 */
package ag.obraria.avvplayer.util

import ag.obraria.avvplayer.player.settings.PlayerSettings
import android.util.Log

class Logger {
    companion object {
        private const val tag = "AVVLog"
        private const val progressTag = "AVVProgressLog"

        private fun log(tag: String, message: String, logTag: String, write: (String, String) -> Int) {
            if (PlayerSettings.instance.showLogs) {
                if (PlayerSettings.instance.printlnLogs) {
                    // Qualified because the parameter tag shadows the companion constant; on stdout, progress
                    // lines carry "AVVLog" and not progressTag.
                    println("${Logger.tag}: $tag --> $message")
                } else {
                    // For caller tag Player, the Log tag becomes "AVVLog: Player", with the
                    // message passed separately.
                    write("$logTag: $tag", message)
                }
            }
        }

        fun debug(tag: String, message: String) = log(tag, message, Logger.tag, Log::d)

        fun progress(tag: String, message: String) {
            // Checked before log, so with progress logs off nothing is printed even when showLogs
            // is on.
            if (PlayerSettings.instance.showProgressLogs) log(tag, message, progressTag, Log::d)
        }

        fun error(tag: String, message: String) = log(tag, message, Logger.tag, Log::e)

        fun info(tag: String, message: String) = log(tag, message, Logger.tag, Log::i)

        fun verbose(tag: String, message: String) = log(tag, message, Logger.tag, Log::v)

        fun warning(tag: String, message: String) = log(tag, message, Logger.tag, Log::w)
    }
}

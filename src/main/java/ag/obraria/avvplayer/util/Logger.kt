package ag.obraria.avvplayer.util

import ag.obraria.avvplayer.player.settings.PlayerSettings
import android.util.Log

/**
 * showLogs gates every level. printlnLogs sends output to stdout, where the level is lost.
 */
class Logger {
    companion object {
        private const val tag = "AVVLog"
        private const val progressTag = "AVVProgressLog"

        fun debug(tag: String, message: String) {
            if (PlayerSettings.instance.showLogs) {
                if (PlayerSettings.instance.printlnLogs) {
                    // Qualified because the parameter tag shadows the companion constant.
                    println("${Logger.tag}: $tag --> $message")
                } else {
                    Log.d("${Logger.tag}: $tag", message)
                }
            }
        }

        fun progress(tag: String, message: String) {
            // Progress output needs both flags.
            if (PlayerSettings.instance.showLogs && PlayerSettings.instance.showProgressLogs) {
                if (PlayerSettings.instance.printlnLogs) {
                    // On stdout, progress lines carry "AVVLog" and not progressTag.
                    println("${Logger.tag}: $tag --> $message")
                } else {
                    Log.d("$progressTag: $tag", message)
                }
            }
        }

        fun error(tag: String, message: String) {
            if (PlayerSettings.instance.showLogs) {
                if (PlayerSettings.instance.printlnLogs) {
                    println("${Logger.tag}: $tag --> $message")
                } else {
                    Log.e("${Logger.tag}: $tag", message)
                }
            }
        }

        fun info(tag: String, message: String) {
            if (PlayerSettings.instance.showLogs) {
                if (PlayerSettings.instance.printlnLogs) {
                    println("${Logger.tag}: $tag --> $message")
                } else {
                    Log.i("${Logger.tag}: $tag", message)
                }
            }
        }

        fun verbose(tag: String, message: String) {
            if (PlayerSettings.instance.showLogs) {
                if (PlayerSettings.instance.printlnLogs) {
                    println("${Logger.tag}: $tag --> $message")
                } else {
                    Log.v("${Logger.tag}: $tag", message)
                }
            }
        }

        fun warning(tag: String, message: String) {
            if (PlayerSettings.instance.showLogs) {
                if (PlayerSettings.instance.printlnLogs) {
                    println("${Logger.tag}: $tag --> $message")
                } else {
                    Log.w("${Logger.tag}: $tag", message)
                }
            }
        }
    }
}

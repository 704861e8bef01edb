package ag.obraria.avvplayer.util

import ag.obraria.avvplayer.player.settings.PlayerSettings
import android.util.Log

/**
 * showLogs gates every level. printlnLogs sends output to stdout, where the level is lost.
 */
class Logger2 {
    companion object {
        private const val tag = "AVVLog"
        private const val progressTag = "AVVProgressLog"

        fun debug(tag: String, message: String) {
            if (PlayerSettings.instance.showLogs) {
                if (PlayerSettings.instance.printlnLogs) {
                    // Qualified because the parameter tag shadows the companion constant.
                    println("${Logger2.tag}: $tag --> $message")
                } else {
                    Log.d("${Logger2.tag}: $tag", message)
                }
            }
        }

        fun progress(tag: String, message: String) {
            // Progress output needs both flags.
            if (PlayerSettings.instance.showLogs && PlayerSettings.instance.showProgressLogs) {
                if (PlayerSettings.instance.printlnLogs) {
                    // On stdout, progress lines carry "AVVLog" and not progressTag.
                    println("${Logger2.tag}: $tag --> $message")
                } else {
                    Log.d("$progressTag: $tag", message)
                }
            }
        }

        fun error(tag: String, message: String) {
            if (PlayerSettings.instance.showLogs) {
                if (PlayerSettings.instance.printlnLogs) {
                    println("${Logger2.tag}: $tag --> $message")
                } else {
                    Log.e("${Logger2.tag}: $tag", message)
                }
            }
        }

        fun info(tag: String, message: String) {
            if (PlayerSettings.instance.showLogs) {
                if (PlayerSettings.instance.printlnLogs) {
                    println("${Logger2.tag}: $tag --> $message")
                } else {
                    Log.i("${Logger2.tag}: $tag", message)
                }
            }
        }

        fun verbose(tag: String, message: String) {
            if (PlayerSettings.instance.showLogs) {
                if (PlayerSettings.instance.printlnLogs) {
                    println("${Logger2.tag}: $tag --> $message")
                } else {
                    Log.v("${Logger2.tag}: $tag", message)
                }
            }
        }

        fun warning(tag: String, message: String) {
            if (PlayerSettings.instance.showLogs) {
                if (PlayerSettings.instance.printlnLogs) {
                    println("${Logger2.tag}: $tag --> $message")
                } else {
                    Log.w("${Logger2.tag}: $tag", message)
                }
            }
        }
    }
}

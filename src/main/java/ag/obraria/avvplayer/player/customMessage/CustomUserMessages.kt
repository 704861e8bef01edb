/*
 * Holds user-facing messages keyed by string, built through Builder and looked up by exact key or
 * by numeric error code.
 */
package ag.obraria.avvplayer.player.customMessage

import ag.obraria.avvplayer.config.Config
import java.util.LinkedHashMap

class CustomUserMessages private constructor(
    private val messageMap: MutableMap<String, String>,
) : Config<CustomUserMessages> {

    fun putMessage(key: String, value: String): CustomUserMessages =
        apply { messageMap[key] = value }

    fun getErrorMessage(errorCode: Int): String? {
        // Pads one- and two-digit codes to three digits
        val codeString = when (errorCode.toString().length) {
            1 -> "00$errorCode"
            2 -> "0$errorCode"
            else -> "$errorCode"
        }

        // Takes the first key in insertion order that contains, case-sensitively, e.g. "error007",
        // so a key like "myerror0071" also matches.
        val code = messageMap.keys.firstOrNull { it.contains("error$codeString", false) }
        return code?.let { getMessage(it) }
    }

    fun getMessage(key: String): String? = messageMap[key]

    fun getMessageOrDefault(key: String, fallback: String): String =
        messageMap[key] ?: fallback

    class Builder {
        private val messageMap: MutableMap<String, String> = LinkedHashMap()

        fun addMessage(key: String, value: String): Builder {
            messageMap[key] = value
            return this
        }

        /**
         * The instance uses the builder's own map, so later addMessage calls on this builder also
         * change it.
         */
        fun build(): CustomUserMessages = CustomUserMessages(messageMap)
    }
}

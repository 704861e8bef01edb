/*
 * Appends a string to a builder and returns the builder's whole accumulated text.
 */
package ag.obraria.avvplayer.task.http

object StringBuilderUtil {

    @JvmStatic
    fun append(builder: StringBuilder, string: String, errorHandling: String): String {
        builder.append(string)
        return builder.toString()
    }
}

/*
 * Opens a link through an ACTION_VIEW intent after stripping one query parameter from it, and
 * shows a toast if the activity cannot be started. removeQueryParameterRegex collapses repeated
 * separators, removes the parameter, tidies leftover separators, then recurses into URLs embedded
 * in body, text or link parameters.
 */
package ag.obraria.android.livescore.utils

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.core.net.toUri
import obraria.android.R

object NewsShareHelper {
    fun openUrl(ctx: Context, url: String) {
        try {
            ctx.startActivity(
                Intent(
                    Intent.ACTION_VIEW, removeQueryParameterRegex(url, "mobile").toUri()
                )
            )
        } catch (_: Exception) {
            Toast.makeText(
                ctx,
                ctx.getString(R.string.open_url_error),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    fun removeQueryParameterRegex(uriString: String, paramToRemove: String = "mobile") : String {
        var result = uriString

        // First handle multiple question marks
        result = result.replace(Regex("""\?{2,}"""), "?")

        // Then handle multiple ampersands
        result = result.replace(Regex("""&{2,}"""), "&")

        val paramRegex = """([?&])$paramToRemove(=[^&]*)?(?=&|$)""".toRegex()
        result = result.replace(paramRegex, "$1")

        // Example: a?mobile=1&x=2 becomes a?&x=2 after the removal, and this step turns it into
        // a?x=2.
        result = result.replace(Regex("""\?&"""), "?")
        // Drops separators left at the end, so a?mobile becomes a.
        result = result.replace(Regex("""[?&]+$"""), "")

        // Group 3 takes an http or https URL up to the next &, so anything after an & in the
        // nested URL stays outside the match.
        val urlParamRegex = """([?&](body|text|link)=)(https?://[^&]+\??[^&]*)""".toRegex()

        // Process URLs nested in body/text/link parameters recursively
        result = urlParamRegex.replace(result) { matchResult ->
            val prefix = matchResult.groups[1]?.value ?: ""
            val url = matchResult.groups[3]?.value ?: ""

            // Recursion ends because each nested URL is a strict substring of the string that held
            // it.
            prefix + removeQueryParameterRegex(url, paramToRemove)
        }

        return result
    }
}

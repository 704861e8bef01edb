package ag.obraria.android.livescore.ui.playerdetails

import android.content.Intent
import android.net.Uri

/**
 * Reads the deep link a details screen was opened with.
 */
object BuilderLabelHelper {

    /**
     * The intent's data URI (the deep link), or null when the screen was started without one.
     */
    fun extractUri(intent: Intent?): Uri? = intent?.data
}

/*
 * Closes two nested composer nodes in a row, then reports whether a composition trace is running.
 */
package ag.obraria.android.livescore.notifications.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class NodeEndingHelper {
    public static boolean endNodesAndCheckTrace(Composer composer) {
        composer.endNode();
        composer.endNode();
        return ComposerKt.isTraceInProgress();
    }
}

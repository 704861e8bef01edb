/*
 * Closes a replace group and then its enclosing node on the composer, and reports whether a trace
 * is running.
 */
package ag.obraria.android.livescore.ui.matchdetails.lineups;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class ReplaceGroupEndKt {
    public static boolean endGroupAndCheckTrace(Composer composer) {
        // The replace group is ended before the node, so the caller must have opened it inside
        // that node.
        composer.endReplaceGroup();
        composer.endNode();
        return ComposerKt.isTraceInProgress();
    }
}

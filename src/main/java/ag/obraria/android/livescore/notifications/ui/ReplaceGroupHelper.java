/*
 * Opens and at once closes a replace group under the given key, leaving the group empty.
 */
package ag.obraria.android.livescore.notifications.ui;

import androidx.compose.runtime.Composer;

import kotlin.p0;

public final class ReplaceGroupHelper {
    public static p0 replaceGroupScope(Composer composer, int key) {
        composer.startReplaceGroup(key);
        composer.endReplaceGroup();
        return new p0(0);
    }
}

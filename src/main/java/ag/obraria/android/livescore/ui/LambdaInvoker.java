/*
 * Runs a composable content lambda with the composer and change flags, then reports whether a
 * composition trace is active.
 */
package ag.obraria.android.livescore.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

public final class LambdaInvoker {
    public static boolean invokeAndCheckTrace(int changed, Function2 content, Composer composer) {
        content.invoke(composer, changed);
        return ComposerKt.isTraceInProgress();
    }
}

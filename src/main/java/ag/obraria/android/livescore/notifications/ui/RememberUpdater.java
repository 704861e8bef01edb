/*
 * Stores one value in the composer's remembered slot, then queues an apply block with a second
 * value.
 */
package ag.obraria.android.livescore.notifications.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class RememberUpdater {
    public static void rememberAndApply(int rememberedValue, Composer composer, int value, Function2 block) {
        composer.updateRememberedValue(rememberedValue);
        composer.apply(value, block);
    }
}

/*
 * Extends BroadcastReceiver, but onReceive has an empty body, so any delivered intent, or a null
 * context or intent, has no effect.
 */
package ag.srdxp.ui.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public class SRDxpBroadcastReceiver extends BroadcastReceiver {
    public static final int $stable = 0;

    @Override
    public void onReceive(@Nullable Context context, @Nullable Intent intent) {
    }
}

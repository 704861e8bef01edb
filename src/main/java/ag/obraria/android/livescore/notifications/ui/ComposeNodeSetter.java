/*
 * Applies a layout node's measure policy and its resolved composition locals through the given
 * composers, then hands back the composite-key-hash setter for the caller to apply.
 */
package ag.obraria.android.livescore.notifications.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function2;

public final class ComposeNodeSetter {
    public static Function2 applyNodeSettings(ComposeUiNode.Companion companion, Composer composer, MeasurePolicy measurePolicy, Composer localsComposer, CompositionLocalMap localMap) {
        Updater.set_impl_2(composer, measurePolicy, companion.getSetMeasurePolicy());
        Updater.set_impl_2(localsComposer, localMap, companion.getSetResolvedCompositionLocals());
        // Returned, not applied here, so the caller still has to use it.
        return companion.getSetCompositeKeyHash();
    }
}

package ag.obraria.android.livescore.ui.common;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ComposeNodes {
    /**
     * Invokes the content with the changed flags and then ends the node. The caller must have
     * started the node first.
     */
    public static void emitNode(int changed, Function2 function, Composer composer) {
        function.invoke(composer, Integer.valueOf(changed));
        composer.endNode();
    }
}

/*
 * Adapts LivescoreModule.mapString to a Kotlin Function1; a non-String argument fails the cast
 * with ClassCastException.
 */
package ag.obraria.android.livescore.injection.modules;

import kotlin.jvm.functions.Function1;

public final class ModuleStringFunction implements Function1 {
    public ModuleStringFunction() {}

    @Override
    public final Object invoke(Object o) {
        return LivescoreModule.mapString((String) o);
    }

    public ModuleStringFunction(int i) {}
}

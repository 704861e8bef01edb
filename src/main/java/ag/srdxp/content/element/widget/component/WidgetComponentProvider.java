/*
 * Supplies, as a Kotlin no-argument function, whatever
 * DefaultWidgetComponentKt.defaultWidgetComponent returns, calling it on each invoke.
 */
package ag.srdxp.content.element.widget.component;

import kotlin.jvm.functions.Function0;

public final class WidgetComponentProvider implements Function0 {
    @Override
    public final Object invoke() {
        return DefaultWidgetComponentKt.defaultWidgetComponent();
    }
}

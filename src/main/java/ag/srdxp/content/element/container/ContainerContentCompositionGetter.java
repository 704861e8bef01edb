/*
 * A no-argument function whose invoke calls
 * SRDxpContainerContentCompositionKt.defaultContainerComposition on every call and returns its
 * result; the int constructor ignores its argument.
 */
package ag.srdxp.content.element.container;

import kotlin.jvm.functions.Function0;

public final class ContainerContentCompositionGetter implements Function0 {
    public ContainerContentCompositionGetter() {
    }

    @Override
    public final Object invoke() {
        return SRDxpContainerContentCompositionKt.defaultContainerComposition();
    }

    public ContainerContentCompositionGetter(int i) {
    }
}

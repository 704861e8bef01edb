/*
 * Provides the news list composition lazily, as a no-argument Kotlin function.
 */
package ag.srdxp.content.element.list;

import kotlin.jvm.functions.Function0;

public final class NewsListContentCompositionProvider implements Function0 {
    public NewsListContentCompositionProvider() {
    }

    @Override
    public final Object invoke() {
        // Returns a freshly built news list composition on each call.
        return SRDxpListContentCompositionKt.newsListContentComposition();
    }

    public NewsListContentCompositionProvider(int unused) {
    }
}

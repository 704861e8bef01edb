/*
 * Provides the video list composition lazily, as a no-argument Kotlin function.
 */
package ag.srdxp.content.element.list;

import kotlin.jvm.functions.Function0;

public final class VideoListContentCompositionProvider implements Function0 {
    public VideoListContentCompositionProvider() {
    }

    @Override
    public final Object invoke() {
        // Returns a freshly built video list composition on each call.
        return SRDxpListContentCompositionKt.videoListContentComposition();
    }

    public VideoListContentCompositionProvider(int unused) {
    }
}

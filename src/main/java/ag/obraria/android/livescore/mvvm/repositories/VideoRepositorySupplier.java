/*
 * A stateless no-argument callback whose every call delegates to VideoRepositoryImpl.
 */
package ag.obraria.android.livescore.mvvm.repositories;

import kotlin.jvm.functions.Function0;

// Exposes VideoRepositoryImpl.unitResult() as a Function0.
public final class VideoRepositorySupplier implements Function0 {
    public VideoRepositorySupplier() {}

    @Override
    public final Object invoke() { return VideoRepositoryImpl.unitResult(); }

    /**
     * The int parameter is ignored, so both constructors build identical instances.
     */
    public VideoRepositorySupplier(int i) {}

}

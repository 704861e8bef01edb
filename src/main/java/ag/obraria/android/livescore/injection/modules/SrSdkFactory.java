/*
 * Supplies the SRSDK instance from LivescoreModule.provideSRSDK and refuses a null result. The
 * typed getSrSdk also goes through the static provideSrSdk, unlike the getters of the other
 * module-only factories here, so every route applies the null check.
 */
package ag.obraria.android.livescore.injection.modules;

import obraria.sdk.SRSDK;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.ScopeMetadata;

@dagger.internal.QualifierMetadata
@dagger.internal.DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class SrSdkFactory implements Factory {
    private final LivescoreModule module;

    public SrSdkFactory(LivescoreModule livescoreModule) {
        this.module = livescoreModule;
    }

    public static SrSdkFactory create(LivescoreModule livescoreModule) {
        return new SrSdkFactory(livescoreModule);
    }

    public static SRSDK provideSrSdk(LivescoreModule livescoreModule) {
        SRSDK srsdk = livescoreModule.provideSRSDK();
        // Throws NullPointerException when the module returns null, so a missing SDK fails as soon
        // as it is requested.
        Preconditions.checkNotNullFromProvides(srsdk);
        return srsdk;
    }

    public SRSDK getSrSdk() {
        return provideSrSdk(this.module);
    }

    @Override // javax.inject.Provider
    public Object get() {
        return provideSrSdk(this.module);
    }
}

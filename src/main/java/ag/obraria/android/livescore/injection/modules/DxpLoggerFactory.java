/*
 * Supplies the SRDxpLogger built by LivescoreModule.provideSRDxpLogger. The static provider, the
 * typed getter and Provider.get() each call that module method once per invocation. Because
 * Factory is implemented without a type argument, get() yields Object rather than SRDxpLogger.
 */
package ag.obraria.android.livescore.injection.modules;

import ag.srdxp.core.util.SRDxpLogger;
import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;

@dagger.internal.QualifierMetadata
@dagger.internal.DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class DxpLoggerFactory implements Factory {
    private final LivescoreModule module;

    public DxpLoggerFactory(LivescoreModule livescoreModule) {
        this.module = livescoreModule;
    }

    public static DxpLoggerFactory create(LivescoreModule livescoreModule) {
        return new DxpLoggerFactory(livescoreModule);
    }

    public static SRDxpLogger provideDxpLogger(LivescoreModule livescoreModule) {
        return livescoreModule.provideSRDxpLogger();
    }

    public SRDxpLogger getDxpLogger() {
        return this.module.provideSRDxpLogger();
    }

    @Override // javax.inject.Provider
    public Object get() {
        return provideDxpLogger(this.module);
    }
}

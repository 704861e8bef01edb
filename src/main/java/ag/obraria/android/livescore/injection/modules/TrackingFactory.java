/*
 * Supplies the FirebaseTrackingProvider returned by LivescoreModule.provideTrackingEvents. The
 * static provideTracking, the typed getTracking and Provider.get() each make that call again, with
 * no caching or null check. The module method is named provideTrackingEvents, while the static
 * method here is provideTracking.
 */
package ag.obraria.android.livescore.injection.modules;

import ag.obraria.android.livescore.tracking.FirebaseTrackingProvider;
import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;

@dagger.internal.QualifierMetadata
@dagger.internal.DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class TrackingFactory implements Factory {
    private final LivescoreModule module;

    public TrackingFactory(LivescoreModule livescoreModule) {
        this.module = livescoreModule;
    }

    public static TrackingFactory create(LivescoreModule livescoreModule) {
        return new TrackingFactory(livescoreModule);
    }

    public static FirebaseTrackingProvider provideTracking(LivescoreModule livescoreModule) {
        return livescoreModule.provideTrackingEvents();
    }

    public FirebaseTrackingProvider getTracking() {
        return this.module.provideTrackingEvents();
    }

    @Override // javax.inject.Provider
    public Object get() {
        return provideTracking(this.module);
    }
}

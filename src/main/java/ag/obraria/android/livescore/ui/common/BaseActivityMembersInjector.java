/*
 * Dagger member injector that fills the trackingProvider field of a CompetitionThemeActivity.
 * create wraps the given Provider in a new injector, and injectMembers pulls a value from that
 * Provider. injectTrackingProvider assigns a supplied FirebaseTrackingProvider directly without
 * using any Provider.
 */
package ag.obraria.android.livescore.ui.common;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import ag.obraria.android.livescore.tracking.FirebaseTrackingProvider;

@DaggerGenerated
@QualifierMetadata
public final class BaseActivityMembersInjector implements MembersInjector<CompetitionThemeActivity> {
    private final Provider<FirebaseTrackingProvider> trackingProvider;

    public BaseActivityMembersInjector(Provider<FirebaseTrackingProvider> trackingProvider) {
        this.trackingProvider = trackingProvider;
    }

    public static MembersInjector<CompetitionThemeActivity> create(Provider<FirebaseTrackingProvider> trackingProvider) {
        return new BaseActivityMembersInjector(trackingProvider);
    }

    @InjectedFieldSignature("ag.obraria.android.livescore.ui.common.BaseActivity.trackingProvider")
    public static void injectTrackingProvider(CompetitionThemeActivity competitionThemeActivity, FirebaseTrackingProvider firebaseTrackingProvider) {
        competitionThemeActivity.trackingProvider = firebaseTrackingProvider;
    }

    @Override
    public void injectMembers(CompetitionThemeActivity competitionThemeActivity) {
        // Provider.get runs on every call, so whether repeated injections share one
        // FirebaseTrackingProvider depends on the provider's scoping. Any earlier field value is
        // overwritten.
        competitionThemeActivity.trackingProvider = this.trackingProvider.get();
    }
}

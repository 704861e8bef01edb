/*
 * Supplies SRSDK.sharedVotingController() as a Kotlin no-argument function. The controller is
 * fetched again on every invoke call.
 */
package obraria.sdk;

import kotlin.jvm.functions.Function0;

public final class SdkInstanceProvider implements Function0 {
    public SdkInstanceProvider() {}

    @Override
    public final Object invoke() {
        return SRSDK.sharedVotingController();
    }

    public SdkInstanceProvider(int i) {}
}

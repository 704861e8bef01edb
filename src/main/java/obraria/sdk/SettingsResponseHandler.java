/*
 * Passes its argument to SRSDK.onSettingsResponse as a one-argument Kotlin function. invoke casts
 * the argument to MDPResponse, so any other type throws ClassCastException.
 */
package obraria.sdk;

import ag.obraria.mdp.MDPResponse;

import kotlin.jvm.functions.Function1;

public final class SettingsResponseHandler implements Function1 {
    public SettingsResponseHandler() {
    }

    @Override
    public final Object invoke(Object setup) {
        return SRSDK.onSettingsResponse((MDPResponse) setup);
    }

    public SettingsResponseHandler(int i) {
    }
}

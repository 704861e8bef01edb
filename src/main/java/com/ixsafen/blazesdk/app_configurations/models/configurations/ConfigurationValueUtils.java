/*
 * Forwards a boolean and two ints unchanged to BooleanHashMixer.mixBooleanHash and returns its
 * int. This method does no selection by the flag itself.
 */
package com.ixsafen.blazesdk.app_configurations.models.configurations;

import ag.obraria.android.livescore.mvvm.models.BooleanHashMixer;

public abstract class ConfigurationValueUtils {

    public static int pickIntByFlag(boolean flag, int ifTrue, int ifFalse) {
        return BooleanHashMixer.mixBooleanHash(flag, ifTrue, ifFalse);
    }
}

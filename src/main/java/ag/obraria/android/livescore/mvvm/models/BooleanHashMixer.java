/*
 * Folds a boolean into a running hash: true, hash 0, multiplier 31 gives 1231 * 31 = 38161.
 */
package ag.obraria.android.livescore.mvvm.models;

public final class BooleanHashMixer {
    public static int mixBooleanHash(boolean value, int hash, int multiplier) {
        return ((Boolean.hashCode(value) + hash) * multiplier);
    }
}

/*
 * Folds a long into hash; value 5, hash 2, multiplier 31 gives (5 + 2) * 31 = 217.
 */
package ag.obraria.android.livescore.mvvm.models;

public final class LongHashMixer {
    public static int mixLongHash(long value, int hash, int multiplier) {
        return ((Long.hashCode(value) + hash) * multiplier);
    }
}

/*
 * Folds a float's bit-pattern hash into hash, so 0.0f and -0.0f give different results.
 */
package ag.obraria.android.livescore.mvvm.models;

public final class FloatHashMixer {
    public static int mixFloatHash(float value, int hash, int multiplier) {
        return ((Float.hashCode(value) + hash) * multiplier);
    }
}

/*
 * Adds Double.hashCode(value) to hash and then multiplies. For example, combineHash(0.0, 5, 31) is
 * (0 + 5) * 31 = 155, and int overflow wraps silently.
 */
package ag.obraria.android.livescore.mvvm.models.statistics;

public final class StatisticsHasher {
    public static int combineHash(double value, int hash, int multiplier) {
        return (Double.hashCode(value) + hash) * multiplier;
    }
}

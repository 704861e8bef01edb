package ag.obraria.android.livescore.config;

/**
 * One step of a data-class style hash: adds the hash of {@code value} to the running
 * {@code accumulator}, then multiplies by {@code multiplier} for the next field.
 */
public final class IntHashCombiner {

    private IntHashCombiner() {
    }

    public static int combine(int value, int accumulator, int multiplier) {
        return (accumulator + Integer.hashCode(value)) * multiplier;
    }
}

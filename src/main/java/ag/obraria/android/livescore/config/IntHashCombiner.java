package ag.obraria.android.livescore.config;

public final class IntHashCombiner {
    /**
     * Adds before multiplying, like the other hash mixers: combine(5, 1, 31) = 186.
     */
    public static int combine(int value, int hash, int multiplier) {
        return (Integer.hashCode(value) + hash) * multiplier;
    }

    public static int combineIntHash(int value, int hash, int multiplier) {
        return combine(value, hash, multiplier);
    }
}

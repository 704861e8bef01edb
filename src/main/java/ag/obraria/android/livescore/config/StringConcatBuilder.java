package ag.obraria.android.livescore.config;

public final class StringConcatBuilder {
    /**
     * A builder holding the parts joined with no separator, for the caller to append to.
     */
    public static StringBuilder create(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb;
    }
}

package ag.obraria.avvplayer.player.skin;

/**
 * UI skin defaults.
 */
public final class SkinDefaults {
    /** Default skin. */
    private static final int DEFAULT_SKIN = 1;


}

package ag.obraria.avvplayer.player.ui;

/**
 * The overall view size and the player layout size arrive through separate callbacks and need not
 * match.
 */
public interface PlayerDimensionListener {

    /**
     * Updates on the overall size of the player.
     *
     * @param width  overall size width
     * @param height overall size height
     */
    void onViewSizeChanged(int width, int height);

    /**
     * Updates on the layout size of the player.
     *
     * @param width  player width
     * @param height player height
     */
    void onPlayerLayoutChanged(int width, int height);
}

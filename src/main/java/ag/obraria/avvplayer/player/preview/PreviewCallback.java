/*
 * Parameterless action that PreviewController.createView receives as its previewCallback.
 */
package ag.obraria.avvplayer.player.preview;

public interface PreviewCallback {

    void run();
}

/*
 * Callback that receives a single float collapse fraction from the toolbar.
 */
package ag.obraria.android.livescore.ui.collapsingToolbar;

public interface CollapseListener {
    void onCollapseFraction(float fraction);
}

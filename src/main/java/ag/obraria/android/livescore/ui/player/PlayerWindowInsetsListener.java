/*
 * Routes window-insets dispatch for a view to HblPlayerActivity.applyWindowInsets, so that static
 * method handles each insets pass and chooses the insets returned to the view system.
 */
package ag.obraria.android.livescore.ui.player;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class PlayerWindowInsetsListener implements OnApplyWindowInsetsListener {
    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        return HblPlayerActivity.applyWindowInsets(view, windowInsetsCompat);
    }

    public PlayerWindowInsetsListener() {
    }

    /**
     * The int argument is ignored.
     */
    public PlayerWindowInsetsListener(int i) {
    }
}

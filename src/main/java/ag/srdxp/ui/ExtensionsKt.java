package ag.srdxp.ui;

import android.view.Window;

import org.jetbrains.annotations.Nullable;

public final class ExtensionsKt {
    /**
     * Gives the status bar and navigation bar the same color; a null window is ignored.
     */
    public static final void setStatusBarAndNavigationButtonsColor(@Nullable Window window, int color) {
        if (window != null) {
            window.setStatusBarColor(color);
            window.setNavigationBarColor(color);
        }
    }
}

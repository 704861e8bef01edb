package com.ixsafen.blazesdk.extentions;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Window insets listener that delegates to [ViewUtilsKt.applySystemBarInsets] for the stored view
 * and returns the insets unchanged.
 */
public final class WindowInsetsApplyListener implements OnApplyWindowInsetsListener {

    public final View view;

    public WindowInsetsApplyListener(View view) {
        super();
        this.view = view;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View _view, WindowInsetsCompat insets) {
        // Insets are applied to the stored view, which may differ from the view dispatching them.
        ViewUtilsKt.applySystemBarInsets(this.view, _view, insets);
        // Returned unconsumed, so views further down still receive the same insets.
        return insets;
    }
}

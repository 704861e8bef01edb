/*
 * Binds the player activity layout, whose root view is itself the player fragment container.
 * inflate always creates the view detached, adds it to the parent by hand when asked, and then
 * bind checks the root's id and wraps it.
 */
package ag.srdxp.ui.databinding;

import ag.srdxp.ui.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout dxp_activity_player; its root is the player fragment container.
 */
public final class DxpActivityPlayerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout playerFragmentContainer;

    private DxpActivityPlayerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout playerFragmentContainer) {
        this.rootView = rootView;
        this.playerFragmentContainer = playerFragmentContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DxpActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DxpActivityPlayerBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dxp_activity_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DxpActivityPlayerBinding bind(@NonNull View rootView) {
        // Only the root's own id is checked, not its children; a root with any other id is
        // rejected with the resource name of the expected id.
        if (rootView.getId() != R.id.playerFragmentContainer) {
            String missingId = rootView.getResources().getResourceName(R.id.playerFragmentContainer);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        FrameLayout container = (FrameLayout) rootView;
        // The same FrameLayout fills both fields, so getRoot() and playerFragmentContainer return
        // one view.
        return new DxpActivityPlayerBinding(container, container);
    }
}

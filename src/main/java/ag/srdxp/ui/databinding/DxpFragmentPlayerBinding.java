/*
 * Binds the player fragment layout to seven views: two compose views for the toolbar and bottom
 * padding, the picture-in-picture frame, the player container, and the loading layout, error
 * layout and error text. inflate creates the view detached, adds it to the parent by hand if
 * asked, and hands it to bind. bind looks up the views in a fixed order and throws for the first
 * one that is missing.
 */
package ag.srdxp.ui.databinding;

import ag.srdxp.ui.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout dxp_fragment_player: the toolbar and bottom padding compose views, the
 * player container inside the frame that gives the picture-in-picture bounds, and the loading and
 * error overlays.
 */
public final class DxpFragmentPlayerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ComposeView composeToolbarContainer;

    @NonNull
    public final FrameLayout pipFrameForPosition;

    @NonNull
    public final FrameLayout playerContainer;

    @NonNull
    public final ComposeView composeBottomPadding;

    @NonNull
    public final FrameLayout loadingLayout;

    @NonNull
    public final FrameLayout errorLayout;

    @NonNull
    public final TextView errorText;

    private DxpFragmentPlayerBinding(@NonNull FrameLayout rootView,
            @NonNull ComposeView composeToolbarContainer, @NonNull FrameLayout pipFrameForPosition,
            @NonNull FrameLayout playerContainer, @NonNull ComposeView composeBottomPadding,
            @NonNull FrameLayout loadingLayout, @NonNull FrameLayout errorLayout,
            @NonNull TextView errorText) {
        this.rootView = rootView;
        this.composeToolbarContainer = composeToolbarContainer;
        this.pipFrameForPosition = pipFrameForPosition;
        this.playerContainer = playerContainer;
        this.composeBottomPadding = composeBottomPadding;
        this.loadingLayout = loadingLayout;
        this.errorLayout = errorLayout;
        this.errorText = errorText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DxpFragmentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DxpFragmentPlayerBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout's root, which bind needs,
        // and not the parent.
        View root = inflater.inflate(R.layout.dxp_fragment_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DxpFragmentPlayerBinding bind(@NonNull View rootView) {
        // id is reassigned just before each lookup, so after a failed check it still names the
        // view that failed. For example, with loading_layout missing the message names
        // loading_layout, even if error_layout and error_text are missing too.
        int id = R.id.composeToolbarContainer;
        // findViewById also matches the root itself and searches all its descendants.
        ComposeView composeToolbarContainer = rootView.findViewById(id);
        if (composeToolbarContainer != null) {
            id = R.id.pipFrameForPosition;
            FrameLayout pipFrameForPosition = rootView.findViewById(id);
            if (pipFrameForPosition != null) {
                id = R.id.playerContainer;
                FrameLayout playerContainer = rootView.findViewById(id);
                if (playerContainer != null) {
                    id = R.id.composeBottomPadding;
                    ComposeView composeBottomPadding = rootView.findViewById(id);
                    if (composeBottomPadding != null) {
                        id = R.id.loading_layout;
                        FrameLayout loadingLayout = rootView.findViewById(id);
                        if (loadingLayout != null) {
                            id = R.id.error_layout;
                            FrameLayout errorLayout = rootView.findViewById(id);
                            if (errorLayout != null) {
                                id = R.id.error_text;
                                TextView errorText = rootView.findViewById(id);
                                if (errorText != null) {
                                    // Reached only when all seven lookups succeed; the root must
                                    // be a FrameLayout or the cast throws ClassCastException.
                                    return new DxpFragmentPlayerBinding((FrameLayout) rootView,
                                            composeToolbarContainer, pipFrameForPosition,
                                            playerContainer, composeBottomPadding, loadingLayout,
                                            errorLayout, errorText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Control gets here after any failed null check, since each if holds the rest of the chain
        // and none has an else.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Inflates or binds the main layout and holds direct references to its sliding pane, page
 * container and bottom sheet compose view. Both inflate forms end in bind, which looks each view
 * up once and throws an exception naming the first missing id.
 */
package ag.srdxp.ui.databinding;

import ag.srdxp.ui.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding of layout dxp_activity_main: the sliding pane with the page container, the
 * bottom sheet compose view and the root.
 */
public final class DxpActivityMainBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SlidingPaneLayout slidingPaneLayout;

    @NonNull
    public final FrameLayout pageContainer;

    @NonNull
    public final ComposeView bottomSheetCompose;

    private DxpActivityMainBinding(
            @NonNull FrameLayout rootView,
            @NonNull SlidingPaneLayout slidingPaneLayout,
            @NonNull FrameLayout pageContainer,
            @NonNull ComposeView bottomSheetCompose) {
        this.rootView = rootView;
        this.slidingPaneLayout = slidingPaneLayout;
        this.pageContainer = pageContainer;
        this.bottomSheetCompose = bottomSheetCompose;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DxpActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DxpActivityMainBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attachToRoot false because inflate would otherwise return the
        // parent rather than the new root. When attachToParent is set, the view is added by hand
        // afterwards, so bind always receives the layout's own root.
        View root = inflater.inflate(R.layout.dxp_activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DxpActivityMainBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so when the block is left by break it names the
        // view that was not found.
        int id;
        missingId:
        {
            id = R.id.slidingPaneLayout;
            // ViewBindings.findChildViewById searches below the root, not the root itself.
            SlidingPaneLayout slidingPaneLayout = ViewBindings.findChildViewById(rootView, id);
            if (slidingPaneLayout == null) {
                break missingId;
            }
            id = R.id.pageContainer;
            FrameLayout pageContainer = ViewBindings.findChildViewById(rootView, id);
            if (pageContainer == null) {
                break missingId;
            }
            id = R.id.bottomSheetCompose;
            ComposeView bottomSheetCompose = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetCompose == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a FrameLayout; another root type throws
            // ClassCastException.
            return new DxpActivityMainBinding((FrameLayout) rootView, slidingPaneLayout, pageContainer, bottomSheetCompose);
        }
        // getResourceName turns the numeric id into its resource name for the message, so a
        // missing page container is reported by the name of R.id.pageContainer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the views of the dxp_videoplayer_controls layout to typed fields, so callers reach the
 * player controls without repeated lookups. Callers get an instance either from inflate, which
 * inflates the layout and then calls bind, or from bind on a root that is already inflated. bind
 * resolves each required child by ID, and the private constructor only stores the results, so
 * every field of a returned instance is a non-null view from that one hierarchy. A missing child
 * ends binding with a NullPointerException naming that child, and a root that is not a FrameLayout
 * fails at the cast.
 */
package ag.srdxp.ui.databinding;

import ag.obraria.avvplayer.player.ui.view.AVVTimebar;
import ag.srdxp.ui.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DxpVideoplayerControlsBinding implements ViewBinding {
    /**
     * Layout root handed to bind; getRoot returns it, and toggleView holds this same object.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView closeSettingsButton;

    @NonNull
    public final ConstraintLayout controlBackground;

    @NonNull
    public final ConstraintLayout controlViewContainer;

    @NonNull
    public final TextView duration;

    @NonNull
    public final ImageView fastForwardButton;

    @NonNull
    public final ImageView fullscreenButton;

    @NonNull
    public final ImageView liveindicator;

    @NonNull
    public final ImageView pipButton;

    @NonNull
    public final ImageView playPauseButton;

    @NonNull
    public final TextView position;

    @NonNull
    public final RadioGroup qualityGroup;

    @NonNull
    public final TextView qualityTitle;

    @NonNull
    public final ImageView rewindButton;

    @NonNull
    public final ConstraintLayout settingContainer;

    @NonNull
    public final ImageView settingsButton;

    /**
     * Typed as the player library's AVVTimebar, so the layout must declare that view class for
     * this ID.
     */
    @NonNull
    public final AVVTimebar timeBar;

    /**
     * Not looked up by ID: bind sets it to the root view itself, so it is the same object as
     * rootView.
     */
    @NonNull
    public final FrameLayout toggleView;

    /**
     * Private: instances come only from bind, which has already checked every child argument for
     * null.
     */
    private DxpVideoplayerControlsBinding(
            @NonNull FrameLayout rootView,
            @NonNull ImageView closeSettingsButton,
            @NonNull ConstraintLayout controlBackground,
            @NonNull ConstraintLayout controlViewContainer,
            @NonNull TextView duration,
            @NonNull ImageView fastForwardButton,
            @NonNull ImageView fullscreenButton,
            @NonNull ImageView liveindicator,
            @NonNull ImageView pipButton,
            @NonNull ImageView playPauseButton,
            @NonNull TextView position,
            @NonNull RadioGroup qualityGroup,
            @NonNull TextView qualityTitle,
            @NonNull ImageView rewindButton,
            @NonNull ConstraintLayout settingContainer,
            @NonNull ImageView settingsButton,
            @NonNull AVVTimebar timeBar,
            @NonNull FrameLayout toggleView) {
        this.rootView = rootView;
        this.closeSettingsButton = closeSettingsButton;
        this.controlBackground = controlBackground;
        this.controlViewContainer = controlViewContainer;
        this.duration = duration;
        this.fastForwardButton = fastForwardButton;
        this.fullscreenButton = fullscreenButton;
        this.liveindicator = liveindicator;
        this.pipButton = pipButton;
        this.playPauseButton = playPauseButton;
        this.position = position;
        this.qualityGroup = qualityGroup;
        this.qualityTitle = qualityTitle;
        this.rewindButton = rewindButton;
        this.settingContainer = settingContainer;
        this.settingsButton = settingsButton;
        this.timeBar = timeBar;
        this.toggleView = toggleView;
    }

    /**
     * Returns the FrameLayout given to bind, which after inflate is the freshly inflated layout
     * root.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is not attached and gets no layout params from a
     * container until a caller adds it.
     */
    @NonNull
    public static DxpVideoplayerControlsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DxpVideoplayerControlsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed with attachToRoot false so the inflater can build layout params for
        // the root from the parent without attaching it; attaching is then done explicitly below.
        View root = inflater.inflate(R.layout.dxp_videoplayer_controls, parent, false);
        // When attachToParent is true the parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing child throws only after the root has already
        // been added to the parent.
        return bind(root);
    }

    /**
     * Resolves every required child before constructing, so a binding is never built with a null
     * field.
     */
    @NonNull
    public static DxpVideoplayerControlsBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // Each step stores the ID in id before its lookup, so after a break id still holds the ID
        // that failed; for example, if duration is absent, the break leaves id equal to
        // R.id.duration and the message names that resource.
        missingId:
        {
            id = R.id.closeSettingsButton;
            // The lookup searches the root's descendants, and the result is checked against the
            // field's type on assignment, so a view with the right ID but a different class throws
            // ClassCastException.
            ImageView closeSettingsButton = ViewBindings.findChildViewById(rootView, id);
            if (closeSettingsButton == null) {
                break missingId;
            }

            id = R.id.controlBackground;
            ConstraintLayout controlBackground = ViewBindings.findChildViewById(rootView, id);
            if (controlBackground == null) {
                break missingId;
            }

            id = R.id.controlViewContainer;
            ConstraintLayout controlViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (controlViewContainer == null) {
                break missingId;
            }

            id = R.id.duration;
            TextView duration = ViewBindings.findChildViewById(rootView, id);
            if (duration == null) {
                break missingId;
            }

            id = R.id.fastForwardButton;
            ImageView fastForwardButton = ViewBindings.findChildViewById(rootView, id);
            if (fastForwardButton == null) {
                break missingId;
            }

            id = R.id.fullscreenButton;
            ImageView fullscreenButton = ViewBindings.findChildViewById(rootView, id);
            if (fullscreenButton == null) {
                break missingId;
            }

            id = R.id.liveindicator;
            ImageView liveindicator = ViewBindings.findChildViewById(rootView, id);
            if (liveindicator == null) {
                break missingId;
            }

            id = R.id.pipButton;
            ImageView pipButton = ViewBindings.findChildViewById(rootView, id);
            if (pipButton == null) {
                break missingId;
            }

            id = R.id.playPauseButton;
            ImageView playPauseButton = ViewBindings.findChildViewById(rootView, id);
            if (playPauseButton == null) {
                break missingId;
            }

            id = R.id.position;
            TextView position = ViewBindings.findChildViewById(rootView, id);
            if (position == null) {
                break missingId;
            }

            id = R.id.qualityGroup;
            RadioGroup qualityGroup = ViewBindings.findChildViewById(rootView, id);
            if (qualityGroup == null) {
                break missingId;
            }

            id = R.id.qualityTitle;
            TextView qualityTitle = ViewBindings.findChildViewById(rootView, id);
            if (qualityTitle == null) {
                break missingId;
            }

            id = R.id.rewindButton;
            ImageView rewindButton = ViewBindings.findChildViewById(rootView, id);
            if (rewindButton == null) {
                break missingId;
            }

            id = R.id.settingContainer;
            ConstraintLayout settingContainer = ViewBindings.findChildViewById(rootView, id);
            if (settingContainer == null) {
                break missingId;
            }

            id = R.id.settingsButton;
            ImageView settingsButton = ViewBindings.findChildViewById(rootView, id);
            if (settingsButton == null) {
                break missingId;
            }

            id = R.id.timeBar;
            AVVTimebar timeBar = ViewBindings.findChildViewById(rootView, id);
            if (timeBar == null) {
                break missingId;
            }

            // toggleView is the root itself, cast again, rather than a looked-up child.
            FrameLayout toggleView = (FrameLayout) rootView;

            // Casts rootView to FrameLayout; any other root type throws ClassCastException here,
            // after all child lookups have succeeded.
            return new DxpVideoplayerControlsBinding((FrameLayout) rootView, closeSettingsButton,
                    controlBackground, controlViewContainer, duration, fastForwardButton,
                    fullscreenButton, liveindicator, pipButton, playPauseButton, position,
                    qualityGroup, qualityTitle, rewindButton, settingContainer, settingsButton,
                    timeBar, toggleView);
        }
        // Reached only through a break; getResourceName turns the failed ID into its full resource
        // name for the message, and it throws if the ID is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

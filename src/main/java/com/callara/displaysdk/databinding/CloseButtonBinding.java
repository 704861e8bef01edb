/*
 * Gives typed access to the views of the close_button layout. inflate builds the layout and passes
 * its root to bind. bind looks up the label and the image by id and hands them to the private
 * constructor. There the root frame serves both as the root and as the button.
 */
package com.callara.displaysdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.callara.displaysdk.R;

/**
 * View binding of layout close_button: the clickable close button, its countdown label and its
 * close image.
 */
public final class CloseButtonBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The same FrameLayout object as rootView, so a click listener set here is on the layout's
     * root.
     */
    @NonNull
    public final FrameLayout closeButton;

    @NonNull
    public final TextView countDownLabel;

    @NonNull
    public final ImageView closeImage;

    private CloseButtonBinding(@NonNull FrameLayout rootView, @NonNull TextView countDownLabel, @NonNull ImageView closeImage) {
        this.rootView = rootView;
        this.closeButton = rootView;
        this.countDownLabel = countDownLabel;
        this.closeImage = closeImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CloseButtonBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lends only its layout parameters and the view is not attached here, so it is
        // added once, by addView below, and only when asked.
        View root = inflater.inflate(R.layout.close_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CloseButtonBinding bind(@NonNull View rootView) {
        return new CloseButtonBinding((FrameLayout) rootView,
                rootView.findViewById(R.id.countDownLabel), rootView.findViewById(R.id.closeImage));
    }
}

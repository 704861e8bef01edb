/*
 * Gives typed access to the views of the progress_bar layout. inflate builds the layout and hands
 * its root to bind. bind finds the seek bar and the elapsed and remaining time labels by id. It
 * passes them, with the root cast to LinearLayout, to the private constructor.
 */
package com.callara.displaysdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.callara.displaysdk.R;

/**
 * View binding of layout progress_bar: the progress of a video ad with its elapsed and remaining
 * time.
 */
public final class ProgressBarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final TextView elapsedTime;

    @NonNull
    public final TextView remainingTime;

    private ProgressBarBinding(@NonNull LinearLayout rootView, @NonNull SeekBar seekBar,
            @NonNull TextView elapsedTime, @NonNull TextView remainingTime) {
        this.rootView = rootView;
        this.seekBar = seekBar;
        this.elapsedTime = elapsedTime;
        this.remainingTime = remainingTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressBarBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lends only its layout parameters here. The view is not attached until addView
        // below, so with attachToParent false the caller must add it.
        View root = inflater.inflate(R.layout.progress_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects the root of a progress_bar layout; any other root type fails the LinearLayout cast
     * with a ClassCastException.
     */
    @NonNull
    public static ProgressBarBinding bind(@NonNull View rootView) {
        return new ProgressBarBinding((LinearLayout) rootView, rootView.findViewById(R.id.seekBar),
                rootView.findViewById(R.id.elapsedTime), rootView.findViewById(R.id.remainingTime));
    }
}

/*
 * Holds one viewability snapshot built by ViewabilityTracker.getStatus: a viewable flag, the
 * visible fraction of the view's area, and the visible rectangle. The tracker compares each new
 * snapshot with the previous one using equals, and notifies its listener only when they differ.
 */
package com.callara.displaysdk.coresdkdisplay.components.viewabilitymanager;

import android.graphics.Rect;

import androidx.annotation.NonNull;

import java.util.Arrays;

public class ViewabilityStatus {
    @NonNull private Rect relativeVisibleBounds;
    private boolean viewable;

    // Percentage of visible area compared to the total area.
    private double percentage;

    public ViewabilityStatus(final boolean viewable, final double percentage,
                      @NonNull final Rect visibleBounds) {
        this.viewable = viewable;
        this.percentage = percentage;

        // Copies the caller's Rect, so later changes to that Rect do not alter this status.
        this.relativeVisibleBounds = new Rect(visibleBounds);
    }

    public double getPercentage() {
        return percentage;
    }

    /**
     * Represent visible bounds relative to tracked View in which resides the creatives.
     * <p>
     * See {@link ViewabilityTracker}
     *
     * @return rect
     */
    public Rect getRelativeVisibleBounds() {
        return relativeVisibleBounds;
    }

    public boolean isViewable() {
        return viewable;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ViewabilityStatus)) {
            return false;
        }
        final ViewabilityStatus otherStatus = (ViewabilityStatus) o;

        // Double.compare treats NaN as equal to itself. A zero-sized view gives a 0/0 fraction,
        // and two such snapshots still compare equal, so the tracker does not report a change on
        // every tick.
        return otherStatus.viewable == viewable &&
            Double.compare(otherStatus.percentage, percentage) == 0 &&
            relativeVisibleBounds.equals(otherStatus.relativeVisibleBounds);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{
            viewable,
            percentage,
            relativeVisibleBounds
        });
    }
}

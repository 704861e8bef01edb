package com.callara.displaysdk.coresdkdisplay.components.viewabilitymanager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.callara.displaysdk.coresdkdisplay.util.JsonUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Tracks basic View viewability status.
 * Viewable when:
 * - view requesting start() is visible on screen {@link View#getVisibility()}
 * - every view above on view hierarchy is visible {@link View#getVisibility()} ()}
 * - window is visible {@link View#getWindowVisibility()}
 * <p>
 * Consider this view not viewable at all if some is hidden.
 */
public class ViewabilityTracker implements ViewabilityMonitor {
    /**
     * This tag is passed to nothing in this class.
     */
    private static final String TAG = "a";
    /**
     * Polling interval: a status refresh is posted to the main thread four times a second.
     */
    public static final int TIMER_PERIOD_MS = 250;

    @NonNull private View view;
    @Nullable private ViewabilityListener listener;
    @NonNull private View referenceView;

    @Nullable private Timer timer;
    @Nullable private ViewabilityStatus lastViewabilityStatus;

    /**
     * The tracked view is measured against referenceView, whose padded on-screen rectangle is the
     * origin for currentBounds.
     */
    public ViewabilityTracker(@NonNull final View view, @NonNull final View referenceView,
                       @Nullable final ViewabilityListener listener) {
        this.view = view;
        this.referenceView = referenceView;
        this.listener = listener;
    }

    /**
     * Returns null when no FrameLayout reference view can be found, so callers must handle a
     * missing tracker.
     */
    @Nullable
    public static ViewabilityTracker create(@NonNull final Context context, @NonNull final View creatives,
                                     @Nullable final ViewabilityListener listener) {
        FrameLayout referenceView = getDefaultReferenceView(context, creatives);
        return referenceView != null ? new ViewabilityTracker(creatives, referenceView, listener)
                                     : null;
    }

    /**
     * Uses the root view itself if it is a FrameLayout, otherwise its android.R.id.content child
     * if that is one.
     */
    @Nullable
    private static FrameLayout getDefaultReferenceView(@NonNull final Context context,
                                                       @NonNull final View view) {
        final View rootView = getRootContentView(context, view);

        if (rootView instanceof FrameLayout) {
            return (FrameLayout) rootView;
        }

        if (rootView != null) {
            final View contentView = rootView.findViewById(android.R.id.content);
            if (contentView instanceof FrameLayout) {
                return (FrameLayout) contentView;
            }
        }

        return null;
    }

    /**
     * An Activity context gives its window decor view; any other context falls back to the view's
     * own root.
     */
    @Nullable
    private static View getRootContentView(@NonNull final Context context,
                                           @NonNull final View view) {
        if (context instanceof Activity) {
            return ((Activity) context).getWindow().getDecorView();
        }

        return view.getRootView();
    }

    /**
     * @return true if view is visible (but no taking into account to be visible not hidden under
     * other views)
     */
    private boolean isIndividualViewViewable(@NonNull final View view) {
        // Zero alpha counts as hidden even when visibility is VISIBLE.
        return view.getVisibility() == View.VISIBLE &&
            view.getAlpha() > 0.0f;
    }

    /**
     * Check visibility for current view to all its parents HIERARCHY.
     *
     * @return true if view is visible AND ALL it's parents are visible.
     */
    private boolean isViewAndHierarchyViewable(@NonNull final View view) {
        View v = view;

        do {
            if (!isIndividualViewViewable(v)) {
                return false;
            }
            // Stops at the top of the tree, where the parent is no longer a View.
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        } while (v != null);

        return true;
    }

    /**
     * Origin comes from the visible rect but size from the full width and height, then padding is
     * removed. Example: top 100, height 1800 and padding 20 top and bottom give top 120, bottom
     * 1880.
     */
    private Rect referenceViewRect() {
        Rect r = new Rect();
        referenceView.getGlobalVisibleRect(r);
        r.right = r.left + referenceView.getWidth();
        r.bottom = r.top + referenceView.getHeight();
        r.top += referenceView.getPaddingTop();
        r.bottom += -referenceView.getPaddingBottom();
        r.left += referenceView.getPaddingLeft();
        r.right += -referenceView.getPaddingRight();
        return r;
    }

    /**
     * Compute current bounds relative to reference view.
     *
     * @return bounds
     */
    @NonNull
    private Rect currentBounds() {
        final int y_offset = view.getPaddingTop();
        final int[] view_location = new int[2];
        view.getLocationOnScreen(view_location);

        final Rect referenceRect = referenceViewRect();

        // getStatus only uses the width and height of this rect; the top padding is left out of
        // the height.
        final int left = view_location[0] - referenceRect.left;
        final int top = view_location[1] - referenceRect.top + y_offset;

        Rect viewRect = new Rect();
        viewRect.set(left, top, left + view.getWidth(), top + view.getHeight() - y_offset);
        return viewRect;
    }

    private void startViewabilityTimer() {
        if (timer == null) {
            // Timer ticks run on a background thread, so each tick posts the refresh to the main
            // handler before touching views.
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    JsonUtils.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            ViewabilityTracker.refreshStatus(ViewabilityTracker.this);
                        }
                    });
                }
            }, 0L, TIMER_PERIOD_MS);
        }
    }

    private void stopViewabilityTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public static void refreshStatus(ViewabilityTracker tracker) {
        tracker.viewabilityStatusUpdate();
    }

    private void viewabilityStatusUpdate() {
        final ViewabilityStatus status = getStatus();

        // Status has changed
        if (lastViewabilityStatus == null ||
            !status.equals(lastViewabilityStatus)) {
            if (listener != null) {
                listener.onViewabilityChanged(status);
            }
        }
        lastViewabilityStatus = status;
    }

    @Override
    public void start() {
        // Erase last status to call listener with first status notification.
        lastViewabilityStatus = null;
        startViewabilityTimer();
    }

    @Override
    public void stop() {
        // A refresh already posted may still run after the timer is cancelled.
        stopViewabilityTimer();
        // call directly UI thread
        JsonUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                ViewabilityTracker.refreshStatus(ViewabilityTracker.this);
            }
        });
    }

    @Override
    @NonNull
    public ViewabilityStatus getStatus() {
        final Rect visibleRect = new Rect();

        final double visibilityFactor;

        // !!! getLocalVisibleRect is sensible to the visibility bounds of the View parent HIERARCHY
        // not to the parent container (on accurate Z position). For example, some stuff overlapping the container
        // will not update the visibility result.
        if (view.getLocalVisibleRect(visibleRect)) {
            // Ratio of visible area to the view's area minus top padding. Example: 300x250 with
            // padding 10 gives 72000, and a visible 300x120 rect gives 0.5.
            final Rect curBounds = currentBounds();
            double size = (double) curBounds.width() * (double) curBounds.height();
            size = Math.abs(size);

            double visibleSize = (double) visibleRect.width() * visibleRect.height();
            visibleSize = Math.abs(visibleSize);
            visibilityFactor = visibleSize / size;
        } else {
            // When no part of the view is visible the factor is zero.
            visibilityFactor = 0;
        }

        final boolean viewable = isViewable(visibilityFactor);
        return new ViewabilityStatus(viewable, visibilityFactor, visibleRect);
    }

    @Nullable
    public ViewabilityListener getListener() {
        return listener;
    }

    /**
     * @param visibilityFactor not used
     * @return true if current view viewable.
     */
    public boolean isViewable(final double visibilityFactor) {
        // Viewability depends only on visibility flags, alpha and window visibility, never on the
        // visible fraction.
        return isViewAndHierarchyViewable(view) &&
            view.getWindowVisibility() == View.VISIBLE;
    }

    public void setListener(@Nullable final ViewabilityListener listener) {
        this.listener = listener;
    }
}

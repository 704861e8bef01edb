/*
 * When run, scrolls a text view vertically to a fraction of how far its text layout overflows the
 * view's height. Any throwable is passed to the SDK's global throwable catcher rather than
 * propagating.
 */
package com.ixsafen.blazesdk.custom_views;

import android.text.Layout;
import android.view.View;

import com.ixsafen.blazesdk.shared.BlazeSDK;

public final class ScrollToFractionRunnable implements Runnable {
    public final float scrollFraction;
    public final BlazeExpandableAndScrollableTextView textView;

    /**
     * The View argument is not stored; only the text view and the fraction are kept.
     */
    public ScrollToFractionRunnable(View view, BlazeExpandableAndScrollableTextView blazeExpandableAndScrollableTextView, float f) {
        this.textView = blazeExpandableAndScrollableTextView;
        this.scrollFraction = f;
    }

    @Override
    public void run() {
        try {
            Layout layout = this.textView.getLayout();
            // getLayout is null until the TextView has been laid out, and the scroll is then
            // skipped.
            if (layout != null) {
                int height = this.textView.getHeight();
                BlazeExpandableAndScrollableTextView blazeExpandableAndScrollableTextView =
                        this.textView;
                // The range is layout height minus view height, floored at 0. Example: layout
                // 1200, view 400, fraction 0.5 gives scrollTo(0, 400). If the text fits, y is 0.
                // The fraction itself is not bounded here.
                blazeExpandableAndScrollableTextView.scrollTo(
                        0, (int) (((float) Math.max(0, layout.getHeight() - height)) * this.scrollFraction));
            }
        } catch (Throwable throwable) {
            BlazeSDK.INSTANCE.getGlobalThrowableCatcher$livescore().invoke(throwable, null);
        }
    }
}

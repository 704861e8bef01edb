/*
 * Supplies an Html.ImageGetter that passes each image source to
 * BlazeExpandableAndScrollableTextView.placeholderDrawable and returns null.
 */
package com.ixsafen.blazesdk.custom_views;

import android.graphics.drawable.Drawable;
import android.text.Html;

public final class ExpandableTextImageGetter implements Html.ImageGetter {
    public ExpandableTextImageGetter() {
    }

    @Override
    public Drawable getDrawable(String string) {
        // Images in the HTML text are not loaded.
        BlazeExpandableAndScrollableTextView.placeholderDrawable(string);
        return null;
    }

    /**
     * The int argument is ignored; this builds the same object as the no-argument constructor.
     */
    public ExpandableTextImageGetter(int ignored) {
    }
}

/*
 * Wraps a non-null drawable as a cache resource whose size is estimated from its intrinsic
 * dimensions and whose recycle does nothing.
 */
package com.bumptech.glide.load.resource.drawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;

public final class f extends DrawableResource<Drawable> {
    private f(Drawable drawable) {
        super(drawable);
    }

    @Nullable
    public static Resource<Drawable> c(@Nullable Drawable drawable) {
        if (drawable != null) {
            return new f(drawable);
        }
        return null;
    }

    @Override
    @NonNull
    public Class<Drawable> getResourceClass() {
        return (Class<Drawable>) drawable.getClass();
    }

    @Override
    public int getSize() {
        // Estimates four bytes per pixel, so a 10 x 20 drawable gives 800. A drawable that reports
        // -1 for a missing dimension makes the product negative, so the floor of 1 applies.
        return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
    }

    @Override
    public void recycle() {
    }
}

/*
 * Decodes a drawable source by passing it through unchanged. decode casts the source and calls b,
 * which ignores the requested size and options and wraps the drawable with f.c. Any drawable is
 * accepted.
 */
package com.bumptech.glide.load.resource.drawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

public class h implements ResourceDecoder {
    public h() {}

    // The argument is ignored; this behaves like the no-argument constructor.
    public h(int ignored) {}

    @Override
    @Nullable
    public Resource decode(@NonNull Object source, int width, int height, @NonNull Options options) throws IOException {
        // A non-null source that is not a Drawable fails here with ClassCastException.
        return b((Drawable) source, width, height, options);
    }

    @Override
    public boolean handles(@NonNull Object source, @NonNull Options options) throws IOException {
        // The cast rejects sources that are not drawables.
        Drawable drawable = (Drawable) source;
        return true;
    }

    public boolean d(@NonNull Drawable drawable, @NonNull Options options) {
        return true;
    }

    @Nullable
    public Resource<Drawable> b(@NonNull Drawable drawable, int width, int height, @NonNull Options options) {
        // No scaling happens here; the result is null only when the drawable is null.
        return f.c(drawable);
    }
}

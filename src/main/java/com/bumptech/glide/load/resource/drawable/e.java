/*
 * Configures how a loaded drawable fades into view. Each static factory builds a fresh instance
 * through the int constructor and hands off to the matching instance method. That method installs
 * a cross-fade factory (the default, one built from a duration, or one built from a builder), or a
 * given factory, through the inherited transition call. Two instances are equal only when they are
 * of this exact class and their inherited state is equal.
 */
package com.bumptech.glide.load.resource.drawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.TransitionFactory;

public final class e extends TransitionOptions<e, Drawable> {
    public e() {}

    // The argument is ignored; this behaves like the no-argument constructor.
    public e(int ignored) {}

    @NonNull
    public static e n() {
        return new e(0).g();
    }

    @NonNull
    public static e o(int duration) {
        return new e(0).h(duration);
    }

    @NonNull
    public static e p(@NonNull DrawableCrossFadeFactory.Builder builder) {
        return new e(0).j(builder);
    }

    @NonNull
    public static e l(@NonNull TransitionFactory<Drawable> factory) {
        return new e(0).transition(factory);
    }

    @NonNull
    public static e q(@NonNull DrawableCrossFadeFactory factory) {
        return new e(0).transition(factory);
    }

    @NonNull
    public e g() {
        return transition(new DrawableCrossFadeFactory.Builder().build());
    }

    @NonNull
    public e h(int duration) {
        return transition(new DrawableCrossFadeFactory.Builder(duration).build());
    }

    @NonNull
    public e j(@NonNull DrawableCrossFadeFactory.Builder builder) {
        return transition(builder.build());
    }

    @NonNull
    public e k(@NonNull DrawableCrossFadeFactory factory) {
        return transition(factory);
    }

    @Override
    public boolean equals(Object other) {
        // Without the instanceof test, another options subclass holding the same factory could
        // compare equal to this one.
        return other instanceof e && super.equals(other);
    }

    @Override
    public int hashCode() {
        // Delegates to the parent so that instances equal under equals also hash the same.
        return super.hashCode();
    }
}

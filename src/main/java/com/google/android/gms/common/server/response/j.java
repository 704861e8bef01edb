/*
 * Implements m by forwarding both arguments unchanged to the static b.f and returning its result.
 */
package com.google.android.gms.common.server.response;

import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.IOException;

public final class j implements m {
    public j() {}

    @Override
    @Nullable
    public final Object a(b responseConverter, BufferedReader bufferedReader) throws b.a, IOException {
        return b.f(responseConverter, bufferedReader);
    }

    /**
     * The int argument is ignored and only gives a second constructor signature.
     */
    public j(int unused) {}
}

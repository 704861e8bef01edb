/*
 * Implements m by forwarding both arguments unchanged to the static b.g and returning its result.
 */
package com.google.android.gms.common.server.response;

import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.IOException;

public final class l implements m {
    public l() {}

    @Override
    @Nullable
    public final Object a(b responseConverter, BufferedReader bufferedReader) throws b.a, IOException {
        return b.g(responseConverter, bufferedReader);
    }

    /**
     * The int argument is ignored and only gives a second constructor signature.
     */
    public l(int unused) {}
}

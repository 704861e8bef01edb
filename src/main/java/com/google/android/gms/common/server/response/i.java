/*
 * Implements m by forwarding the converter and reader to the static b.i, with false as the last
 * argument.
 */
package com.google.android.gms.common.server.response;

import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.IOException;

public final class i implements m {
    public i() {}

    @Override
    @Nullable
    public final Object a(b responseConverter, BufferedReader bufferedReader) throws b.a, IOException {
        return b.i(responseConverter, bufferedReader, false);
    }

    /**
     * The int argument is ignored and only gives a second constructor signature.
     */
    public i(int unused) {}
}

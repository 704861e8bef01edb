/*
 * Single-method contract that takes a b and a BufferedReader, returns a possibly null result, and
 * may throw b.a or IOException.
 */
package com.google.android.gms.common.server.response;

import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.IOException;

public interface m {
    @Nullable
    Object a(b responseConverter, BufferedReader bufferedReader) throws b.a, IOException;
}

// Stand-in for com.google.firebase.perf.network.FirebasePerfOkHttpClient (Firebase Performance Monitoring),
// which no registry here serves. It records no metrics: it hands each call straight on to OkHttp.
package com.google.firebase.perf.network;

import okhttp3.Call;
import okhttp3.Callback;

public class FirebasePerfOkHttpClient {
    private FirebasePerfOkHttpClient() {
    }

    public static void enqueue(Call call, Callback callback) {
        call.enqueue(callback);
    }
}

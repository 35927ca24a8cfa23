// Stand-in for Firebase Performance's OkHttp wrapper (com.google.firebase:firebase-perf), which
// the registry does not serve. It runs the call and logs its duration; nothing is reported remotely.
package com.google.firebase.perf.network;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class FirebasePerfOkHttpClient {
    private FirebasePerfOkHttpClient() {
    }

    public static Response execute(Call call) throws IOException {
        long start = System.nanoTime();
        Response response = call.execute();
        Log.v("FirebasePerf", call.request().url() + " -> " + response.code() + " in "
                + (System.nanoTime() - start) / 1_000_000 + " ms");
        return response;
    }
}

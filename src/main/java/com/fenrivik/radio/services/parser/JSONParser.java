/*
 * Blocking helpers that send a GET or POST and return the response body as a string. Each call
 * builds a fresh OkHttpClient with 7-second connect and read timeouts and runs the call through
 * Firebase Performance so the request is recorded. The call is synchronous, so callers must stay
 * off the Android main thread.
 */
package com.fenrivik.radio.services.parser;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.util.concurrent.TimeUnit;

@SuppressWarnings("ALL")
public class JSONParser {

    public static String okHttpGET(String url) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(7000L, TimeUnit.MILLISECONDS);
        builder.readTimeout(7000L, TimeUnit.MILLISECONDS);
        OkHttpClient client = builder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        Request request = requestBuilder.build();
        try {
            // Any exception, such as a timeout, is printed and turns into "", so a failed request
            // looks the same as an empty body.
            return FirebasePerfOkHttpClient.execute(client.newCall(request)).body().string();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String okHttpPost(String url, RequestBody body) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(7000L, TimeUnit.MILLISECONDS);
        builder.readTimeout(7000L, TimeUnit.MILLISECONDS);
        OkHttpClient client = builder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.method("POST", body);
        Request request = requestBuilder.build();
        try {
            return FirebasePerfOkHttpClient.execute(client.newCall(request)).body().string();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}

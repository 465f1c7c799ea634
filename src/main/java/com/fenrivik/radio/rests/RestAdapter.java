/*
 * createAPI builds a new OkHttp client and Retrofit instance on every call, with 10-second connect
 * and read timeouts, Gson conversion and callbacks on the main looper. It returns the ApiInterface
 * proxy.
 */
package com.fenrivik.radio.rests;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestAdapter {

    /** baseUrl is ConfigStore.getBaseUrl(), which has no trailing slash. */
    public static ApiInterface createAPI(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                // Answers come on the main thread (Retrofit does this itself only on Dalvik).
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .build();
        return retrofit.create(ApiInterface.class);
    }
}

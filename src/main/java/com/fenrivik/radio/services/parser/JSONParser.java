package com.fenrivik.radio.services.parser;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import ic.a0_2;
import ic.b0_2;
import ic.x_2;

import java.util.concurrent.TimeUnit;

@SuppressWarnings("ALL")
public class JSONParser {

    /**
     * Returns the response body, or "" if executing or reading throws; callers cannot tell an
     * empty body from a failure.
     */
    public static String okHttpGET(String url) {
        x_2.b_2 builder = new x_2.b_2();
        // Both builder settings use 7000 ms, that is 7 s per request.
        builder.a(7000L, TimeUnit.MILLISECONDS);
        builder.b(7000L, TimeUnit.MILLISECONDS);
        x_2 httpCon = new x_2(builder);
        a0_2.a_2 httpBuilder = new a0_2.a_2();
        httpBuilder.f(url);
        a0_2 request = httpBuilder.a();
        try {
            return FirebasePerfOkHttpClient.execute(httpCon.a(request)).s.string();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same settings as okHttpGET; the body is sent with method "POST", and failures also yield "".
     */
    public static String okHttpPost(String url, b0_2 body) {
        x_2.b_2 builder = new x_2.b_2();
        builder.a(7000L, TimeUnit.MILLISECONDS);
        builder.b(7000L, TimeUnit.MILLISECONDS);
        x_2 httpCon = new x_2(builder);
        a0_2.a_2 httpBuilder = new a0_2.a_2();
        httpBuilder.f(url);
        httpBuilder.d("POST", body);
        a0_2 request = httpBuilder.a();
        try {
            return FirebasePerfOkHttpClient.execute(httpCon.a(request)).s.string();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}

package net.telmelor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

import okhttp3.internal.connection.StreamAllocation;

public final class ConnectInterceptor implements Interceptor {
    public final OkHttpClient client;

    public ConnectInterceptor(final OkHttpClient client) {
        this.client = client;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        okhttp3.internal.http.RealInterceptorChain realChain = (okhttp3.internal.http.RealInterceptorChain) chain;
        Request request = realChain.request();
        StreamAllocation streamAllocation = realChain.streamAllocation();
        // Requests other than GET get the more thorough connection health check.
        boolean doExtensiveHealthChecks = !request.method().equals("GET");
        okhttp3.internal.http.HttpCodec httpCodec;
        // newStream finds a healthy connection, makes its codec and stores it under the connection
        // pool's lock; a failure comes out as a RouteException.
        httpCodec = streamAllocation.newStream(this.client, chain, doExtensiveHealthChecks);

        return realChain.proceed(request, streamAllocation, httpCodec, streamAllocation.connection());
    }
}

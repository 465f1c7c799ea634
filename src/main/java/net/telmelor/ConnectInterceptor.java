package net.telmelor;

import ic.a0_2;
import ic.c0_2;
import ic.u_2;
import ic.x_2;

import java.io.IOException;

import net.telmelor.e_2;
import net.telmelor.g_2;

public final class ConnectInterceptor implements u_2 {
    public final x_2 client;

    public ConnectInterceptor(final x_2 client) {
        this.client = client;
    }

    @Override
    public c0_2 a(u_2.a_2 chain) throws IOException {
        mc.g_2 realChain = (mc.g_2) chain;
        a0_2 request = realChain.f;
        g_2 streamAllocation = realChain.b;
        // Requests other than GET get the more thorough connection health check.
        boolean doExtensiveHealthChecks = !request.b.equals("GET");
        mc.c_2 httpCodec;
        try {
            httpCodec = streamAllocation.e(realChain.i, realChain.j, realChain.k, 0, this.client.G,
                    doExtensiveHealthChecks).i(this.client, chain, streamAllocation);

            // The codec is stored while holding streamAllocation.d's monitor, so code locking the
            // same object sees a consistent value.
            synchronized (streamAllocation.d) {
                streamAllocation.n = httpCodec;
            }
        } catch (IOException e) {
            throw new e_2(e);
        }

        return realChain.b(request, streamAllocation, httpCodec, streamAllocation.b());
    }
}

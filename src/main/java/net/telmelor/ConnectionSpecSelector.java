/*
 * Chooses the next connection spec in the list that the SSL socket is compatible with, and applies
 * it to the socket. Each call starts at nextModeIndex and leaves it just past the chosen spec, so
 * a later call on a new socket tries only the remaining specs. isFallbackPossible records whether
 * one of those remaining specs would also fit. isFallback is passed through to apply and into the
 * error message.
 */
package net.telmelor;

import okhttp3.ConnectionSpec;

import java.io.IOException;
import java.net.UnknownServiceException;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLSocket;

public final class ConnectionSpecSelector {

    public final List<ConnectionSpec> connectionSpecs;
    public       int       nextModeIndex;
    public        boolean isFallback;
    public        boolean isFallbackPossible;

    public ConnectionSpecSelector(List<ConnectionSpec> connectionSpecs) {
        this.nextModeIndex = 0;
        this.connectionSpecs = connectionSpecs;
    }

    public ConnectionSpec configureSecureSocket(SSLSocket sslSocket) throws IOException {
        ConnectionSpec tlsConfiguration = null;
        // With specs [A, B, C], nextModeIndex 0 and only B compatible, B is chosen and
        // nextModeIndex becomes 2.
        for (int i = this.nextModeIndex, size = this.connectionSpecs.size(); i < size; ++i) {
            final ConnectionSpec connectionSpec = this.connectionSpecs.get(i);
            if (connectionSpec.isCompatible(sslSocket)) {
                tlsConfiguration = connectionSpec;
                this.nextModeIndex = i + 1;
                break;
            }
        }
        // Reached when no remaining spec fits, including when nextModeIndex is already at or past
        // the end of the list.
        if (tlsConfiguration == null) {
            throw new UnknownServiceException("Unable to find acceptable protocols. isFallback=" + this.isFallback + ", modes=" + this.connectionSpecs + ", supported protocols=" + Arrays.toString(sslSocket.getEnabledProtocols()));
        }

        // A fallback is possible if any later spec also fits this socket.
        this.isFallbackPossible = false;
        for (int j = this.nextModeIndex; j < this.connectionSpecs.size(); ++j) {
            if (this.connectionSpecs.get(j).isCompatible(sslSocket)) {
                    this.isFallbackPossible = true;
                break;
            }
        }

        // Apply the chosen spec to the socket.
        okhttp3.internal.Internal.instance.apply(tlsConfiguration, sslSocket, this.isFallback);
        return tlsConfiguration;
    }
}

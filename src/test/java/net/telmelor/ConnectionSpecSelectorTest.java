/*
 * Checks ConnectionSpecSelector on a default SSLSocket with the specs RESTRICTED_TLS, CLEARTEXT
 * and MODERN_TLS. The first call picks RESTRICTED_TLS. After isFallback is set, the next call
 * skips CLEARTEXT, which does not fit a TLS socket, and picks MODERN_TLS. Once no fitting spec is
 * left, a further call throws UnknownServiceException.
 */
package net.telmelor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;

import org.junit.Test;

import java.net.UnknownServiceException;
import java.util.Arrays;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/** Each retry takes the next spec that fits the socket, until none is left. */
public class ConnectionSpecSelectorTest {

    @Test
    public void fallsBackToTheNextFittingSpecThenGivesUp() throws Exception {
        new OkHttpClient();  // sets okhttp3.internal.Internal.instance
        SSLSocket socket = (SSLSocket) SSLContext.getDefault().getSocketFactory().createSocket();
        ConnectionSpecSelector selector = new ConnectionSpecSelector(
                Arrays.asList(ConnectionSpec.RESTRICTED_TLS, ConnectionSpec.CLEARTEXT, ConnectionSpec.MODERN_TLS));
        assertSame(ConnectionSpec.RESTRICTED_TLS, selector.configureSecureSocket(socket));
        // True because MODERN_TLS, later in the list, still fits this socket.
        assertTrue(selector.isFallbackPossible);
        // Set by hand so the next call moves past the spec it has already used.
        selector.isFallback = true;
        assertSame(ConnectionSpec.MODERN_TLS, selector.configureSecureSocket(socket));
        // Nothing fitting remains after MODERN_TLS, so no further fallback is offered.
        assertFalse(selector.isFallbackPossible);
        try {
            selector.configureSecureSocket(socket);
            throw new AssertionError("no spec left");
        } catch (UnknownServiceException expected) {
        }
    }
}

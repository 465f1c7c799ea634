// Stands in for Firebase Messaging's GmsRpc: token requests sent to the push service, answered later.
package rpc;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import tasks.PendingResult;

public class MessagingRpc {
    /** The Firebase app id ("1:<sender>:android:<hash>"), or null when none is configured. */
    public final String app;
    public final List<Bundle> requests = new ArrayList<>();
    public final List<PendingResult> responses = new ArrayList<>();

    public MessagingRpc(String app) {
        this.app = app;
    }

    /** Sends one request; the returned result is completed with the service's reply Bundle. */
    public PendingResult startRpc(String installationId, String senderId, String subtype, Bundle extras) {
        extras.putString("scope", subtype);
        extras.putString("sender", senderId);
        extras.putString("subtype", subtype);
        extras.putString("appid", installationId);
        PendingResult response = new PendingResult();
        synchronized (this) {
            requests.add(extras);
            responses.add(response);
        }
        return response;
    }

    /** The token in the reply's "registration_id". */
    public PendingResult extractResponse(PendingResult reply) {
        // A reply without "registration_id" gives null here, whereas Firebase Messaging throws
        // IOException for a missing or error reply.
        return reply.continueWith(Runnable::run, result -> ((Bundle) result.getResult()).getString("registration_id"));
    }
}

// Stands in for the library task that starts a session.
package sessiontasks;

import sessions.Session;

public class SessionTask implements Runnable {
    private final Session session;

    public SessionTask(Session session) {
        this.session = session;
    }

    @Override
    public void run() {
        session.started = true;
    }
}

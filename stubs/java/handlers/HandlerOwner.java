// Stands in for a library object that owns a releasable resource.
package handlers;

public class HandlerOwner {
    public final Releasable target;

    public HandlerOwner(Releasable target) {
        this.target = target;
    }

    public interface Releasable {
        void release();
    }
}

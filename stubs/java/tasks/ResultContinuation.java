// Stands in for Play services' Continuation.
package tasks;

public interface ResultContinuation {
    Object then(PendingResult result);
}

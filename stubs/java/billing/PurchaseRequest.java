// Stands in for the billing library's purchase request and its failure callback.
package billing;

public class PurchaseRequest {
    public interface FailureListener {
        void onRequestFailed(Exception e);
    }
}

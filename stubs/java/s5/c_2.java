// Stands in for the ad network's initialization listener (shrunk name).
package s5;

public interface c_2 {
    void a(b_2 status);
}

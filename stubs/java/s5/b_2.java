// Stands in for the ad network's initialization status (shrunk name).
package s5;

public interface b_2 {
}

// Stands in for ExoPlayer's PlayerMessage.
package player;

public class Message {
}

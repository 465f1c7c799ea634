// Stands in for ExoPlayer's ExoPlayerImplInternal: messages are delivered until it is released.
package player;

import java.util.ArrayList;
import java.util.List;

public class InternalPlayer {
    public final List<Message> delivered = new ArrayList<>();
    public boolean released;

    public void deliverMessage(Message message) throws PlayerException {
        if (released) {
            throw new PlayerException("Player released");
        }
        delivered.add(message);
    }
}

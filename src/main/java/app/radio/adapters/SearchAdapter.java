/*
 * Nothing else lives here; the flag starts false.
 */
package app.radio.adapters;

/**
 * Only its click lock is known: ActionRunnable kind 15 clears it.
 */
public class SearchAdapter {
    public boolean clicked;
}

/*
 * Clears the adapter's clickLocked flag when run, so that a delayed post lets row clicks through
 * again; kind 0 and any other kind act the same.
 */
package app.radio.adapters;

public final class ClickUnlocker implements Runnable {

    public final int kind;
    public final RadioAdapter adapter;

    public ClickUnlocker(RadioAdapter adapter, int kind) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                this.adapter.clickLocked = false;
                return;
            }
            default: {
                this.adapter.clickLocked = false;
            }
        }
    }

}

/*
 * Handles clicks on radio and ad rows. Kinds 0 and 2 are overflow buttons and forward to the
 * adapter's menu listener. Kind 1 and any other kind are row bodies and forward to the item
 * listener, but only when the adapter's clickLocked flag is clear. Accepting a tap sets that flag
 * and posts a ClickUnlocker to clear it after 1000 ms, so further row taps anywhere in the adapter
 * are dropped for that second. A null listener makes the click a no-op.
 */
package app.radio.adapters;

import android.os.Handler;
import android.view.View;

import com.fenrivik.radio.models.Radio;

public final class RadioClickListener implements View.OnClickListener {
    public final int kind;
    public final RadioAdapter adapter;
    public final Radio radio;
    public final int position;

    public RadioClickListener(RadioAdapter adapter, Radio radio, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.radio = radio;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                RadioAdapter.OnItemMenuListener menuClickListener = adapter.menuClickListener;
                if (menuClickListener != null)
                    menuClickListener.onMenuClick(view, radio, position);
                return;
            }
            case 1: {
                if (!adapter.clickLocked) {
                    // The lock is set before the listener runs, so a tap that arrives while the
                    // listener is working is already ignored.
                    adapter.clickLocked = true;
                    // A Handler built with no arguments uses the calling thread's Looper, so the
                    // unlock runs on the same thread as the click, one second later.
                    new Handler().postDelayed(new ClickUnlocker(adapter, 1), 1000L);

                    RadioAdapter.OnItemClickListener itemClickListener = adapter.itemClickListener;
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(view, radio, position);
                }
                return;
            }
            case 2: {
                RadioAdapter.OnItemMenuListener menuClickListener = adapter.menuClickListener;
                if (menuClickListener != null) {
                    menuClickListener.onMenuClick(view, radio, position);
                }
                return;
            }
            default: {
                // This branch mirrors kind 1; it covers kind 3 and any unexpected kind.
                if (!adapter.clickLocked) {
                    adapter.clickLocked = true;
                    new Handler().postDelayed(new ClickUnlocker(adapter, 0), 1000L);

                    RadioAdapter.OnItemClickListener itemClickListener = adapter.itemClickListener;
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(view, radio, position);
                    }
                }
            }
        }
    }
}

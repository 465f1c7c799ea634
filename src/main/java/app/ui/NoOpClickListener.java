/*
 * Shared click listener that ignores every click; use instance instead of creating new objects.
 */
package app.ui;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
	public static final NoOpClickListener instance = new NoOpClickListener();

	@Override
	public final void onClick(View v) {
	}
}

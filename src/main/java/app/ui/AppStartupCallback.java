package app.ui;

/**
 * Shared instance whose callback ignores the status it receives.
 */
public final class AppStartupCallback implements s5.c_2 {
	public static final AppStartupCallback instance = new AppStartupCallback();

	@Override
	public final void a(s5.b_2 status) {
	}
}

package ads;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the ad network's interstitial and native ads. Ads are not rebuilt: nothing is
 * loaded or shown, and the calls only count how often the app asked.
 */
public final class InterstitialAdHelper {
    public static int interstitialRequests = 0;
    public static int nativeRequests = 0;

    private InterstitialAdHelper() {
    }

    public static void showInterstitialAd(Activity activity) {
        interstitialRequests++;
    }

    public static void loadNativeAd(View view) {
        nativeRequests++;
    }
}

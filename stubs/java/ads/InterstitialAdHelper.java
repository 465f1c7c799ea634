package ads;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the ad network's interstitial and native ads. Ads are not rebuilt: nothing is
 * loaded or shown; the interstitial calls are only counted.
 */
public final class InterstitialAdHelper {
    public static int interstitialRequests = 0;

    private InterstitialAdHelper() {
    }

    public static void showInterstitialAd(Activity activity) {
        interstitialRequests++;
    }

    public static void loadNativeAd(View view) {
    }
}

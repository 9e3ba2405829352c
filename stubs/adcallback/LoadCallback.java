// Stand-in for Google Mobile Ads' rewarded ad load callback: both results are ignored unless overridden.
package adcallback;

import aderror.LoadError;

public abstract class LoadCallback {
    /** Called on the main thread with the loaded ad. */
    public void onAdLoaded(Object ad) {
    }

    /** Called on the main thread when the ad could not be loaded. */
    public void onAdFailedToLoad(LoadError error) {
    }
}

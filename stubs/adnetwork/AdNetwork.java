/*
 * Stand-in for the ad network: no ad SDK or ad server is used. It has only what MainActivity and
 * AppOpenManager call; it answers each load on the main looper a moment later, as a network would,
 * with one plain house ad, and shows an app-open ad as a plain dialog that the user closes.
 */
package adnetwork;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

public final class AdNetwork {

    /** The one house ad that every load answers with. */
    public static final String HOUSE_AD = "Radio Romania: every station, one tap away";
    static final long LOAD_MILLIS = 200;

    public interface LoadCallback<T> {
        void onAdLoaded(T ad);
    }

    public static final class NativeAd {
        public String getHeadline() {
            return HOUSE_AD;
        }
    }

    public static final class AppOpenAd {
        /** Shows the ad over activity; onClosed runs when the user closes it. */
        public void show(Activity activity, Runnable onClosed) {
            new AlertDialog.Builder(activity)
                    .setTitle("Ad")
                    .setMessage(HOUSE_AD)
                    .setPositiveButton("Close", null)
                    .setOnDismissListener(dialog -> onClosed.run())
                    .show();
        }
    }

    public static void loadNativeAd(LoadCallback<NativeAd> callback) {
        answer(() -> callback.onAdLoaded(new NativeAd()));
    }

    public static void loadAppOpenAd(LoadCallback<AppOpenAd> callback) {
        answer(() -> callback.onAdLoaded(new AppOpenAd()));
    }

    private static void answer(Runnable load) {
        new Handler(Looper.getMainLooper()).postDelayed(load, LOAD_MILLIS);
    }
}

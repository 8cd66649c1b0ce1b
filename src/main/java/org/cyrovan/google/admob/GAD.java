/*
 * Decides whether and which full-screen ads to show. showAd handles ads requested by callers, and
 * initOpenManager hooks into the activity lifecycle to show a splash ad whenever the app returns
 * to the foreground. Both paths do nothing when the build turns ads off.
 */
package org.cyrovan.google.admob;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.core.util.Consumer;

import com.pelreno.lemuroid.BuildConfig;

import adsdk.FullScreenAd;

import org.cyrovan.google.PlayUtil;

public class GAD {

    public enum AdResult {
        NO_AD, CLOSED
    }

    public static boolean isNoAd() {
        return BuildConfig.isNoAd;
    }

    /** Shows the reward ad before a download, else the cover ad; NO_AD at once when none can show. */
    public static void showAd(Activity act, Consumer<AdResult> onResult, boolean isDownload) {
        // The callback still fires in this case, synchronously, so a caller waiting for the result
        // is never left hanging.
        if (isNoAd() || !PlayUtil.isSupportGoogleService()) {
            onResult.accept(AdResult.NO_AD);
            return;
        }
        // CLOSED is reported only when the ad SDK calls back on close.
        FullScreenAd.show(act, isDownload ? BuildConfig.AD_REWARD : BuildConfig.AD_COVER, () -> onResult.accept(AdResult.CLOSED));
    }

    /** Shows the splash ad each time the app comes to the foreground. */
    public static void initOpenManager(Application application) {
        // When ads are off, no lifecycle callbacks are registered at all.
        if (isNoAd()) {
            return;
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Counts activities that are currently started. When it drops back to 0, the app has
            // left the foreground.
            private int started;

            @Override
            public void onActivityStarted(Activity activity) {
                // The post-increment checks the old value. If activity A starts, the count goes
                // 0→1 and the ad shows. If B then starts while A is still visible, it goes 1→2 and
                // nothing shows. After both stop, the next start shows the ad again.
                if (started++ == 0) {
                    FullScreenAd.show(activity, BuildConfig.AD_SPLASH, () -> {
                    });
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                started--;
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}

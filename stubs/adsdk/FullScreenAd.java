/*
 * Stand-in for the ad SDK: there is no ad network here, so showing a full-screen ad logs its unit
 * id and reports it closed at once.
 */
package adsdk;

import android.app.Activity;
import android.util.Log;

public class FullScreenAd {

    public static void show(Activity activity, String unitId, Runnable onClosed) {
        Log.i("FullScreenAd", "show " + unitId);
        onClosed.run();
    }
}

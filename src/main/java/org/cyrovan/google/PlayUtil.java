/*
 * Reports whether the Google Play services package is installed, by asking the package manager for
 * it.
 */
package org.cyrovan.google;

import android.content.pm.PackageManager;

import org.cyrovan.BaseApplication;

public class PlayUtil {

    public static boolean isSupportGoogleService() {
        try {
            // Flag 0 requests no extra package details. Only whether the lookup throws matters.
            BaseApplication.getContext().getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

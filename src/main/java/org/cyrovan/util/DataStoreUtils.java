/*
 * Stores a coin balance and a one-way "may change the download folder" flag in the "data_store"
 * shared preferences of the application context.
 */
package org.cyrovan.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.cyrovan.BaseApplication;

public class DataStoreUtils {

    private static final String KEY_COIN = "coin";
    private static final String KEY_CAN_DOWNLOAD_CHANGE_DIR = "can_download_change_dir";

    private static SharedPreferences store() {
        return BaseApplication.getContext().getSharedPreferences("data_store", Context.MODE_PRIVATE);
    }

    public static int getCoin() {
        return store().getInt(KEY_COIN, 0);
    }

    public static void addCoin(int coin) {
        // This is a read-modify-write: with 100 coins stored, addCoin(50) stores 150. A negative
        // value subtracts coins. apply updates the in-memory values at once, so a following
        // getCoin already sees the new total.
        store().edit().putInt(KEY_COIN, getCoin() + coin).apply();
    }

    public static boolean canDownloadChangeDir() {
        return store().getBoolean(KEY_CAN_DOWNLOAD_CHANGE_DIR, false);
    }

    /**
     * The flag can only be set to true. Nothing here clears it.
     */
    public static void setCanDownloadChangeDir() {
        store().edit().putBoolean(KEY_CAN_DOWNLOAD_CHANGE_DIR, true).apply();
    }
}

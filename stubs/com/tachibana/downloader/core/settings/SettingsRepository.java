/* Replacement for the download manager library's settings: the download folder alone. */
package com.tachibana.downloader.core.settings;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

public class SettingsRepository {

    private final Context context;

    public SettingsRepository(Context context) {
        this.context = context;
    }

    /** A file:// URI of the download folder; the app's external Downloads folder by default. */
    public String saveDownloadsIn() {
        String downloads = Uri.fromFile(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)).toString();
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("save_downloads_in", downloads);
    }
}

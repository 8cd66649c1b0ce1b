/* Replacement for the download manager library's entry point: holds the app's listener. */
package com.tachibana.downloader;

import android.content.Context;
import android.net.Uri;

import com.tachibana.downloader.core.RepositoryHelper;

import java.io.File;

public class MainApplication {

    public static DownloadEventListener downloadEventListener;

    public static void init(Context context) {
        new File(Uri.parse(RepositoryHelper.getSettingsRepository(context).saveDownloadsIn()).getPath()).mkdirs();
    }
}

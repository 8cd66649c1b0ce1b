/* Replacement for the download manager library's repository access. */
package com.tachibana.downloader.core;

import android.content.Context;

import com.tachibana.downloader.core.settings.SettingsRepository;

public class RepositoryHelper {

    public static SettingsRepository getSettingsRepository(Context context) {
        return new SettingsRepository(context);
    }
}

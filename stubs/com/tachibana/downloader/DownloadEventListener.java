/* Replacement for the download manager library's hooks into the app. */
package com.tachibana.downloader;

import android.app.Activity;

import androidx.core.util.Consumer;

import com.tachibana.downloader.core.model.data.entity.DownloadInfo;

import java.util.UUID;

public interface DownloadEventListener {

    void showAd(Activity act, Consumer<String> onClosed, boolean isDownload);

    void onDownloadFinished(UUID downloadInfoId);

    void unzip(DownloadInfo downloadInfo) throws Exception;

    boolean canChangeDownloadDir();
}

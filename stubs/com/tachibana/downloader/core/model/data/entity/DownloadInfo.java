/* Replacement for the download manager library's download record: where the file was saved. */
package com.tachibana.downloader.core.model.data.entity;

import android.net.Uri;

public class DownloadInfo {

    public Uri dirPath;
    public String fileName;
}

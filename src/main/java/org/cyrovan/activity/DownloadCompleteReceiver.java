/*
 * Extracts a downloaded archive next to itself and remembers the outcome for each file in a static
 * map that can be shared across threads.
 */
package org.cyrovan.activity;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.cyrovan.util.UncompressArchiveUtil;

public class DownloadCompleteReceiver {

    /** Absolute path of each file tried, with whether it was extracted; each path is tried once. */
    public static final Map<String, Boolean> unzipCache = new ConcurrentHashMap<>();

    public static void unzip(Context context, String path) {
        File file = new File(path);
        boolean extracted = false;
        try {
            // The destination is the archive's own folder, so "Downloads/sub/b.zip" unpacks into
            // "Downloads/sub".
            extracted = UncompressArchiveUtil.uncompress(file.getParentFile(), path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The outcome is recorded even on failure: false covers both a file that is not a zip and
        // an I/O error.
        unzipCache.put(file.getAbsolutePath(), extracted);
    }
}

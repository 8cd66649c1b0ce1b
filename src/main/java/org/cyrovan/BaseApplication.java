/*
 * Publishes the application instance through static getters, initializes emulator, download and
 * image-loading subsystems at startup, and installs a download listener. The listener shows an ad
 * when a download asks for one, schedules a library sync after each finished download, extracts
 * archives into their download folder, and gates changes of the download directory behind a
 * one-time 100-coin charge. unzipCompleted walks the download directory and extracts files not yet
 * recorded in the receiver's cache.
 */
package org.cyrovan;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.util.Consumer;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.pelreno.lemuroid.R;
import com.pelreno.lemuroid.app.LemuroidApplication;
import com.pelreno.lemuroid.app.shared.library.LibraryIndexScheduler;
import com.tachibana.downloader.DownloadEventListener;
import com.tachibana.downloader.MainApplication;
import com.tachibana.downloader.core.RepositoryHelper;
import com.tachibana.downloader.core.exception.UnknownArchiveFormatException;
import com.tachibana.downloader.core.model.data.entity.DownloadInfo;
import com.tachibana.downloader.core.settings.SettingsRepository;

import java.io.File;
import java.util.UUID;

import org.dolphinemu.dolphinemu.DolphinApplication;
import org.cyrovan.activity.DownloadCompleteReceiver;
import org.cyrovan.google.PlayUtil;
import org.cyrovan.google.admob.GAD;
import org.cyrovan.util.DataStoreUtils;
import org.cyrovan.util.ProcessUtil;
import org.cyrovan.util.UncompressArchiveUtil;

public class BaseApplication extends LemuroidApplication {

    private static Context context;
    private static Application application;

    public static Context getContext() {
        return context;
    }

    public static Application getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        // Set before super.onCreate so code run during the parent's startup can already use
        // getContext and getApplication.
        context = this;
        application = this;
        PlayUtil.isSupportGoogleService();
        super.onCreate();
        String currentProcessName = ProcessUtil.getCurrentProcessName(this);
        // Dolphin is initialized in the main process, in any process whose name contains
        // "dolphin", or when the process name cannot be determined.
        if (currentProcessName == null || currentProcessName.equals(getPackageName()) || currentProcessName.contains("dolphin")) {
            DolphinApplication.init(this);
        }
        MainApplication.init(this);
        Fresco.initialize(this);
        MainApplication.downloadEventListener = new DownloadEventListener() {
            @Override
            public void showAd(Activity act, Consumer<String> onClosed, boolean isDownload) {
                // The ad callback's enum result is passed on as its name string.
                GAD.showAd(act, s -> {
                    onClosed.accept(s.name());
                }, isDownload);
            }

            @Override
            public void onDownloadFinished(UUID downloadInfoId) {
                LibraryIndexScheduler.INSTANCE.scheduleLibrarySync(context);
            }

            @Override
            public void unzip(DownloadInfo downloadInfo) throws Exception {
                // Extracts into the same folder the file was downloaded to; a false result is
                // turned into an exception so the downloader sees the extraction as failed.
                if (!UncompressArchiveUtil.uncompress(new File(downloadInfo.dirPath.getPath()), new File(downloadInfo.dirPath.getPath(), downloadInfo.fileName).getAbsolutePath())) {
                    throw new UnknownArchiveFormatException();
                }
            }

            @Override
            public boolean canChangeDownloadDir() {
                if (GAD.isNoAd()) {
                    //for ad free
                    return true;
                }
                boolean canChangeDownloadDir = DataStoreUtils.canDownloadChangeDir();
                if (!canChangeDownloadDir) {
                    // The check is strictly greater than 100, so a balance of exactly 100 is
                    // refused; a balance of 150 becomes 50, and the unlock is stored so later
                    // calls return true without another charge.
                    if (DataStoreUtils.getCoin() > 100) {
                        DataStoreUtils.addCoin(-100);
                        DataStoreUtils.setCanDownloadChangeDir();
                        return true;
                    } else {
                        Toast.makeText(BaseApplication.this, R.string.tip_no_coin_4_change_dir, Toast.LENGTH_SHORT).show();
                    }
                }
                // True here only when the change was already unlocked; false after the toast.
                return canChangeDownloadDir;
            }
        };
        GAD.initOpenManager(this);
    }

    public static void unzipCompleted() {
        try {
            SettingsRepository settingsRepository = RepositoryHelper.getSettingsRepository(getContext());
            // The setting holds a URI string, and only its path part is used as the directory.
            File sd = new File(Uri.parse(settingsRepository.saveDownloadsIn()).getPath());
            unzipFile(sd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void unzipFile(File path) {
        File[] files = path.listFiles();
        for (File f : files) {
            if (f.isFile()) {
                // The cache is keyed by absolute path, so files already recorded are skipped on
                // repeated calls.
                if (!DownloadCompleteReceiver.unzipCache.containsKey(f.getAbsolutePath())) {
                    DownloadCompleteReceiver.unzip(context, f.getAbsolutePath());
                }
            } else {
                unzipFile(f);
            }
        }
    }
}

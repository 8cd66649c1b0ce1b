/*
 * Robolectric tests for the application's start-up and for the listener it registers with the
 * downloader: unzipping, library indexing, ad results, paying coins to change the download folder,
 * and the splash ad. The download folder comes from the same settings the app uses.
 */
package org.cyrovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Process;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.pelreno.lemuroid.BuildConfig;
import com.tachibana.downloader.DownloadEventListener;
import com.tachibana.downloader.MainApplication;
import com.tachibana.downloader.core.RepositoryHelper;
import com.tachibana.downloader.core.exception.UnknownArchiveFormatException;
import com.tachibana.downloader.core.model.data.entity.DownloadInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.cyrovan.util.DataStoreUtils;
import org.dolphinemu.dolphinemu.DolphinApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    private final BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
    private final DownloadEventListener listener = MainApplication.downloadEventListener;
    /**
     * This resolves the folder the same way LibraryIndexScheduler does, so the paths these tests
     * create match the stored ones.
     */
    private final File downloads = new File(Uri.parse(RepositoryHelper.getSettingsRepository(app).saveDownloadsIn()).getPath());

    /**
     * The entry's content is its own name, so extraction can be checked by reading back the name.
     */
    private static File zip(File file, String entry) throws Exception {
        file.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            out.putNextEntry(new ZipEntry(entry));
            out.write(entry.getBytes());
        }
        return file;
    }

    /**
     * Counts the log lines that the FullScreenAd stub writes for a given ad unit id.
     */
    private static long adsShown(String unitId) {
        return ShadowLog.getLogsForTag("FullScreenAd").stream().filter(l -> l.msg.contains(unitId)).count();
    }

    @Test
    public void startSetsUpTheApp() {
        assertSame(app, BaseApplication.getContext());
        assertSame(app, BaseApplication.getApplication());
        assertSame(app, DolphinApplication.context);
        assertTrue(downloads.isDirectory());
        assertTrue(Fresco.hasBeenInitialized());
    }

    /**
     * The shadow reports one process with this pid, named "other", so onCreate must skip the
     * Dolphin set-up. Renaming the process to "<package>:dolphin" must then let it run.
     */
    @Test
    public void dolphinStartsOnlyInTheMainOrADolphinProcess() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo("other", Process.myPid(), null);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(info));
        // The context is cleared first because the application's start-up has already set it for
        // this test.
        DolphinApplication.context = null;
        app.onCreate();
        assertNull(DolphinApplication.context);
        // The shadow holds this same info object, so renaming it changes what the next onCreate
        // sees.
        info.processName = app.getPackageName() + ":dolphin";
        app.onCreate();
        assertSame(app, DolphinApplication.context);
    }

    @Test
    public void unzipExtractsIntoTheDownloadFolder() throws Exception {
        zip(new File(downloads, "game.zip"), "roms/game.bin");
        DownloadInfo info = new DownloadInfo();
        info.dirPath = Uri.fromFile(downloads);
        info.fileName = "game.zip";
        // The zip lands in the same folder, so "roms/game.bin" must appear under the download
        // folder with its subfolder.
        listener.unzip(info);
        assertEquals("roms/game.bin", Files.readString(new File(downloads, "roms/game.bin").toPath()));

        Files.writeString(new File(downloads, "notes.txt").toPath(), "no archive");
        info.fileName = "notes.txt";
        // A plain text file must surface as the downloader's unknown-format error rather than a
        // silent false.
        assertThrows(UnknownArchiveFormatException.class, () -> listener.unzip(info));
    }

    @Test
    public void unzipCompletedExtractsEachFileOnce() throws Exception {
        zip(new File(downloads, "a.zip"), "a.bin");
        zip(new File(downloads, "sub/b.zip"), "b.bin");
        // Both archives are found, including the one in a subfolder, and each is extracted into
        // its own folder.
        BaseApplication.unzipCompleted();
        assertTrue(new File(downloads, "sub/b.bin").isFile());
        File a = new File(downloads, "a.bin");
        // After a.bin is deleted, a second pass must leave it deleted, which shows a.zip is not
        // extracted twice.
        assertTrue(a.delete());
        BaseApplication.unzipCompleted();
        assertFalse(a.exists());
    }

    @Test
    public void downloadFinishedIndexesTheLibrary() throws Exception {
        File game = zip(new File(downloads, "sub/game.zip"), "game.bin");
        listener.onDownloadFinished(UUID.randomUUID());
        Set<String> games = null;
        // Indexing runs on a background thread, so this polls every 50 ms for at most 100 rounds,
        // about 5 seconds, until the set appears.
        for (int i = 0; i < 100 && games == null; i++) {
            Thread.sleep(50);
            games = app.getSharedPreferences("library", Context.MODE_PRIVATE).getStringSet("games", null);
        }
        // The set must hold exactly the archive's path, so the folder "sub" itself is not listed.
        assertEquals(Set.of(game.getPath()), games);
    }

    @Test
    public void adResultReachesTheDownloader() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        List<String> results = new ArrayList<>();
        // With no Play services package installed yet, the first call must report "NO_AD" at once.
        listener.showAd(activity, results::add, true);
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        shadowOf(app.getPackageManager()).installPackage(gms);
        // With the package now present, the stub closes the ad at once and the result arrives as
        // "CLOSED". Only this call shows the reward unit, so the count below is 1.
        listener.showAd(activity, results::add, true);
        assertEquals(List.of("NO_AD", "CLOSED"), results);
        assertEquals(1, adsShown(BuildConfig.AD_REWARD));
    }

    @Test
    public void changingTheDownloadFolderCostsMoreThan100CoinsOnce() {
        // Exactly 100 coins is not enough. The listener must refuse, show the no-coin toast and
        // leave the balance at 100.
        DataStoreUtils.addCoin(100);
        assertFalse(listener.canChangeDownloadDir());
        assertEquals(app.getString(com.pelreno.lemuroid.R.string.tip_no_coin_4_change_dir), ShadowToast.getTextOfLatestToast());
        assertEquals(100, DataStoreUtils.getCoin());

        // 150 coins is enough: the first call pays 100 and leaves 50. The second call must succeed
        // without paying again, because the permission is kept.
        DataStoreUtils.addCoin(50);
        assertTrue(listener.canChangeDownloadDir());
        assertTrue(listener.canChangeDownloadDir());
        assertEquals(50, DataStoreUtils.getCoin());
    }

    @Test
    public void splashAdShowsWhenTheAppComesToTheForeground() {
        // setup starts each activity. The second starts while the first is still started, so the
        // count goes 1→2 and only one splash ad is logged.
        Robolectric.buildActivity(Activity.class).setup();
        Robolectric.buildActivity(Activity.class).setup();
        assertEquals(1, adsShown(BuildConfig.AD_SPLASH));
    }
}

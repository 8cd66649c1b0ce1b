/*
 * Records the path of every regular file under the configured download folder in the "library"
 * shared preferences, as the string set "games". Each call to scheduleLibrarySync queues one pass
 * on a single background thread, so passes never overlap and run in the order they were scheduled.
 * Each pass replaces the whole set rather than merging into it.
 */
package com.pelreno.lemuroid.app.shared.library;

import android.content.Context;
import android.net.Uri;

import com.tachibana.downloader.core.RepositoryHelper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Indexes the download folder into the game library, one pass at a time on a background thread.
 */
public class LibraryIndexScheduler {

    public static final LibraryIndexScheduler INSTANCE = new LibraryIndexScheduler();

    /**
     * A single-thread executor runs queued passes one after another, so two passes never write the
     * set at the same time.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void scheduleLibrarySync(Context context) {
        executor.execute(() -> {
            File downloads = new File(Uri.parse(RepositoryHelper.getSettingsRepository(context).saveDownloadsIn()).getPath());
            try (Stream<Path> paths = Files.walk(downloads.toPath())) {
                // Files.walk descends into subfolders, so "Downloads/sub/game.zip" is listed by
                // its full path. Folders themselves are left out.
                Set<String> games = paths.filter(Files::isRegularFile).map(Path::toString).collect(Collectors.toSet());
                // commit writes synchronously, which is acceptable here because this runs on the
                // executor thread rather than the caller's thread.
                context.getSharedPreferences("library", Context.MODE_PRIVATE).edit().putStringSet("games", games).commit();
            } catch (IOException e) {
                // When the walk fails, nothing is written and the previously stored set stays as
                // it was.
                e.printStackTrace();
            }
        });
    }
}

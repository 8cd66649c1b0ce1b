/*
 * Unpacks a zip archive into a target folder, creating the folder structure the entries need. It
 * separates "this is not a zip" (returns false) from other I/O failures (thrown).
 */
package org.cyrovan.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class UncompressArchiveUtil {

    /** Extracts the zip archive into destDir with its folders; false when it is no zip archive. */
    public static boolean uncompress(File destDir, String archivePath) throws IOException {
        // Opening a file that is not a zip throws ZipException, which is caught below and turned
        // into false.
        try (ZipFile zip = new ZipFile(archivePath)) {
            for (ZipEntry entry : Collections.list(zip.entries())) {
                File out = new File(destDir, entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Entries may arrive without separate directory entries, so each file's parent
                // folders are created before the copy. For example, "roms/game.bin" needs "roms".
                out.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry)) {
                    // An existing file with the same name is overwritten.
                    Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
            return true;
        } catch (ZipException e) {
            return false;
        }
    }
}

/*
 * zipLogFiles streams each existing source file into a ZipOutputStream wrapped around the stream
 * from openZipOutput. openZipOutput picks a MediaStore Downloads entry or a plain file by API
 * level. Any I/O failure, or a missing target, yields false.
 */
package com.telretra.netcloud.manager.util;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs the app log and the screenshot (both in the app's external files dir) into one zip under
 * "Telretra": in Downloads from API 30 on, else in the app's external files dir.
 */
public class ZipFileUtils {

    /**
     * Files that do not exist are skipped. Returns false when the zip could not be written.
     */
    public static Boolean zipLogFiles(Context context, String logFileName, String screenshotFileName, String zipFileName) {
        File sourceDir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, leaving no source
        // to read.
        if (sourceDir == null) {
            return false;
        }
        // Closing the ZipOutputStream writes the zip's central directory and closes the underlying
        // stream; the outer resource then closes that stream a second time.
        try (OutputStream out = openZipOutput(context, zipFileName)) {
            if (out == null) {
                return false;
            }
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                // Entries use the plain file names. If both names are equal, the second
                // putNextEntry throws a duplicate-entry ZipException, which is an IOException and
                // ends in false.
                for (String name : new String[]{logFileName, screenshotFileName}) {
                    File file = new File(sourceDir, name);
                    // A missing source is skipped rather than failing the whole zip.
                    if (!file.isFile()) {
                        continue;
                    }
                    zip.putNextEntry(new ZipEntry(name));
                    try (InputStream in = new FileInputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) > 0) {
                            zip.write(buffer, 0, read);
                        }
                    }
                    zip.closeEntry();
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static OutputStream openZipOutput(Context context, String zipFileName) throws IOException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, zipFileName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "application/zip");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + "/Telretra");
            Uri uri = context.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
            // A failed insert gives null, which zipLogFiles turns into false.
            return uri == null ? null : context.getContentResolver().openOutputStream(uri);
        }
        File dir = new File(context.getExternalFilesDir(null), "Telretra");
        // The directory may already exist, and mkdirs would then report false, so mkdirs is only
        // consulted when it is absent.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        // FileOutputStream overwrites an existing zip of the same name, while the MediaStore path
        // inserts a new row each time.
        return new FileOutputStream(new File(dir, zipFileName));
    }
}

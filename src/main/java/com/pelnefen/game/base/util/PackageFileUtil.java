/*
 * Streams each zip entry into a file under the destination folder, creating folders as entries
 * need them and reusing one 8 KB buffer. It reports success only when at least one file was
 * written. Any I/O error stops the unpacking and returns false, and files already written stay in
 * place.
 */
package com.pelnefen.game.base.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class PackageFileUtil {
    /** Unpacks the zip into the folder; false when it can't be read or holds no file. */
    public static boolean extract(String zip, String destDir) {
        boolean any = false;
        ZipInputStream in = null;
        try {
            in = new ZipInputStream(new FileInputStream(zip));
            byte[] buffer = new byte[8192];
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                // Entry names are paths relative to destDir, so "js/app.js" becomes
                // destDir/js/app.js.
                File file = new File(destDir, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // Parent folders are made here too, because a zip need not list directory entries
                // before its files.
                file.getParentFile().mkdirs();
                OutputStream out = new FileOutputStream(file);
                try {
                    // read returns -1 at the end of the current entry, so each file gets only its
                    // own bytes.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    IOUtil.closeAll(out);
                }
                // Set only after a file has been written and closed.
                any = true;
            }
            return any;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            IOUtil.closeAll(in);
        }
    }
}

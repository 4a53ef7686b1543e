/*
 * Writes and reads UTF-8 text files in a "leto" folder under the app's files directory, creating
 * the folder on each access. Errors are printed and swallowed, so a failed save gives no signal. A
 * failed read returns "", the same as a missing file, which callers treat as nothing saved.
 */
package com.pelnefen.game.base.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * JSON the SDK keeps between runs, one file per name in the app's files folder.
 */
public class LetoFileUtil {
    private static File file(Context context, String name) {
        File dir = new File(context.getFilesDir(), "leto");
        // mkdirs does nothing when the folder already exists, so every call can run it.
        dir.mkdirs();
        return new File(dir, name);
    }

    public static void saveJson(Context context, String json, String name) {
        FileOutputStream out = null;
        try {
            // FileOutputStream truncates the file, so a save replaces its whole content.
            out = new FileOutputStream(file(context, name));
            out.write(json.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtil.closeAll(out);
        }
    }

    /** The saved text, or "" when nothing is saved under the name. */
    public static String loadStringFromFile(Context context, String name) {
        File file = file(context, name);
        if (!file.exists()) {
            return "";
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized from the file length, and the loop reads until it is full
            // because one read may return fewer bytes.
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            // Uses only the bytes actually read, in case the file ends early.
            return new String(bytes, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            IOUtil.closeAll(in);
        }
    }
}

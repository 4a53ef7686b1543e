/*
 * Closes any number of streams in one call, for use in finally blocks.
 */
package com.pelnefen.game.base.util;

import java.io.Closeable;
import java.io.IOException;

public class IOUtil {
    /** Closes each one that is not null, ignoring errors. */
    public static void closeAll(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                // Each close is tried on its own, so one failing doesn't stop the rest from
                // closing.
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

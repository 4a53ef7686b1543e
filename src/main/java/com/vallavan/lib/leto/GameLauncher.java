/*
 * Starts a game from its AppConfig. When no GameModel is passed, it fetches one first and then
 * runs launchGame again with it. The unpacked check reads a version marker in the game's source
 * directory, which setUnpacked writes, and its answer picks LetoActivity or LetoDownloadActivity.
 * The listener hears an error, or onDownloaded (only when the game is already unpacked) followed
 * by onLaunched.
 */
package com.vallavan.lib.leto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.interact.GetGameInfoInteract;
import com.pelnefen.game.base.listener.IJumpListener;
import com.pelnefen.game.base.listener.JumpError;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.main.LetoActivity;
import com.vallavan.lib.leto.main.LetoDownloadActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

/**
 * Launches a game: fetches its details when only its id is known, then opens the game screen,
 * or first the download screen when its package (this version) is not unpacked yet.
 */
public class GameLauncher {
    /** Holds the version of the package unpacked in a game's source dir. */
    static final String VERSION_FILE = ".version";

    public static void launchGame(final Context context, final String srcAppId, final String appId, GameModel model,
                                  final LetoScene scene, final String clientKey, final IJumpListener listener) {
        if (model == null) {
            GetGameInfoInteract.getGameInfo(context, appId, new GetGameInfoInteract.GetGameInfoListener() {
                @Override
                public void onSuccess(GameModel gameModel) {
                    if (gameModel == null) {
                        // A successful fetch with no model is handed to onFail, so the listener
                        // gets JumpError.COMMON with this message.
                        onFail("", "no game " + appId);
                    } else {
                        launchGame(context, srcAppId, appId, gameModel, scene, clientKey, listener);
                    }
                }

                @Override
                public void onFail(String errorCode, String message) {
                    if (listener != null) {
                        listener.onError(JumpError.COMMON, message);
                    }
                }
            });
            return;
        }
        AppConfig config = new AppConfig(context, srcAppId, model, scene, clientKey);
        // Only mini games are launched here; anything else ends with NOT_EXIST and no screen is
        // opened.
        if (!config.isMiniGame()) {
            if (listener != null) {
                listener.onError(JumpError.NOT_EXIST, "no package for game " + config.getAppId());
            }
            return;
        }
        Leto.getInstance().setLastLaunchIsRootApp(config.isStandaloneGame());
        boolean unpacked = isUnpacked(context, config);
        Intent intent = new Intent(context, unpacked ? LetoActivity.class : LetoDownloadActivity.class);
        intent.putExtra("app_config", config);
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (listener != null) {
            // onDownloaded is called only when no download screen is needed, and always before
            // onLaunched.
            if (unpacked) {
                listener.onDownloaded(config.getAppId());
            }
            listener.onLaunched();
        }
    }

    /** Whether this version of the game's package is unpacked. */
    public static boolean isUnpacked(Context context, AppConfig config) {
        File file = new File(config.getMiniAppSourcePath(context), VERSION_FILE);
        if (!file.exists()) {
            return false;
        }
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            // The whole file is read and compared as it is, so it must hold exactly the version
            // text: for version 12 the file holds "12", and "12\n" or any other version counts as
            // not unpacked.
            byte[] bytes = new byte[(int) in.length()];
            in.readFully(bytes);
            return new String(bytes, StandardCharsets.UTF_8).equals(String.valueOf(config.getMgcGameVersion()));
        } catch (IOException e) {
            // A file that cannot be read counts as not unpacked, which sends the launch to the
            // download screen.
            return false;
        }
    }

    /** Records that this version of the game's package is unpacked. */
    public static void setUnpacked(Context context, AppConfig config) throws IOException {
        try (FileOutputStream out = new FileOutputStream(new File(config.getMiniAppSourcePath(context), VERSION_FILE))) {
            // Writes the version with no newline, which matches the exact comparison in
            // isUnpacked, and replaces any older marker.
            out.write(String.valueOf(config.getMgcGameVersion()).getBytes(StandardCharsets.UTF_8));
        }
    }
}

/*
 * A trampoline screen. It reads the two extras and passes them to GameLauncher.launchGame with the
 * default scene and a fresh client key; FunctionJumpListener hears how the launch went.
 */
package com.vallavan.lib.leto.main;

import android.app.Activity;
import android.os.Bundle;

import com.vallavan.lib.leto.GameLauncher;
import com.vallavan.lib.leto.LetoScene;

/**
 * Opens the game named by the launching intent (extras app_id and src_app_id, as another game
 * sends them when it navigates back here) and closes once the game is launched or failed.
 */
public class FunctionActivity extends Activity {
    static final String TAG = "FunctionActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String appId = getIntent().getStringExtra("app_id");
        String srcAppId = getIntent().getStringExtra("src_app_id");
        // The client key is the current time in milliseconds as text, for example "1700000000000",
        // so each launch gets a different one; a missing extra is passed on as null.
        GameLauncher.launchGame(this, srcAppId, appId, null, LetoScene.DEFAULT,
                String.valueOf(System.currentTimeMillis()), new FunctionJumpListener(this));
    }
}

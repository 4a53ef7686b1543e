/*
 * Full-screen activity that requests one reward video through the ad SDK on creation and returns
 * the outcome to its caller. The "double" extra chooses the result format. RewardVideoLoadListener
 * and RewardInteractionListener write loadTime, rewardVideoAd and rewardResult, then call
 * finishWithResult, which sets the result and ends the activity.
 */
package com.mironex.goodearnmajor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.mironex.goodearnmajor.R;

public class TTADActivity extends Activity {

    private FrameLayout adContainer;
    TTRewardVideoAd rewardVideoAd;
    private TTAdNative ttAdNative;
    private boolean stopped;
    private boolean doubleReward;
    private String tag = "---TTADActivity---";
    long loadTime = 0;
    /**
     * 0 after a completed video and 1 after a skip or an error; stays 0 if none of these callbacks
     * ran.
     */
    int rewardResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_ttad);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra reads as false, so the isOk form of the result is returned.
            doubleReward = intent.getBooleanExtra("double", false);
        }
        adContainer = findViewById(R.id.splash_container);
        // ttAdNative must be set before loadRewardAd uses it.
        ttAdNative = TTAdSdk.getAdManager().createAdNative(this);
        loadRewardAd("YOUR_REWARD_VIDEO_CODE_ID", 1);
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;
    }

    /**
     * Called from onCreate while rewardVideoAd is still null, so that call always sends a request.
     */
    private void loadRewardAd(String codeId, int orientation) {
        // a loaded ad younger than one minute is not reloaded
        if (rewardVideoAd != null && System.currentTimeMillis() - loadTime < 60000L) {
            return;
        }
        Log.d("zhangsan", "开始加载广告--------");
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID("user123")//用户id
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(orientation)//期望视频的播放方向
                .build();
        //请求广告
        ttAdNative.loadRewardVideoAd(adSlot, new RewardVideoLoadListener(this));
    }

    /**
     * The result code is always 100. With double set, only "double" is returned, true for a
     * completed video. Otherwise "isOk" is 0 for a completed video and 1 for an error or a skip.
     */
    final void finishWithResult(int res) {
        Intent data = new Intent();
        if (doubleReward) {
            data.putExtra("double", res == 0);
        } else {
            data.putExtra("isOk", res);
        }
        setResult(100, data);
        finish();
    }
}

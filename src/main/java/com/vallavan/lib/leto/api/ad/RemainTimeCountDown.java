/*
 * CountDownTimer ticking every second. Each tick stores the milliseconds left in
 * VideoAdView.remainingMs and posts the whole seconds as message 10084; when it finishes it sets
 * remainingMs to zero and posts 10083.
 */
package com.vallavan.lib.leto.api.ad;

import android.os.CountDownTimer;
import android.os.Message;

import com.vallavan.lib.leto.trace.LetoTrace;

//数字倒计时监听
final class RemainTimeCountDown extends CountDownTimer {

    final VideoAdView ad;

    RemainTimeCountDown(VideoAdView ad, long millisInFuture) {
        super(millisInFuture, 1000);
        this.ad = ad;
    }

    @Override
    public final void onFinish() {
        ad.remainingMs = 0;
        // 10083: 倒计时结束
        ad.handler.sendEmptyMessageDelayed(10083, 0);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        ad.remainingMs = millisUntilFinished;
        // Integer division truncates: 4,700 ms left is shown as 4.
        int remainTime = (int) (millisUntilFinished / 1000);
        LetoTrace.d("count down", "======remainTime=====" + remainTime);
        Message message = new Message();
        // 10084: 倒计时刷新
        message.what = 10084;
        message.obj = remainTime;
        ad.handler.sendMessage(message);
    }
}

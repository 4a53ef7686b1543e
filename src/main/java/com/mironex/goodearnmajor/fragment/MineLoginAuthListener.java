/*
 * Umeng auth callback that, on completion, starts LoginActivity and finishes the mine screen's
 * host activity. Cancel, error and start do nothing, so a failed auth leaves the user on the
 * current screen.
 */
package com.mironex.goodearnmajor.fragment;

import android.content.Intent;

import com.mironex.goodearnmajor.activity.LoginActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class MineLoginAuthListener implements UMAuthListener {
  final MineFragment fragment;

  MineLoginAuthListener(MineFragment paramMineFragment) {
    this.fragment = paramMineFragment;
  }

  @Override
  public void onCancel(SHARE_MEDIA paramSHARE_MEDIA, int paramInt) {}

  @Override
  public void onComplete(SHARE_MEDIA paramSHARE_MEDIA, int paramInt, Map<String, String> paramMap) {
    // The login screen is started before the host activity finishes, so it is launched from an
    // activity that is still alive.
    this.fragment.startActivity(new Intent(this.fragment.activity, LoginActivity.class));
    this.fragment.activity.finish();
  }

  @Override
  public void onError(SHARE_MEDIA paramSHARE_MEDIA, int paramInt, Throwable paramThrowable) {}

  @Override
  public void onStart(SHARE_MEDIA paramSHARE_MEDIA) {}
}

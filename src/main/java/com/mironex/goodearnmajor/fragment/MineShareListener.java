/*
 * Umeng share callback for the mine screen. It clears the CommonUtils.active flag when sharing
 * starts and shows a toast on error, while cancel and result do nothing.
 */
package com.mironex.goodearnmajor.fragment;

import android.widget.Toast;

import com.mironex.goodearnmajor.utils.common.CommonUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class MineShareListener implements UMShareListener {
  final MineFragment fragment;

  MineShareListener(MineFragment paramMineFragment) {
    this.fragment = paramMineFragment;
  }

  @Override
  public void onCancel(SHARE_MEDIA paramSHARE_MEDIA) {}

  @Override
  public void onError(SHARE_MEDIA paramSHARE_MEDIA, Throwable paramThrowable) {
    // The toast asks the user to check that WeChat is installed.
    Toast.makeText(this.fragment.activity, "请检测微信是否安装", Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onResult(SHARE_MEDIA paramSHARE_MEDIA) {}

  @Override
  public void onStart(SHARE_MEDIA paramSHARE_MEDIA) {
    // The flag is cleared as the share UI opens, and this listener never sets it back to true.
    CommonUtils.active = false;
  }
}

/*
 * Handles the WeChat authorization result on the mine screen. On success it clears the "hidden"
 * preference, stores the returned unionid, builds a request from the stored guest id and the
 * WeChat profile fields, encodes it with TokenCodec and passes it to the presenter's bindAccount.
 * On cancel or error it hides the loading dialog and shows a toast, but onComplete does not hide
 * that dialog itself.
 */
package com.mironex.goodearnmajor.fragment;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.mironex.goodearnmajor.bean.WeChatBean;
import com.mironex.goodearnmajor.utils.PreferenceHelper;
import com.mironex.goodearnmajor.utils.TokenCodec;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

class MineWeChatAuthListener implements UMAuthListener {
  final MineFragment fragment;

  MineWeChatAuthListener(MineFragment paramMineFragment) {
    this.fragment = paramMineFragment;
  }

  @Override
  public void onCancel(SHARE_MEDIA paramSHARE_MEDIA, int paramInt) {
    // The progress dialog is hidden here, or it would stay up after the user backs out, and the
    // toast says authorization was cancelled.
    this.fragment.loadingDialog.hideProgress();
    Toast.makeText(this.fragment.activity, "授权取消", Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onComplete(SHARE_MEDIA paramSHARE_MEDIA, int paramInt, Map<String, String> paramMap) {
    PreferenceHelper.getInstance(this.fragment.activity).putBoolean("hidden", false);
    Gson gson = new Gson();
    String str = gson.toJson(paramMap);
    // The auth map is turned into JSON and back into a WeChatBean so Gson can map its keys onto
    // the bean's fields, and keys with no matching field are ignored.
    WeChatBean weChatBean = new Gson().fromJson(str, WeChatBean.class);
    Log.e("===weChat===", "onComplete: Unionid=" + weChatBean.getUnionid());
    PreferenceHelper.getInstance(this.fragment.activity).putString("unionid", weChatBean.getUnionid());
    // Reads the guest id saved earlier under "user_guest", and if none is stored, guest_id is sent
    // as an empty string.
    str = PreferenceHelper.getInstance(this.fragment.activity).getString("user_guest", "");
    Log.e("===guest", "onComplete: guest=" + str);
    HashMap<Object, Object> hashMap = new HashMap<Object, Object>();
    // The payload has the shape {"guest_id":…, "union_id":…, "nickname":…, "avatar":…}, and since
    // HashMap keeps no order, the key order in the JSON may vary.
    hashMap.put("guest_id", str);
    hashMap.put("union_id", weChatBean.getUnionid());
    hashMap.put("nickname", weChatBean.getScreen_name());
    hashMap.put("avatar", weChatBean.getProfile_image_url());
    String json = new Gson().toJson(hashMap);
    // Only the encoded string goes to bindAccount, not the raw JSON.
    String encoded = TokenCodec.encode(json);
    this.fragment.getPresenter().bindAccount(this.fragment.activity, encoded);
  }

  @Override
  public void onError(SHARE_MEDIA paramSHARE_MEDIA, int paramInt, Throwable paramThrowable) {
    this.fragment.loadingDialog.hideProgress();
    Log.e("===throwable", "onError: throwable" + paramThrowable);
    // The toast says authorization failed and asks the user to check that WeChat is installed.
    Toast.makeText(this.fragment.activity, "授权失败,请检测微信是否安装.", Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onStart(SHARE_MEDIA paramSHARE_MEDIA) {}
}

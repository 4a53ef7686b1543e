/*
 * Turns the Yike ad server's OkHttp reply into a list of MgcAdBean for an IAdCallback, or into a
 * failure code. A transport error reports -1 with the exception message. A JSON result code other
 * than 0 reports 1004. Code 0 with no converted beans reports 1005. Every report is skipped when
 * the callback is null.
 */
package com.pelnefen.game.base.ad.net;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.pelnefen.game.base.ad.bean.mgc.MgcAdBean;
import com.pelnefen.game.base.ad.bean.yike.YikeAdResult;
import com.pelnefen.game.base.ad.util.YikeUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class YikeAdResponseCallback implements Callback {

    final Context context;
    final IAdCallback callback;

    YikeAdResponseCallback(IAdCallback callback, Context context) {
      this.callback = callback;
      this.context = context;
    }

    /**
     * OkHttp calls this when the request never produced a response, so there is no body to parse.
     */
    @Override public void onFailure(Call call, IOException e) {
        if(this.callback != null) {
            this.callback.onFail(-1, e.getMessage());
        }
    }

    @Override public void onResponse(Call call, Response response) throws IOException {
      try {
          // string() reads the whole body at once. An IOException thrown here is not caught and
          // leaves onResponse.
          String result = (response.body().string());
          Log.d("YiKe", "recieve yike ad: " + result);
          Gson gson = new Gson();
          // Malformed JSON or an empty body goes to the catch below as 1005, the same code as an
          // empty bean list.
          YikeAdResult yikeAdResult = gson.fromJson(result, new YikeAdResultType(this).getType());
          if(yikeAdResult == null) {
              throw new JsonSyntaxException("empty yike ad response");
          }
          // Only code 0 is treated as success; for example, code 1 goes straight to 1004 without
          // converting anything.
          if(yikeAdResult.code == 0) {
              List<MgcAdBean> beans = YikeUtil.toMgcAdBeanList(context, yikeAdResult);
              // A null list and an empty list both count as an unusable response.
              if(beans != null && !beans.isEmpty()) {
                  if(callback != null) {
                      callback.onSuccess(beans);
                  }
              }
              else{
                  if(callback != null) {
                      callback.onFail(1005, "yike ad invalid repsonse");
                  }
              }
          }
          else{
              if(callback != null) {
                  callback.onFail(1004, "no suitable ad");
              }
          }
      }
      catch (JsonSyntaxException e){
        if(callback != null) {
            callback.onFail(1005, "yike ad invalid repsonse");
        }
      }
    }
}

/*
 * OkHttp callback for the AdView video response, with the same flow as the banner callback. It
 * succeeds on res 1 with a non-empty list. It differs in one code: an empty conversion reports
 * 1005, not 1004. A res other than 1 gives 1004, a network error gives -1, and parse or other
 * exceptions give 1005.
 */
package com.pelnefen.game.base.ad.net;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.pelnefen.game.base.ad.bean.adview.AdViewAdResult;
import com.pelnefen.game.base.ad.bean.mgc.MgcAdBean;
import com.pelnefen.game.base.ad.util.AdViewUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class VideoResponseCallback implements Callback {

    final IAdCallback callback;

    VideoResponseCallback(IAdCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        if (callback != null) {
            callback.onFail(-1, e.getMessage());
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        try {
            String content = response.body().string();
            // Gson returns null for an empty body, and reading res then throws
            // NullPointerException, which the generic catch reports as 1005.
            AdViewAdResult result = new Gson().fromJson(content, new VideoResultType(this).getType());
            if (result.res == 1) {
                List<MgcAdBean> adBeans = AdViewUtil.toMgcAdBeans(result);
                if (adBeans.size() > 0) {
                    if (callback != null) {
                        callback.onSuccess(adBeans);
                    }
                } else {
                    if (callback != null) {
                        // Here an empty list shares code 1005 with parse errors, which sets it
                        // apart from the banner callback.
                        callback.onFail(1005, "暂无广告数据异常");
                    }
                }
            } else {
                if (callback != null) {
                    callback.onFail(1004, "无合适广告");
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFail(1005, "广告数据异常");
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFail(1005, "广告数据异常");
            }
        }
    }
}

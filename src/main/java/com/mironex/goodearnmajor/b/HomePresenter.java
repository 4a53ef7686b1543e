/*
 * Sends HomeFragment's requests through OkGo and pairs each with the callback that reports its
 * reply to the fragment. Every method but postHomeData reads the authN token from
 * PreferenceHelper, empty when none is stored, and sends it as X-Auth with a fixed X-Crypt header.
 * Requests run asynchronously and independently, so replies can reach the view in any order.
 */
package com.mironex.goodearnmajor.b;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.mironex.goodearnmajor.fragment.HomeFragment;
import com.mironex.goodearnmajor.mvp.mvp.BasePresenter;
import com.mironex.goodearnmajor.utils.PreferenceHelper;
import com.mironex.goodearnmajor.utils.common.ApiUrls;

public class HomePresenter extends BasePresenter<HomeFragment> {



    public void getCard(Context context, String requestParam) {
        String auth = PreferenceHelper.getInstance(context).getString("authN", "");
        // Logs *** when a token is stored and an empty string otherwise, so the token itself stays
        // out of the log.
        Log.e("===X-auth===", "getCardData: auth=" + (TextUtils.isEmpty(auth) ? "" : "***"));

        PostRequest request = OkGo.post("https://api.rewards.example/api/Card/card").upString(requestParam)
                .headers("X-Crypt", "crypttext")
                .headers("X-Auth", auth);
        request.execute(new CardCallback(this));
    }



    public void claimNoviceAward(Context context) {
        String auth =PreferenceHelper.getInstance(context).getString("authN", "");
        // No body is set, only the two headers.
        PostRequest post = OkGo.post("https://api.rewards.example/api/Card/noviceAward").headers("X-Crypt", "crypttext")
                .headers("X-Auth",auth);
        post.execute(new NoviceAwardCallback(this));
    }

    public void loadAdConfig(Context context) {
        String auth =PreferenceHelper.getInstance(context).getString("authN", "");
        Log.e("===userauth", "getOpenAd: auth=" + (TextUtils.isEmpty(auth) ? "" : "***"));
        PostRequest stringPostRequest = OkGo.post("https://api.rewards.example/api/Config/adConfig").headers("X-Crypt", "crypttext")
                .headers("X-Auth", auth);
        stringPostRequest.execute(new AdConfigCallback(this));
    }

    public void loadScrollbar(Context context) {
        String auth =PreferenceHelper.getInstance(context).getString("authN", "");

        // The tag scrll lets this request be cancelled by tag through OkGo while it is pending.
        PostRequest request = OkGo.post("https://api.rewards.example/api/Card/scrollbar").tag("scrll").headers("X-Crypt", "crypttext")
                .headers("X-Auth", auth);

        request.execute(new ScrollbarCallback(this));
    }

    public void finishTask(Context mContext, String requestParam) {
        String auth = PreferenceHelper.getInstance(mContext).getString("authN", "");
        // The reply goes to TaskFinishCallback, not to TaskPresenter's TaskCallback, so the
        // fragment's getFinishTask handles it.
        PostRequest request = OkGo.post("https://api.rewards.example/api/Task/taskFinish").upString(requestParam).headers("X-Crypt", "crypttext")
                .headers("X-Auth", auth);
        request.execute(new TaskFinishCallback(this));
    }

    public void loadBalance(Context context) {
        String auth = PreferenceHelper.getInstance(context).getString("authN", "");
        PostRequest request = OkGo.post("https://api.rewards.example/api/Balance/balance").headers("X-Crypt", "crypttext")
                .headers("X-Auth", auth);
        request.execute(new BalanceCallback(this));
    }



    public void postHomeData(String requestParam, Context context) {
        // Unlike the other methods this posts to ApiUrls.versionUrl with only the body, no X-Crypt
        // or X-Auth header, and RawDataCallback passes the reply on without TokenCodec.
        PostRequest request = OkGo.post(ApiUrls.versionUrl).upString(requestParam);
        request.execute(new RawDataCallback(this));
    }
}

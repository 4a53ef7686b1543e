/*
 * Sends the About screen's JSON as the raw request body to ApiUrls.versionUrl, with no auth
 * headers; an AboutCallback bound to this presenter receives the reply.
 */
package com.mironex.goodearnmajor.b;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.mironex.goodearnmajor.activity.AboutActivity;
import com.mironex.goodearnmajor.mvp.mvp.BasePresenter;
import com.mironex.goodearnmajor.utils.common.ApiUrls;

public class AboutPresenter extends BasePresenter<AboutActivity> {
    public void submitAbout(String json) {
        ((PostRequest) OkGo.post(ApiUrls.versionUrl).upString(json)).execute(new AboutCallback(this));
    }
}

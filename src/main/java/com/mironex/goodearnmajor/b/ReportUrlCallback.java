/*
 * OkGo string callback for one reported url. On success it hands the response body and that url to
 * the presenter's current view, and drops the result when no view is attached. Failure callbacks
 * are not overridden here.
 */
package com.mironex.goodearnmajor.b;

import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

class ReportUrlCallback extends StringCallback {
    final TaskPresenter presenter;
    final String url;

    ReportUrlCallback(TaskPresenter presenter, String url) {
        this.presenter = presenter;
        this.url = url;
    }

    @Override
    public void onSuccess(String s, Call call, Response response) {
        if (this.presenter.getView() != null) {
            this.presenter.getView().onDownloadResult(s, this.url);
        }
    }
}

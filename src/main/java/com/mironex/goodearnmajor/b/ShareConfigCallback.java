/*
 * Decodes the reply to MinePresenter.loadShareConfig and passes it to MineFragment's
 * updateShareInfo; with no onError override, failures get only StringCallback's default handling.
 */
package com.mironex.goodearnmajor.b;

import com.lzy.okgo.callback.StringCallback;
import com.mironex.goodearnmajor.utils.TokenCodec;

import okhttp3.Call;
import okhttp3.Response;

class ShareConfigCallback extends StringCallback {
    final MinePresenter presenter;

    ShareConfigCallback(MinePresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onSuccess(String s, Call call, Response response) {


            String share = TokenCodec.decode(s);
      // A null view drops the decoded reply.
      if (presenter.getView()==null) return;
            presenter.getView().updateShareInfo(share);

    }
}

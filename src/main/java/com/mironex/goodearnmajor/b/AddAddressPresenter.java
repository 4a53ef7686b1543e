/*
 * Submits a new address for the signed-in user by posting the caller's JSON with the X-Crypt and
 * X-Auth headers; SaveAddressCallback passes the outcome back to AddAddressActivity.
 */
package com.mironex.goodearnmajor.b;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.mironex.goodearnmajor.activity.AddAddressActivity;
import com.mironex.goodearnmajor.mvp.mvp.BasePresenter;
import com.mironex.goodearnmajor.utils.PreferenceHelper;

public class AddAddressPresenter extends BasePresenter<AddAddressActivity> {
    /**
     * X-Auth is read from the "authN" preference on every call, so a token stored after sign-in is
     * used by the next request.
     */
    public void addAddress(Context context, String json) {
        ((PostRequest) OkGo.post("https://rewards.example/api/Address/add").upString(json).headers("X-Crypt", "crypttext").headers("X-Auth", PreferenceHelper.getInstance(context).getString("authN", ""))).execute(new SaveAddressCallback(this));
    }
}

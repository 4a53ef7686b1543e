/*
 * Builds and shows the SDK's own login dialog. Its send-code button posts the mobile number to the
 * SMS-code endpoint, and its submit button posts mobile and code to the SMS-login endpoint,
 * decoding the reply as a LoginResultBean. Both requests build their bodies with HttpParamsBuild
 * and read replies with HttpCallbackDecode, tagged with the activity. On success LoginManager
 * saves the user and SdkConstant.userToken is set before the listener hears of it.
 */
package com.pelnefen.game.base.login;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.kymjs.rxvolley.RxVolley;
import com.pelnefen.game.base.bean.LoginErrorMsg;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.http.HttpParamsBuild;
import com.pelnefen.game.base.http.SdkApi;
import com.pelnefen.game.base.http.SdkConstant;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.util.PhoneUtil;
import com.pelnefen.game.base.util.ToastUtil;

/**
 * The SDK's own login: a dialog that asks for a mobile number and the code the server sends to it
 * by SMS. A login saves the user as the signed-in one, closes the dialog and tells the listener;
 * the close button tells the listener the login was cancelled. A refused code is only toasted, so
 * the user can try again.
 */
public class LoginDialogBuilder {

    /**
     * The returned dialog is already showing. The listener hears loginSuccess after a login and
     * loginError when the close button is tapped; a refused code or a failed request calls neither
     * and leaves the dialog open.
     */
    public Dialog showLoginDialog(final Activity activity, final MgcLoginListener listener) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(MResource.getIdByName(activity, "R.layout.leto_sdk_dialog_login"));
        // Back does not close it, so the dialog closes only through a successful login or the
        // close button, and both tell the listener.
        dialog.setCancelable(false);
        final EditText mobileView = dialog.findViewById(MResource.getIdByName(activity, "R.id.mgc_sdk_et_loginAccount"));
        final EditText codeView = dialog.findViewById(MResource.getIdByName(activity, "R.id.mgc_sdk_et_sms_code"));
        dialog.findViewById(MResource.getIdByName(activity, "R.id.mgc_sdk_btn_send_sms_code")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so spaces typed around the number don't fail the check.
                String mobile = mobileView.getText().toString().trim();
                // Checked before any request, so a bad number only shows a toast and sends
                // nothing.
                if (!PhoneUtil.isPhoneNumber(mobile)) {
                    ToastUtil.s(activity, activity.getString(MResource.getIdByName(activity, "R.string.leto_error_phone_format")));
                    return;
                }
                JsonObject request = new JsonObject();
                request.addProperty("mobile", mobile);
                // The data field holds {"mobile": ...}, next to a fresh authkey and the token if
                // one is set.
                HttpParamsBuild params = new HttpParamsBuild(request.toString());
                // The type argument is Object because the reply's data is not used: code 200 shows
                // the "sent" toast, and any other code is toasted by the base class.
                HttpCallbackDecode<Object> callback = new HttpCallbackDecode<Object>(activity, params.getAuthkey()) {
                    @Override
                    public void onDataSuccess(Object data) {
                        ToastUtil.s(activity, activity.getString(MResource.getIdByName(activity, "R.string.leto_sms_code_sent")));
                    }
                };
                // No loading dialog is shown while the code is requested.
                callback.setShowLoading(false);
                // Tagged with the activity, so requests can be cancelled by that tag, and not
                // served from cache, so each tap sends a new request.
                new RxVolley.Builder().url(SdkApi.getSmsCode()).params(params.getHttpParams())
                        .httpMethod(RxVolley.Method.POST).callback(callback).setTag(activity).shouldCache(false).doTask();
            }
        });
        dialog.findViewById(MResource.getIdByName(activity, "R.id.mgc_sdk_btn_loginSubmit")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are read again on submit, so the number may differ from the one the
                // code went to; the server decides whether the pair matches.
                String mobile = mobileView.getText().toString().trim();
                String code = codeView.getText().toString().trim();
                if (!PhoneUtil.isPhoneNumber(mobile)) {
                    ToastUtil.s(activity, activity.getString(MResource.getIdByName(activity, "R.string.leto_error_phone_format")));
                    return;
                }
                // The code is checked only for being non-empty; its format is left to the server.
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.s(activity, activity.getString(MResource.getIdByName(activity, "R.string.leto_error_sms_code_empty")));
                    return;
                }
                JsonObject request = new JsonObject();
                request.addProperty("mobile", mobile);
                request.addProperty("sms_code", code);
                HttpParamsBuild params = new HttpParamsBuild(request.toString());
                // HttpCallbackDecode reads LoginResultBean from this anonymous subclass's
                // declaration and decodes data into it.
                HttpCallbackDecode<LoginResultBean> callback = new HttpCallbackDecode<LoginResultBean>(activity, params.getAuthkey()) {
                    @Override
                    public void onDataSuccess(LoginResultBean data) {
                        // The user is saved and the token set before the listener runs, so the
                        // listener already sees LoginControl.isLogin() as true, and later request
                        // bodies carry the token.
                        LoginManager.saveLoginInfo(activity, data);
                        SdkConstant.userToken = data.getUser_token();
                        dialog.dismiss();
                        listener.loginSuccess(data);
                    }
                };
                // The loading dialog can't be cancelled during the login; the base class shows it
                // when the request starts and hides it when it finishes.
                callback.setLoadingCancel(false);
                callback.setLoadMsg(activity.getString(MResource.getIdByName(activity, "R.string.loading")));
                new RxVolley.Builder().url(SdkApi.smsLogin()).params(params.getHttpParams())
                        .httpMethod(RxVolley.Method.POST).callback(callback).setTag(activity).shouldCache(false).doTask();
            }
        });
        dialog.findViewById(MResource.getIdByName(activity, "R.id.mgc_sdk_iv_close")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first, then the listener gets a LoginErrorMsg with the cancel text.
                dialog.dismiss();
                listener.loginError(new LoginErrorMsg(activity.getString(MResource.getIdByName(activity, "R.string.leto_login_cancel"))));
            }
        });
        dialog.show();
        return dialog;
    }
}

/*
 * Login screen offering WeChat and guest sign-in, both blocked by a terms dialog until acceptance
 * is known. A WeChat tap asks the UMeng share API for WeChat profile data and reports to
 * WeChatAuthListener. A guest tap, once READ_PHONE_STATE is granted, builds a guest id from the
 * device UUID, encodes it with TokenCodec and hands it to LoginPresenter. getLoginData takes the
 * response string, stores the auth token, user type and terms flag, then opens MainActivity and
 * finishes. A WeakHandler message resets the counter that throttles guest taps.
 */
package com.mironex.goodearnmajor.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mironex.goodearnmajor.R;
import com.mironex.goodearnmajor.bean.BaseData;
import com.mironex.goodearnmajor.bean.WeChatBean;
import com.mironex.goodearnmajor.mvp.mvp.XActivity;
import com.mironex.goodearnmajor.b.LoginPresenter;
import com.mironex.goodearnmajor.utils.DeviceInfoUtils;
import com.mironex.goodearnmajor.utils.PermissionUtils;
import com.mironex.goodearnmajor.utils.PreferenceHelper;
import com.mironex.goodearnmajor.utils.TokenCodec;
import com.mironex.goodearnmajor.utils.ToastUtils;
import com.mironex.goodearnmajor.utils.WeakHandler;
import com.mironex.goodearnmajor.utils.common.CommonUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends XActivity<LoginPresenter> implements WeakHandler.MessageListener {

    /**
     * Delayed messages sent here come back through onMessage, which clears loginClicks.
     */
    private WeakHandler handler = new WeakHandler(this);

    WeChatBean weChatInfo;
    @BindView(R.id.toristLogin)
    TextView toristLogin;

    /**
     * Guest taps in the current window: 0 lets a tap through and 1 rejects it with a toast. Only
     * case 0 increments it, so it stays at 0 or 1.
     */
    private int loginClicks = 0;

    private String[] requiredPermissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Receives the outcome of the WeChat getPlatformInfo request started in onClick.
     */
    private UMAuthListener authListener = new WeChatAuthListener(this);

    /**
     * Every tap is refused until termsAccepted is true; the terms dialog is shown instead, so
     * neither login path starts without consent.
     */
    @OnClick({R.id.wechat, R.id.toristLogin})
    public void onClick(View view) {
        if (!termsAccepted) {
            showTermsDialog();
            return;
        }
        switch (view.getId()) {
            case R.id.wechat:
                // The progress dialog is shown before the asynchronous request; getLoginData hides
                // it once a login response arrives.
                loadingDialog.showProgress();
                UMShareAPI.get(context).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.toristLogin:
                switch (loginClicks) {
                    case 0:
                        loginClicks++;
                        // Clears loginClicks one second later, so a retry after a failure goes through.
                        handler.sendEmptyMessageDelayed(0, 1000);
                        // Without the permission, request code 200 is used, and
                        // onRequestPermissionsResult continues the guest login if it is granted.
                        if (PermissionUtils.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                            guestLogin();
                        } else {
                            PermissionUtils.requestPermission(context, Manifest.permission.READ_PHONE_STATE, 200);
                        }
                        break;
                    case 1:
                        // a second tap before the handler resets the counter is rejected
                        ToastUtils.showLong("请不要过快操作");
                        // Each rejected tap schedules another reset; the counter returns to 0 when
                        // the earliest pending message arrives.
                        handler.sendEmptyMessageDelayed(0, 1000);
                        break;
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 200:
                // Only the first result is checked, since code 200 is requested for the single
                // READ_PHONE_STATE permission; an empty result array counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    guestLogin();
                } else {
                    ToastUtils.showLong("请授予此权限,或尝试微信登录");
                }
                break;
        }
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Acceptance is read from the userTerms preference with a default of false, so a first
        // launch opens the terms dialog at once.
        termsAccepted = PreferenceHelper.getInstance(context).getBoolean("userTerms", false);
        PreferenceHelper.getInstance(context).getString("authN", "");
        if (!termsAccepted)
            showTermsDialog();
    }

    /**
     * Passes the URL and the already encoded body to LoginPresenter.login; guestLogin calls it
     * with the encoded guest id.
     */
    final void postLogin(String url, String params) {
        getPresenter().login(url, params, context);
    }

    /**
     * The progress dialog is hidden for any response, but data is stored and the screen left only
     * when CommonUtils.isResponseOk accepts the string; otherwise the user stays here.
     */
    public void getLoginData(String s) {
        Log.e("===getLoginData", "getLoginData: response received");
        loadingDialog.hideProgress();
        if (CommonUtils.isResponseOk(s)) {
            Gson gson = new Gson();
            BaseData baseData = gson.fromJson(s, BaseData.class);
            Log.e("===weChat11===", "getLoginData: auth received");
            PreferenceHelper.getInstance(context).putString("authN", baseData.response.auth);
            PreferenceHelper.getInstance(context).putString("user_type", baseData.response.user_type);
            // The terms flag is saved together with the login data, so the next initData reads it
            // as accepted.
            PreferenceHelper.getInstance(context).putBoolean("userTerms", termsAccepted);

            Intent intent = new Intent(context, MainActivity.class);
            startActivity(intent);
            // finish removes the login screen, so Back from MainActivity does not return here.
            finish();
        }
    }

    @Override
    public void onMessage(Message msg) {
        // Any message resets the counter; the what value is not checked.
        loginClicks = 0;
    }

    String loginUrl;

    /**
     * The guest id is "guest-" plus the device UUID, e.g. UUID abc gives guest-abc; it is saved as
     * user_guest before the request is sent.
     */
    private void guestLogin() {
        loadingDialog.showProgress();
        loginUrl = "https://service.example/api/User/guest";
        Map<String, String> params = new HashMap<>();
        String user_guest = "guest" + "-" + DeviceInfoUtils.getUuid(context);
        Log.e("===guest", "login: guest=" + user_guest + ",url:" + loginUrl);
        PreferenceHelper.getInstance(context).putString("user_guest", user_guest);
        params.put("guest_id", user_guest.trim());
        Gson gson = new Gson();
        // The map serializes to a JSON object such as {"guest_id":"guest-abc"}, which
        // TokenCodec.encode turns into the body passed to postLogin.
        String json = gson.toJson(params);
        String en = TokenCodec.encode(json);
        postLogin(loginUrl, en);
    }

    /**
     * Read from preferences in initData, checked by onClick and written to preferences by
     * getLoginData.
     */
    boolean termsAccepted;

    /**
     * Builds a new Dialog on every call, so each refused tap in onClick opens a fresh one.
     */
    private void showTermsDialog() {
        final Dialog dialog = new Dialog(context, R.style.CustomDialog);
        View view = View.inflate(context, R.layout.activity_login_dialog, null);
        dialog.setContentView(view);
        TextView tvDialog = view.findViewById(R.id.tvDialog);
        TextView cancelDialog = view.findViewById(R.id.cancelDialog);
        TextView SureDialog = view.findViewById(R.id.SureDialog);
        String textTips = getResources().getString(R.string.login_tips_ok);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(textTips);
        final UserAgreementSpan userAgreementSpan = new UserAgreementSpan(this);
        final PrivacyPolicySpan privacyPolicySpan = new PrivacyPolicySpan(this);
        // The two spans cover characters 65 to 76 and 77 to 88 of login_tips_ok; if that string
        // gets shorter than 88 characters setSpan throws, so the offsets must follow any change to
        // the text.
        spannableStringBuilder.setSpan(userAgreementSpan, 65, 76, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(privacyPolicySpan, 77, 88, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod passes taps on the text to the clickable spans; without it the spans
        // would not respond.
        tvDialog.setMovementMethod(LinkMovementMethod.getInstance());
        tvDialog.setText(spannableStringBuilder);

        cancelDialog.setOnClickListener(new ExitDialogClickListener(this, dialog));
        SureDialog.setOnClickListener(new LoginDialogConfirmListener(this, dialog));
        dialog.show();
    }
}

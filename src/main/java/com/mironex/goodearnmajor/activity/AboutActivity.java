/*
 * About screen that shows the app's version name and, when the version label is tapped, asks the
 * server whether an update exists. checkVersion builds a JSON map, encodes it with TokenCodec and
 * passes it to AboutPresenter.submitAbout. onVersionResult takes an encoded reply, decodes it and,
 * when an update is offered, starts a download through AllenVersionChecker, with or without a
 * force-update listener.
 */
package com.mironex.goodearnmajor.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.google.gson.Gson;
import com.mironex.goodearnmajor.R;
import com.mironex.goodearnmajor.bean.VersionBean;
import com.mironex.goodearnmajor.mvp.mvp.XActivity;
import com.mironex.goodearnmajor.b.AboutPresenter;
import com.mironex.goodearnmajor.utils.AppInfoUtils;
import com.mironex.goodearnmajor.utils.DeviceUtils;
import com.mironex.goodearnmajor.utils.StatusBarUtils;
import com.mironex.goodearnmajor.utils.TokenCodec;
import com.mironex.goodearnmajor.utils.common.CommonUtils;

import java.util.HashMap;
import java.util.Map;

public class AboutActivity extends XActivity<AboutPresenter> {

    @BindView(R.id.status_layout)
    LinearLayout statusLatout;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.version_code)
    TextView versionCode;

    /**
     * The request carries the numeric version code rather than the name shown on screen, the
     * shared CommonUtils.encodedPayload as auth, this package name and the channel id. Gson
     * serializes the map to one JSON string, and TokenCodec then encodes it; for example, a
     * version code of 12 goes out as the string "12".
     */
    private void checkVersion() {
        Map<String, String> params = new HashMap<>();
        params.put("version", String.valueOf(AppInfoUtils.getVersionCode(this)));
        params.put("auth", CommonUtils.encodedPayload);
        params.put("pname", AppInfoUtils.getPackageName(this));
        params.put("cid", CommonUtils.channelName);
        String s = new Gson().toJson(params);
        Log.e("===check", "initCheckApp");
        String token = TokenCodec.encode(s);
        getPresenter().submitAbout(token);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Stretches the top spacer to the status bar height so the title bar sits below the status
        // bar.
        statusLatout.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(context);
        barTitle.setText("关于我们");
        versionCode.setText("v" + DeviceUtils.getVersionName(context));
    }

    @Override
    public AboutPresenter createPresenter() {
        return new AboutPresenter();
    }

    @OnClick({R.id.back, R.id.version_code})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.version_code:
                checkVersion();
                break;
        }
    }

    /**
     * Only a decoded reply that passes CommonUtils.isResponseOk is parsed. update and enforce are
     * compared with the string "1", so "1" starts a download and any other value does nothing.
     */
    public void onVersionResult(String token) {
        String s = TokenCodec.decode(token);
        Log.e("===getCheck", "getCheck: s=" + s);
        if (CommonUtils.isResponseOk(s)) {
            Gson gson = new Gson();
            VersionBean checkAppBean = gson.fromJson(s, VersionBean.class);
            String url = checkAppBean.getResponse().getPkg_url();
            String note = checkAppBean.getResponse().getUpdate_notice();
            String update = checkAppBean.getResponse().getUpdate();
            String enforce = checkAppBean.getResponse().getEnforce();
            if (update.equals("1")) {
                // With enforce "1", the download task also gets a force-update listener built with
                // this Activity; otherwise the same task runs without one. In both branches the
                // downloading dialog is turned off.
                if (enforce.equals("1")) {
                    AllenVersionChecker
                            .getInstance()
                            .downloadOnly(UIData.create().
                                    setDownloadUrl(url)
                                    .setTitle("版本更新")
                                    .setContent(note)).setShowDownloadingDialog(false)
                            .setForceUpdateListener(new AboutActivityForceUpdateListener(this))
                            .excuteMission(this);
                } else {
                    AllenVersionChecker
                            .getInstance()
                            .downloadOnly(UIData.create().
                                    setDownloadUrl(url)
                                    .setTitle("版本更新")
                                    .setContent(note)).setShowDownloadingDialog(false)
                            .excuteMission(this);
                }
            }
        }
    }
}

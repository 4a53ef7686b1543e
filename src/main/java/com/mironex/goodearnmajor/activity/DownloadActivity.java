/*
 * Shows a QR code for the app's download link. initData appends the package name and channel to a
 * fixed base URL, renders the code at the image's layout size and displays it after
 * MineFragment.toRoundBitmap. No presenter is created.
 */
package com.mironex.goodearnmajor.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import butterknife.BindView;

import com.mironex.goodearnmajor.R;
import com.mironex.goodearnmajor.fragment.MineFragment;
import com.mironex.goodearnmajor.mvp.mvp.XActivity;
import com.mironex.goodearnmajor.utils.QrCodeUtils;
import com.mironex.goodearnmajor.utils.common.CommonUtils;

public class DownloadActivity extends XActivity {

    @BindView(R.id.img)
    ImageView img;

    private String downloadUrl = "https://download.example/index/download/download?pname=";

    @Override
    public void initData(Bundle savedInstanceState) {
        // The QR bitmap takes the width and height declared in the image's layout params.
        int width = img.getLayoutParams().width;
        int height = img.getLayoutParams().height;
        String link = downloadUrl + context.getPackageName() + "&cid=" + CommonUtils.channelName;
        Log.e("===link", "initData: link" + link);
        Bitmap qrCode = QrCodeUtils.createQrCode(link, width, height);
        img.setImageBitmap(MineFragment.toRoundBitmap(qrCode));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_download;
    }

    @Override
    public Object createPresenter() {
        return null;
    }
}

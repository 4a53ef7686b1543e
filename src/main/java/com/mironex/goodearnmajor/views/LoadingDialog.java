/*
 * Centered loading dialog that ignores taps outside it, built by create, which stores each new
 * dialog in a static field. setMessage and onWindowFocusChanged act on that static instance rather
 * than on this, so they affect the dialog most recently created. Each focus change makes that
 * dialog's progress bar visible.
 */
package com.mironex.goodearnmajor.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mironex.goodearnmajor.R;

public class LoadingDialog extends Dialog {
    private static LoadingDialog instance;
    private Context context = null;

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Each call replaces the static instance. setContentView must run before setMessage so that
     * the message view can be found.
     */
    public static LoadingDialog create(Context context) {
        instance = new LoadingDialog(context, R.style.LoadingDialog);
        instance.setContentView(R.layout.loading_dialog_view);
        instance.getWindow().getAttributes().gravity = Gravity.CENTER;
        instance.setMessage("正在加载中...");
        instance.setCanceledOnTouchOutside(false);
        return instance;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (instance == null) {
            return;
        }
        ProgressBar progressBar = instance.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);

    }


    public void showProgress() {
        show();
    }

    public void hideProgress() {
        dismiss();
    }

    public LoadingDialog setMessage(String strMessage) {
        // Returns instance rather than this, for chaining. If the text view is missing, the text
        // is skipped.
        TextView tvMsg = instance.findViewById(R.id.tv_loadingmsg);
        if (tvMsg != null) {
            tvMsg.setText(strMessage);
        }
        return instance;
    }
}

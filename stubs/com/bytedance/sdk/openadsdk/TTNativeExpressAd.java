package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the ad SDK's express (template) ad: render() builds a plain placeholder view with
 * the word 广告 and a close mark, and reports it rendered. A tap on it reports a click; a tap on
 * the close mark opens the custom dislike dialog when one is set, or else reports the first reason
 * to the dislike callback.
 */
public class TTNativeExpressAd {
    private final Context context;
    private final AdSlot slot;
    private final Handler main = new Handler(Looper.getMainLooper());
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private TTDislikeDialogAbstract dislikeDialog;
    private View view;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The activity is ignored here. The real SDK uses it to show its own dislike dialog.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
        this.dislikeDialog = dialog;
    }

    /**
     * A fixed pair of reasons here, where the real SDK takes them from the loaded ad.
     */
    public List<FilterWord> getFilterWords() {
        return Arrays.asList(new FilterWord("1", "不感兴趣"), new FilterWord("2", "看过了"));
    }

    /**
     * Builds a local placeholder at once here, with no template or network, unlike the real SDK.
     */
    public void render() {
        FrameLayout frame = new FrameLayout(context);
        frame.setBackgroundColor(Color.rgb(255, 236, 179));
        TextView label = new TextView(context);
        label.setText("广告");
        label.setTextColor(Color.BLACK);
        label.setGravity(Gravity.CENTER);
        frame.addView(label, new FrameLayout.LayoutParams(-1, -1));
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextColor(Color.BLACK);
        close.setPadding(16, 0, 16, 0);
        frame.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.END | Gravity.TOP));
        frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked(v, 2);
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dislikeDialog != null) {
                    dislikeDialog.show();
                } else if (dislikeCallback != null) {
                    dislikeCallback.onSelected(0, getFilterWords().get(0).getName());
                }
            }
        });
        view = frame;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdShow(view, 2);
                    listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
                }
            }
        });
    }

    public void destroy() {
        listener = null;
        dislikeCallback = null;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}

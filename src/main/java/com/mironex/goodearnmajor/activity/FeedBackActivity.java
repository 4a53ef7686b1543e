/*
 * Feedback screen. The user types into feedInput and taps submit; the text is trimmed, and if
 * anything remains the screen closes and a confirmation toast appears. Otherwise a toast asks for
 * input and the screen stays open. In this class the trimmed text is only checked for emptiness.
 */
package com.mironex.goodearnmajor.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.mironex.goodearnmajor.R;
import com.mironex.goodearnmajor.mvp.mvp.XActivity;
import com.mironex.goodearnmajor.b.FeedBackPresenter;
import com.mironex.goodearnmajor.utils.StatusBarUtils;

/**
 * 意见反馈
 */
public class FeedBackActivity extends XActivity<FeedBackPresenter> {

    @BindView(R.id.feed_input) EditText feedInput;
    @BindView(R.id.bar_title) TextView barTitle;
    @BindView(R.id.status_layout) LinearLayout statusLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        statusLayout.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);
        barTitle.setText("反馈建议");
    }


    @Override
    public FeedBackPresenter createPresenter() {
        return new FeedBackPresenter();
    }

    @OnClick({R.id.back, R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back: finish(); break;
            case R.id.submit:
                // Trimming first makes input of only spaces count as empty: "   " becomes "" and
                // shows the empty-input toast.
                String text = feedInput.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    finish();
                    // finish() only schedules the close, so this toast still runs and shows after
                    // it.
                    Toast.makeText(context, "建议已提交", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "输入框不能为空", Toast.LENGTH_SHORT).show();
                }

                break;
            default: break;
        }
    }
}

/*
 * Clickable text span on the login screen that opens WebViewActivity with the user agreement page,
 * a "user" flag set to true and a title. The span text is drawn in blue.
 */
package com.mironex.goodearnmajor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

class UserAgreementSpan extends ClickableSpan {
    final LoginActivity activity;

    UserAgreementSpan(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        ((TextView) view).setHighlightColor(activity.getResources().getColor(android.R.color.transparent));
        Intent intent = new Intent(activity.context, WebViewActivity.class);
        intent.putExtra("link", "https://app.example/explan_three.html");
        intent.putExtra("user", true);
        intent.putExtra("title", "用户协议");
        activity.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        textPaint.setColor(Color.BLUE);
    }
}

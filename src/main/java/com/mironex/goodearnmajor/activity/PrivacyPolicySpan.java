/*
 * Clickable span in LoginActivity text that opens WebViewActivity on the privacy page with a title
 * and a user flag, drawn in blue.
 */
package com.mironex.goodearnmajor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

class PrivacyPolicySpan extends ClickableSpan {
    final LoginActivity loginActivity;

    PrivacyPolicySpan(LoginActivity loginActivity) {
        super();

        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        ((TextView) v).setHighlightColor(loginActivity.getResources().getColor(android.R.color.transparent));
        Intent service = new Intent(loginActivity.context, WebViewActivity.class);
        service.putExtra("link", "https://privacy.example/explan_two.html");
        service.putExtra("user", true);
        service.putExtra("title", "隐私权限");
        loginActivity.startActivity(service);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(Color.BLUE);
    }
}

/*
 * Closes the screen behind the no-network dialog: on click it casts the stored context to an
 * Activity and finishes it, so that context must be an Activity.
 */
package com.mironex.goodearnmajor.Receiver;

import android.app.Activity;
import android.content.Context;
import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final NetWorkReceiver receiver;
    final Context context;

    FinishClickListener(NetWorkReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        Activity activity = (Activity) context;
        activity.finish();
    }
}

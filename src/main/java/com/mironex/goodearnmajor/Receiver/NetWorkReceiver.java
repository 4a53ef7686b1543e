/*
 * Reacts to connectivity broadcasts by checking the Wi-Fi and mobile networks. When neither is
 * connected, it shows a modal dialog whose button finishes the current Activity, and it clears the
 * shared CommonUtils.active flag. Only one dialog is kept, because each new one replaces the last.
 */
package com.mironex.goodearnmajor.Receiver;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.mironex.goodearnmajor.R;
import com.mironex.goodearnmajor.utils.common.CommonUtils;

public class NetWorkReceiver extends BroadcastReceiver {

    /**
     * Holds the dialog shown last, so a repeat broadcast dismisses it before showing a new one and
     * dialogs never stack.
     */
    private Dialog dialog;

    private void showDialog(final Context context) {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new Dialog(context, R.style.NetworkDialog);
        // Not cancelable, so back presses and outside touches do not close it; for the user, the
        // commit button is the only exit.
        dialog.setCancelable(false);
        View view = View.inflate(context, R.layout.dialog_network, null);
        TextView commit = view.findViewById(R.id.commit);
        commit.setOnClickListener(new FinishClickListener(this, context));
        dialog.setContentView(view);
        dialog.show();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo dataInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // devices without a mobile or wifi radio return null here
        boolean wifiConnected = wifiInfo != null && wifiInfo.isConnected();
        boolean dataConnected = dataInfo != null && dataInfo.isConnected();
        if (!wifiConnected && !dataConnected) {
            showDialog(context);
            CommonUtils.active = false;
        }
    }
}

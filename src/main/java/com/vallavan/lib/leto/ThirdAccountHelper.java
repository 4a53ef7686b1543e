/*
 * Reports a flag set within the package and stores the third-party account string in private
 * preferences.
 */
package com.vallavan.lib.leto;

import android.content.Context;

/**
 * The SDK user's third-party game account, kept on the device once it is known.
 */
public class ThirdAccountHelper {
    static boolean thirdAccountEnabled;

    public static boolean isThirdAccountEnabled() {
        return thirdAccountEnabled;
    }

    public static void saveThirdAccount(Context context, String account) {
        // apply() writes in the background and replaces any account saved before.
        context.getSharedPreferences("mgc_third_account", Context.MODE_PRIVATE).edit().putString("account", account).apply();
    }
}

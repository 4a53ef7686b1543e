package com.allenliu.versionchecklib.v2;

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;

/**
 * Stand-in for the app-update library (not served by any registry): the calls the app makes.
 */
public class AllenVersionChecker {
    private static final AllenVersionChecker instance = new AllenVersionChecker();

    public static AllenVersionChecker getInstance() {
        return instance;
    }

    public DownloadBuilder downloadOnly(UIData uiData) {
        return new DownloadBuilder(uiData);
    }
}

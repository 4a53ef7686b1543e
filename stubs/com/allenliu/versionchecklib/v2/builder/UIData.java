package com.allenliu.versionchecklib.v2.builder;

/**
 * Stand-in for the app-update library's update notice: the APK's URL, a title and the text.
 */
public class UIData {
    String downloadUrl;
    String title;
    String content;

    public static UIData create() {
        return new UIData();
    }

    public UIData setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public UIData setTitle(String title) {
        this.title = title;
        return this;
    }

    public UIData setContent(String content) {
        this.content = content;
        return this;
    }
}

/*
 * Holds an app's name, package name and integer status. @Keep stops code shrinking from removing
 * or renaming the class. The only constructor requires all three values, so there is no
 * no-argument constructor.
 */
package com.pelnefen.game.base.bean;

import android.support.annotation.Keep;

@Keep
public class IntegralWallInfo {

    String packagename;
    public String getApp_name() {
        return app_name;
    }

    public IntegralWallInfo(String app_name,String packagename, int status) {
        this.app_name = app_name;
        this.packagename = packagename;
        this.status = status;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    String app_name;
    int status;
}

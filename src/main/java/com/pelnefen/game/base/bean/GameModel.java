/*
 * Read-only model filled from JSON. It has only getters, so its fields are set by reflection, and
 * unset numbers read as 0.
 */
package com.pelnefen.game.base.bean;

import java.io.Serializable;

/**
 * A mini-game as the SDK server describes it: its id (the game's app id), name, icon, version,
 * the package to run and, for a game that also comes as an app, the APK and its package name;
 * flags for "more games", "collected" and ads, and the coins of its high reward.
 */
public class GameModel implements Serializable {
    private int id;
    private String name;
    private String icon;
    private String version;
    private String packageurl;
    private String apkurl;
    private String apkpackagename;
    /**
     * is_more and is_collect are ints; both are 0 when the JSON omits them.
     */
    private int is_more;
    private int is_collect;
    /**
     * Public with no getter, unlike the other flags.
     */
    public int is_open_ad;
    private int highrewardcoin;

    public int getId() {
        return id;
    }

    /**
     * The same number as getId, as text: id 1024 gives "1024", and an unset id gives "0".
     */
    public String getAppId() {
        return String.valueOf(id);
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getVersion() {
        return version;
    }

    public String getPackageurl() {
        return packageurl;
    }

    public String getApkurl() {
        return apkurl;
    }

    public String getApkpackagename() {
        return apkpackagename;
    }

    public int getIs_more() {
        return is_more;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public int getHighrewardcoin() {
        return highrewardcoin;
    }
}

/*
 * Public fields keep their m prefix, and Gson maps them to JSON keys with exactly those names.
 * @Keep stops shrinking from renaming them.
 */
package com.pelnefen.game.base.bean;

import android.support.annotation.Keep;

/**
 * One integral-wall task: an app to install (mAdType "APP": mPkgName from mDownloadUrl) or a page
 * to open (mJumpUrl), with its icon, titles, video and button text.
 */
@Keep
public class MgcIntegralTaskResultBean {
    public String mIconUrl;
    public String mUniqueKey;
    public String mMainTitle;
    public String mSubTitle;
    public String mAdType;
    public String mPkgName;
    public String mDownloadUrl;
    public String mJumpUrl;
    public String mVideoUrl;
    public String mBtnText;
}

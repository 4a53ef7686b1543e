/*
 * Keeps ad configuration strings and their pull and update timestamps in one private
 * SharedPreferences file named after this class. init must run first: the other accessors check
 * the shared static instance for null and then do nothing or return an empty string or 0, but
 * getAdConfig reads it without that check. saveAdConfig compares the new config with the stored
 * one to decide whether to wipe the file or only refresh the timestamps. saveActiveAdConfig,
 * saveUpdateTime and savePullTime write single entries without clearing anything.
 */
package com.pelnefen.game.base.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Keep;
import android.text.TextUtils;

@Keep
public class AdControl {
	/**
	 * Shared by every method and created once by init; null until then.
	 */
	protected static SharedPreferences mAdSharePreference;

	public static final String AD_CONFIG_PULL_TIME = "pull_time";
	public static final String AD_UPDATE_TIME = "update_time";

	public static final String AD_CONFIG = "ad_config";
	public static final String AD_ACTIVIE_CONFIG = "ad_activity_config";

	/**
	 * Clears every entry, including both configs and both times, with a synchronous commit; the
	 * context argument is not used.
	 */
	public static void reset(Context context) {
		if (mAdSharePreference != null) {
			mAdSharePreference.edit().clear().commit();
		}
	}

	/**
	 * Synchronized so concurrent first calls create the preferences object once; later calls keep
	 * the first instance whatever context they pass.
	 */
	public synchronized static void init(Context context) {
		if (mAdSharePreference == null) {
			mAdSharePreference = context.getSharedPreferences(
					AdControl.class.getName(), Context.MODE_PRIVATE);
		}
	}



	/**
	 * Both timestamps get the same value, read before the null check.
	 */
	public static void saveAdConfig(String config) {

		long updateTime = System.currentTimeMillis();

		if (mAdSharePreference == null) {
			return;
		}
		String adConfig = getAdConfig();

		// Stored value empty or different ignoring case: the whole file is cleared, which also
		// drops the active config, then the config and both times are written. For example, stored
		// "A" and new "a" take the else branch and only refresh the times.
		if (!(TextUtils.isEmpty(adConfig)) && !adConfig.equalsIgnoreCase(config)
				|| TextUtils.isEmpty(adConfig)) { // 如果广告内容有所更新，刷新更新的时间
			mAdSharePreference.edit().clear().putLong(AD_CONFIG_PULL_TIME, updateTime)
					.putLong(AD_UPDATE_TIME, updateTime)
					.putString(AD_CONFIG, config).commit();
		} else if (!TextUtils.isEmpty(adConfig)
				&& adConfig.equalsIgnoreCase(config)) { // 如果广告内容没有更新，只刷新拉取和更新的时间
			mAdSharePreference.edit().putLong(AD_CONFIG_PULL_TIME, updateTime)
					.putLong(AD_UPDATE_TIME, updateTime).commit();
		}

	}

	/**
	 * Writes the active config and update time without clearing, so the pull time and main config
	 * stay as they were.
	 */
	public static void saveActiveAdConfig(String config) {
		long updateTime = System.currentTimeMillis();

		if (mAdSharePreference == null) {
			return;
		}

		mAdSharePreference.edit().putLong(AD_UPDATE_TIME, updateTime)
				.putString(AD_ACTIVIE_CONFIG, config).commit();

	}

	public static String getAdConfig() {
		return mAdSharePreference.getString(AD_CONFIG, "");
	}

	public static String getActiveAdConfig() {
		if (mAdSharePreference != null) {
			return mAdSharePreference.getString(AD_ACTIVIE_CONFIG, "");
		}
		return "";
	}

	public static long getPullTime() {
		if (mAdSharePreference != null) {
			return mAdSharePreference.getLong(AD_CONFIG_PULL_TIME, 0);
		}
		return 0;
	}

	public static long getUpdateTime() {
		if (mAdSharePreference != null) {
			return mAdSharePreference.getLong(AD_UPDATE_TIME, 0);
		}
		return 0;
	}

	/**
	 * A time of 0 means the current clock time.
	 */
	public static void saveUpdateTime(long time) {
		if (time == 0) {
			time = System.currentTimeMillis();
		}
		if (mAdSharePreference != null) {
			mAdSharePreference.edit()
					.putLong(AD_UPDATE_TIME, time)
					.commit();
		}

	}

	/**
	 * Same rule as saveUpdateTime: 0 is replaced by the current time.
	 */
	public static void savePullTime(long time) {
		if (time == 0) {
			time = System.currentTimeMillis();
		}
		if (mAdSharePreference != null) {
			mAdSharePreference.edit().putLong(AD_CONFIG_PULL_TIME, time)
					.commit();
		}
	}


}

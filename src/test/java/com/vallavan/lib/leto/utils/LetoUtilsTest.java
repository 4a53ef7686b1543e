/*
 * Checks how SharedPreferencesUtil reads values, including its rules for an empty string and a
 * null file name. Also checks that CoordinateTransform.wgs84ToGcj02 shifts a point inside China
 * and leaves one outside unchanged, using the Robolectric application as context.
 */
package com.vallavan.lib.leto.utils;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Preferences and the WGS84-to-GCJ02 transform. */
@RunWith(RobolectricTestRunner.class)
public class LetoUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void anEmptyStoredStringReadsAsTheDefaultAndNoNameMeansThePackagesFile() {
        // apply updates the in-memory preferences at once, so the reads below see these values
        // without waiting for disk.
        SharedPreferencesUtil.getPreferences(app, "leto").edit().putString("session", "abc").putString("blank", "").apply();
        SharedPreferencesUtil.getPreferences(app, null).edit().putString("session", "pkg").apply();

        assertEquals("abc", SharedPreferencesUtil.getString(app, "leto", "session", "none"));
        // An empty stored value falls back to the default, just as a missing key does.
        assertEquals("none", SharedPreferencesUtil.getString(app, "leto", "blank", "none"));
        assertEquals("none", SharedPreferencesUtil.getString(app, "leto", "missing", "none"));
        // Reading the package-named file directly shows where a null name writes.
        assertEquals("pkg", app.getSharedPreferences(app.getPackageName(), 0).getString("session", null));
    }

    @Test
    public void aPointInChinaIsShiftedAndOneOutsideIsNot() {
        // Tiananmen: GCJ02 lies about 0.0062 degrees east and 0.0014 north of WGS84
        Map<String, Double> beijing = CoordinateTransform.wgs84ToGcj02(116.391275, 39.906217);
        double dLon = beijing.get("lon") - 116.391275;
        double dLat = beijing.get("lat") - 39.906217;
        assertTrue(String.valueOf(dLon), dLon > 0.0058 && dLon < 0.0066);
        assertTrue(String.valueOf(dLat), dLat > 0.0010 && dLat < 0.0018);

        Map<String, Double> paris = CoordinateTransform.wgs84ToGcj02(2.3522, 48.8566);
        // A delta of 0 means the point comes back exactly as given, with no shift applied.
        assertEquals(2.3522, paris.get("lon"), 0);
        assertEquals(48.8566, paris.get("lat"), 0);
    }
}
